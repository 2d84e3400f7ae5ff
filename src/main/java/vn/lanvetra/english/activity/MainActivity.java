package vn.lanvetra.english.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.ArrayList;

import vn.lanvetra.english.R;
import vn.lanvetra.english.abstracts.AbstractResponse;
import vn.lanvetra.english.activity.parrent.MyAppCompatActivity;
import vn.lanvetra.english.activity.parrent.MyApplication;
import vn.lanvetra.english.adapter.CoursesAdapter;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.dao.users.UserVO;
import vn.lanvetra.english.inapp.InApp;
import vn.lanvetra.english.interfaces.ItemCousersListeners;
import vn.lanvetra.english.preferences.UserShared;
import vn.lanvetra.english.preferences.VipShared;
import vn.lanvetra.english.requests.CoursesRequest;
import vn.lanvetra.english.requests.UserRequest;

/**
 * The user's courses with their progress. The user is found, or made, on the server by the
 * device's id.
 */
public class MainActivity extends MyAppCompatActivity implements ItemCousersListeners, InApp.ActionBuyVIP {
    @BindView(R.id.btnCreate)
    FloatingActionButton fabCreate;
    @BindView(R.id.rc_courses)
    RecyclerView recyclerView;
    @BindView(R.id.view_network)
    RelativeLayout viewNetwork;
    @BindView(R.id.layout_loading)
    LinearLayout layout_loading;
    @BindView(R.id.im_network)
    ImageView imNetwork;
    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.banner)
    ImageView imBanner;

    private CoursesAdapter adapter;
    private ArrayList<Object> arrCourses = new ArrayList<>();
    private UserVO userVO;
    private MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        application = (MyApplication) getApplication();
        setupRecycler();
        setEvent();
        onFinishBuyVip();
        getUserInfo();
    }

    /**
     * Reloads the list when another screen changed the user's courses.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (application.getUserChange()) {
            application.setUserChange(false);
            getUserInfo();
        }
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CoursesAdapter(this, this);
        adapter.setArrCourses(arrCourses);
        recyclerView.setAdapter(adapter);
        // A swipe puts the row into its undo / delete state.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (adapter.isUndoOn() && adapter.isPendingRemoval(viewHolder.getAdapterPosition())) {
                    return 0;
                }
                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                adapter.pendingRemoval(viewHolder.getAdapterPosition());
            }
        }).attachToRecyclerView(recyclerView);
    }

    private void setEvent() {
        fabCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userVO != null) {
                    startAddCourses();
                }
            }
        });
        imBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InApp.getIns(MainActivity.this).upgrade(MainActivity.this);
            }
        });
    }

    /**
     * AddCoursesActivity leaves out the courses the user has, and those whose required course the
     * user has not completed.
     */
    private void startAddCourses() {
        ArrayList<CoursesUser> coursesUser = new ArrayList<>();
        ArrayList<Integer> countCompleted = new ArrayList<>();
        for (int i = 0; i < arrCourses.size(); i++) {
            CoursesUser course = (CoursesUser) arrCourses.get(i);
            coursesUser.add(course);
            if (course.completed == 100) {
                countCompleted.add(course.course_id);
            }
        }
        Intent intent = new Intent(this, AddCoursesActivity.class);
        intent.putExtra(AddCoursesActivity.USER_ID, userVO.id);
        intent.putIntegerArrayListExtra("count_completed", countCompleted);
        intent.putParcelableArrayListExtra("CoursesUser", coursesUser);
        startActivity(intent);
    }

    private void getUserInfo() {
        show(layout_loading);
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // No push service here, so there is no registration id to send.
        UserRequest.getUserInfo(deviceId, "", new AbstractResponse() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                super.onSuccess(code, message, data);
                if (code == 0 && data != null) {
                    userVO = (UserVO) data;
                    UserShared.ins(getBaseContext()).setUserVO(userVO);
                    getCourses();
                } else {
                    show(viewNetwork);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                show(viewNetwork);
            }
        });
    }

    private void getCourses() {
        UserRequest.getCoursesUser(userVO.id, new AbstractResponse() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                super.onSuccess(code, message, data);
                if (code == 0 && data != null) {
                    arrCourses.clear();
                    arrCourses.addAll((ArrayList<CoursesUser>) data);
                    adapter.notifyDataSetChanged();
                    show(recyclerView);
                } else {
                    show(viewNetwork);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                show(viewNetwork);
            }
        });
    }

    /**
     * Shows one of the loading view, the list and the network-failure view, and hides the others.
     */
    private void show(View shown) {
        layout_loading.setVisibility(shown == layout_loading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(shown == recyclerView ? View.VISIBLE : View.GONE);
        viewNetwork.setVisibility(shown == viewNetwork ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.view_network)
    public void onclickNetWork() {
        getUserInfo();
    }

    @Override
    public void onItemClicked(View v, int position) {
        Intent intent = new Intent(this, CourseActivity.class);
        intent.putExtra("Course", (Serializable) arrCourses.get(position));
        int[] startingLocation = new int[2];
        v.getLocationOnScreen(startingLocation);
        startingLocation[0] += v.getWidth() / 2;
        intent.putExtra(CourseActivity.ARG_REVEAL_START_LOCATION, startingLocation);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDeleteClicked(int position) {
        final CoursesUser course = (CoursesUser) arrCourses.get(position);
        CoursesRequest.deleteCourseUser(course.id, new AbstractResponse() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                super.onSuccess(code, message, data);
                int index = arrCourses.indexOf(course);
                if (code == 0 && index != -1) {
                    arrCourses.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
                Toast.makeText(getBaseContext(), getString(R.string.network_fail), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The VIP banner is only for users who are not VIP.
     */
    @Override
    public void onFinishBuyVip() {
        if (VipShared.ins(this).getIsVip()) {
            imBanner.setVisibility(View.GONE);
        }
    }
}
