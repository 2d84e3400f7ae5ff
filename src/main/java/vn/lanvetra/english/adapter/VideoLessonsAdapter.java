/*
 * Lists sessions in a RecyclerView. Each row shows a title, the length formatted by
 * Util.secondsToString, an optional image and a completed or uncompleted icon. setArrLessons
 * replaces the list and sets, for all rows at once, whether images are shown. Taps on a row's item
 * area go to the listener with the row position.
 */
package vn.lanvetra.english.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.lanvetra.english.R;
import vn.lanvetra.english.dao.sessions.SessionsVO;
import vn.lanvetra.english.interfaces.ItemLessonsListeners;
import vn.lanvetra.english.mics.LoaderImage;
import vn.lanvetra.english.mics.Util;

public class VideoLessonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list starts empty, so getItemCount returns 0 before setArrLessons. A null list passed to
     * setArrLessons would make getItemCount throw.
     */
    private ArrayList<Object> mRecyclerViewItems = new ArrayList<>();
    private static final int LESSON_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private ItemLessonsListeners listeners;
    /**
     * A single flag covers every row: either all lessons show their image or none do.
     */
    private boolean isImage;
    private int videoSelected;


    public VideoLessonsAdapter(Context c, ItemLessonsListeners listeners){
        layoutInflater = LayoutInflater.from(c);
        mContext = c;
        this.listeners = listeners;
    }

    public void setArrLessons(ArrayList<Object> arrLessons, boolean isImage){
        this.isImage = isImage;
        this.mRecyclerViewItems = arrLessons;
        notifyDataSetChanged();
    }

    public void setVideoSelected(int pos){
        videoSelected = pos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View lessonLayourView = layoutInflater.inflate(R.layout.item_video_lessons,viewGroup, false);
        return new ViewHolderLessons(lessonLayourView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == LESSON_ITEM_VIEW_TYPE) {
            ViewHolderLessons viewHolderLessons = (ViewHolderLessons)holder;
            // Each element is cast to SessionsVO, so the list handed to setArrLessons must hold
            // only sessions.
            SessionsVO lesson = (SessionsVO) mRecyclerViewItems.get(position);
            viewHolderLessons.tvTitle.setText(lesson.title);
            viewHolderLessons.tvLength.setText(Util.secondsToString(lesson.length));

            if(isImage){
                // The image is only loaded when it will be visible, so no load starts for hidden
                // images.
                LoaderImage.ins(mContext).show(lesson.image, viewHolderLessons.imLesson);
                viewHolderLessons.imLesson.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE removes the image's space, so the text uses the full
                // row width.
                viewHolderLessons.imLesson.setVisibility(View.GONE);
            }

            // Only the value 1 counts as completed; 0 or any other value gets the uncompleted
            // icon. Both branches set the background, so a recycled row never keeps the previous
            // lesson's icon.
            if(lesson.completed == 1){
                viewHolderLessons.imCompleted.setBackgroundResource(R.drawable.ic_completed);
            } else {
                viewHolderLessons.imCompleted.setBackgroundResource(R.drawable.ic_uncompleted);
            }
        }
    }


    @Override
    public int getItemCount(){
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports the lesson type, so the branch in onBindViewHolder runs for every
        // row.
        return LESSON_ITEM_VIEW_TYPE;

    }


    /**
     * The holder finds each child view once and makes only the item_view area clickable.
     */
    class ViewHolderLessons extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvTitle;
        private TextView tvLength;
        private ImageView imLesson;
        private LinearLayout item;
        private ImageView imCompleted;

        public ViewHolderLessons(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLength = itemView.findViewById(R.id.tv_length);
            imLesson = itemView.findViewById(R.id.image);
            imCompleted = itemView.findViewById(R.id.img_completed);

            item = itemView.findViewById(R.id.item_view);
            item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listeners != null){
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                // pending; the listener receives it unchanged.
                listeners.onItemClicked(v,getAdapterPosition());
            }
        }
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder{

        NativeExpressAdViewHolder (View view){
            super(view);
        }
    }
}
