/*
 * Shows a user's courses in a RecyclerView and lets a row be marked for deletion, with undo.
 * pendingRemoval adds a course to a static pending list and rebinds its row, which
 * onBindViewHolder then draws in red with undo and delete buttons instead of the course details.
 * Undo cancels the stored timeout task and unmarks the course. Delete unmarks it through remove
 * and passes the current index to the listener's onDeleteClicked. setArrCourses must be called
 * before any method that reads the item list, because that list starts null.
 */
package vn.lanvetra.english.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import vn.lanvetra.english.R;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.interfaces.ItemCousersListeners;
import vn.lanvetra.english.mics.LoaderImage;
import vn.lanvetra.english.mics.Util;

public class CoursesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int COURSE_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private static final int PENDING_REMOVAL_TIMEOUT = 3000; // 3sec
    private LayoutInflater layoutInflater;
    private Context mContext;
    private ItemCousersListeners clickListener;
    /**
     * Items are stored as Object and cast to CoursesUser on every read, so an element of any other
     * type throws ClassCastException when its row is read or bound.
     */
    private ArrayList<Object> mRecyclerViewItems;
    private boolean isVip;

    //button undo
    private boolean undoOn = true;
    //posts the delayed pending removal task
    private Handler handler = new Handler();

    //pending removal tasks, cancelled when the undo button is clicked
    private HashMap<CoursesUser, Runnable> pendingRunnables = new HashMap<>();

    /**
     * The list is static, so every adapter instance shares the marks and they outlive the adapter.
     * Lookups use CoursesUser equality through contains and remove.
     */
    private static ArrayList<CoursesUser> coursesPendingRemoval = new ArrayList<>();

    public CoursesAdapter(Context c, ItemCousersListeners clickListener) {
        layoutInflater = LayoutInflater.from(c);
        mContext = c;
        this.clickListener = clickListener;
    }

    public void setArrCourses(ArrayList<Object> lstCourses) {
        mRecyclerViewItems = lstCourses;
        // The list is kept by reference and every row is rebound. Later changes made to that list
        // from outside need another notify call to show.
        notifyDataSetChanged();
    }

    public int getItemCount() {
        // This throws NullPointerException if called before setArrCourses has given the adapter a
        // list.
        return mRecyclerViewItems.size();
    }

    public boolean isUndoOn() {
        return undoOn;
    }

    public void pendingRemoval(final int position) {
        final CoursesUser courseVO = (CoursesUser) mRecyclerViewItems.get(position);
        // The contains check makes a second request for an already marked course do nothing, so
        // only one timeout task is posted and stored per course.
        if (!coursesPendingRemoval.contains(courseVO)) {
            coursesPendingRemoval.add(courseVO);
            // Cho bit vi tri xoa
            notifyItemChanged(position);

            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // does nothing when the timeout expires
                }
            };
            // The task runs after PENDING_REMOVAL_TIMEOUT (3000 ms) on the handler's thread. The
            // map entry below is how undo finds it for removeCallbacks.
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            //kept so the undo button can cancel it
            pendingRunnables.put(courseVO, pendingRemovalRunnable);
        }



    }

    //remove the item at position from the pending removal list
    public void remove(int position) {
        CoursesUser courseVO = (CoursesUser) mRecyclerViewItems.get(position);
        // This only clears the mark. The course stays in mRecyclerViewItems and no notify call is
        // made here, so removing and redrawing the row is left to the caller.
        if (coursesPendingRemoval.contains(courseVO)) {
            coursesPendingRemoval.remove(courseVO);
        }
    }

    //true if the item at position is pending removal
    public boolean isPendingRemoval(int position) {
        CoursesUser courseVO = (CoursesUser) mRecyclerViewItems.get(position);
        return coursesPendingRemoval.contains(courseVO);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses item_course, since getItemViewType reports the course type for each
        // position.
        View courseLayoutView = layoutInflater.inflate(R.layout.item_course, parent, false);
        return new ViewHolderCourses(courseLayoutView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == COURSE_ITEM_VIEW_TYPE) {
            ViewHolderCourses viewHolderCourses = (ViewHolderCourses) holder;

            final CoursesUser courseVO = (CoursesUser) mRecyclerViewItems.get(position);

            // A marked course gets the undo layout whatever holder it is bound to. The normal
            // branch below undoes each of these view changes, so a recycled holder is fully reset
            // either way.
            if (coursesPendingRemoval.contains(courseVO)) {
                // We need to show the "undo" state of the row
                viewHolderCourses.itemView.setBackgroundColor(Color.RED);
                viewHolderCourses.item.setVisibility(View.GONE);
                viewHolderCourses.undoButton.setVisibility(View.VISIBLE);
                viewHolderCourses.deleteButton.setVisibility(View.VISIBLE);
                viewHolderCourses.undoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taking the task out of the map drops the reference even if the task has
                        // already run. removeCallbacks is skipped when no task was stored for this
                        // course.
                        Runnable pendingRemovalRunnable = pendingRunnables.get(courseVO);
                        pendingRunnables.remove(courseVO);
                        if (pendingRemovalRunnable != null)
                            handler.removeCallbacks(pendingRemovalRunnable);

                        coursesPendingRemoval.remove(courseVO);
                        // this will rebind the row in "normal" state
                        notifyItemChanged(mRecyclerViewItems.indexOf(courseVO));
                    }
                });
                viewHolderCourses.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pending mark is cleared before the listener deletes the row. Like
                        // undo, the position is looked up again because the row may have moved.
                        int index = mRecyclerViewItems.indexOf(courseVO);
                        // If the course is no longer in the list, indexOf returns -1 and the get
                        // inside remove throws before the listener is called.
                        remove(index);
                        clickListener.onDeleteClicked(index);
                    }
                });
            } else {
                // We need to show the "normal" state
                viewHolderCourses.itemView.setBackgroundColor(Color.WHITE);

                viewHolderCourses.item.setVisibility(View.VISIBLE);
                viewHolderCourses.undoButton.setVisibility(View.GONE);
                // Clearing both listeners keeps a holder recycled from a marked row from firing
                // undo or delete for a course it no longer shows.
                viewHolderCourses.undoButton.setOnClickListener(null);

                viewHolderCourses.deleteButton.setVisibility(View.GONE);
                viewHolderCourses.deleteButton.setOnClickListener(null);

                viewHolderCourses.tvTitle.setText(courseVO.title);
                viewHolderCourses.tvAuthor.setText(courseVO.author);
                LoaderImage.ins(mContext).show(courseVO.image, viewHolderCourses.imAuthor);
                // completed is shown as a whole-number percentage; for example, 40 gives "40%".
                viewHolderCourses.tvProportion.setText(String.valueOf(courseVO.completed + "%"));

                //Resize the progress bar to the completed percentage
                int itemWidth = Util.getScreenWidth(mContext) - Util.dpToPx(165);
                // The bar width is that percentage of (screen width minus 165 dp). For example,
                // with a 1080 px screen and 165 dp = 495 px at density 3, itemWidth is 585 and 40%
                // gives 40 * 585 / 100 = 234 px. Multiplying before the integer division keeps the
                // truncation to the last step.
                viewHolderCourses.viewCompleted.getLayoutParams().width = courseVO.completed * itemWidth / 100;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the course type, so both onCreateViewHolder and onBindViewHolder
        // treat each row as a course.
        return COURSE_ITEM_VIEW_TYPE;
    }

    /**
     * The holder finds each child view once. Only the item_view area forwards clicks to the
     * listener; the undo and delete buttons get their own listeners in onBindViewHolder.
     */
    public class ViewHolderCourses extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout viewCompleted;
        private TextView tvTitle;
        private TextView tvAuthor;
        private ImageView imAuthor;
        private TextView tvProportion;
        private LinearLayout item;
        private Button undoButton;
        private Button deleteButton;

        ViewHolderCourses(View itemView) {
            super(itemView);

            viewCompleted = itemView.findViewById(R.id.view_completed);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAuthor = itemView.findViewById(R.id.tv_auchor);
            imAuthor = itemView.findViewById(R.id.image);
            tvProportion = itemView.findViewById(R.id.tv_proportion);
            undoButton = itemView.findViewById(R.id.undo_button);
            deleteButton = itemView.findViewById(R.id.delete_button);
            item = itemView.findViewById(R.id.item_view);
            item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                // pending; it is passed to the listener unchanged.
                clickListener.onItemClicked(v, getAdapterPosition());
            }
        }
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }

}
