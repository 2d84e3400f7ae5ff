package vn.lanvetra.english.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.lanvetra.english.R;
import vn.lanvetra.english.dao.sessions.SessionsVO;
import vn.lanvetra.english.mics.LoaderImage;
import vn.lanvetra.english.mics.Util;

/**
 * The sessions of a course that is previewed before joining: title, length and image of each.
 */
public class LessonsApdapter extends RecyclerView.Adapter<LessonsApdapter.ViewHolderLessons> {
    private ArrayList<SessionsVO> arrSessions = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context mContext;

    public LessonsApdapter(Context c) {
        layoutInflater = LayoutInflater.from(c);
        mContext = c;
    }

    public void setArrSessions(ArrayList<SessionsVO> arrSessions) {
        this.arrSessions = arrSessions;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolderLessons onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderLessons(layoutInflater.inflate(R.layout.item_video_lessons, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderLessons holder, int position) {
        SessionsVO session = arrSessions.get(position);
        holder.tvTitle.setText(session.title);
        holder.tvLength.setText(Util.secondsToString(session.length));
        LoaderImage.ins(mContext).show(session.image, holder.imLesson);
    }

    @Override
    public int getItemCount() {
        return arrSessions.size();
    }

    class ViewHolderLessons extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvLength;
        private ImageView imLesson;

        ViewHolderLessons(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLength = itemView.findViewById(R.id.tv_length);
            imLesson = itemView.findViewById(R.id.image);
            // Nothing has been watched before joining.
            itemView.findViewById(R.id.img_completed).setVisibility(View.GONE);
        }
    }
}
