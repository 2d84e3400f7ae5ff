/*
 * Shows one course's header and its list of sessions, opened with a circular reveal that starts
 * from a screen point passed in by startUserProfileFromLocation. onCreate reads the CourseVO from
 * the intent, fills the header and starts the reveal. Only when the reveal reports it has finished
 * does onStateChange create the adapter, fill it from the application's per-course cache or, if
 * the cache is empty, from SessionsRequest, and slide the header in. The join button opens
 * SettingDialog. A result code of 2 carries a CoursesUser that is handed to CourseActivity, and
 * this screen then closes.
 */
package vn.lanvetra.english.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

import vn.lanvetra.english.R;
import vn.lanvetra.english.abstracts.AbstractResponse;
import vn.lanvetra.english.activity.parrent.MyAppCompatActivity;
import vn.lanvetra.english.activity.parrent.MyApplication;
import vn.lanvetra.english.adapter.LessonsApdapter;
import vn.lanvetra.english.dao.courses.CourseVO;
import vn.lanvetra.english.dao.sessions.SessionsVO;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.dialog.SettingDialog;
import vn.lanvetra.english.myview.RevealBackgroundView;
import vn.lanvetra.english.requests.SessionsRequest;

public class SessionsActivity extends MyAppCompatActivity implements RevealBackgroundView.OnStateChangeListener {
    /**
     * Intent extra key for the int array holding the reveal's starting point.
     * setupRevealBackground reads it back.
     */
    public static final String ARG_REVEAL_START_LOCATION = "reveal_start_location";
    /**
     * One decelerating interpolator shared by the three header slides, so each one slows as it
     * reaches its resting place.
     */
    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();
    @BindView(R.id.vRevealBackground)
    RevealBackgroundView vRevealBackground;
    @BindView(R.id.rc_session)
    RecyclerView rcSessions;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_number_session)
    TextView tvNumSession;
    @BindView(R.id.im_course)
    ImageView imCourse;
    @BindView(R.id.vCourseDetails)
    View vCourseDetails;
    @BindView(R.id.vCourseRoot)
    View vCourseRoot;
    @BindView(R.id.btnFollow)
    Button btnJoin;
    /**
     * Set from the "Course" extra in getData. setData, the join button and both session lookups
     * dereference it, so getData has to run first.
     */
    private CourseVO courseVO;
    private LessonsApdapter adapter;
    /**
     * Holds the latest sessions, taken either from the application cache or from the network
     * response.
     */
    private ArrayList<SessionsVO> arrSessions;
    private MyApplication application;

    /**
     * Both extras are read back by this activity: "Course" in getData and the location in
     * setupRevealBackground. The course has to be Serializable to match getSerializableExtra
     * there.
     */
    public static void startUserProfileFromLocation(int[] startingLocation, Activity startingActivity, CourseVO course) {
        Intent intent = new Intent(startingActivity, SessionsActivity.class);
        intent.putExtra("Course", course);
        intent.putExtra(ARG_REVEAL_START_LOCATION, startingLocation);
        startingActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessons);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        application = (MyApplication) getApplication();
        // The order matters here. setData reads courseVO, so getData must run before it.
        getData();
        setData();
        setupRecycler();
        // The adapter is only created in onStateChange, so the list stays without an adapter until
        // the reveal reports it has finished.
        setupRevealBackground(savedInstanceState);
        setEnvent();
    }

    private void setEnvent() {
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), SettingDialog.class);
                intent.putExtra("Course", courseVO);
                // The dialog's answer comes back in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
    }

    public void startActivityCourse() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled. Any other code leaves this screen as it is.
        switch (resultCode) {
            case 2:
                CoursesUser cuser = (CoursesUser) data.getSerializableExtra("Course");
                Intent intent = new Intent(this, CourseActivity.class);
                intent.putExtra("Course", (Serializable) cuser);
                // CLEAR_TOP drops activities above an existing CourseActivity in the task. The
                // finish below closes this screen so that back does not return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcSessions.setLayoutManager(linearLayoutManager);
    }

    private void setData() {
        tvJoin.setText(String.valueOf(courseVO.number_join));
        tvNumSession.setText(String.valueOf(courseVO.number_session));
        Picasso.with(this)
                .load(courseVO.image)
                .placeholder(R.drawable.img_circle_placeholder)
                .into(imCourse);
    }

    private void getLessons() {
        // The response arrives later through the callback, which replaces arrSessions and updates
        // both the adapter and the cache.
        SessionsRequest.gets(courseVO.id, new AbstractResponse() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                super.onSuccess(code, msg, object);
                arrSessions = (ArrayList<SessionsVO>) object;
                // A null result leaves the list and the cache unchanged, so the next finished
                // reveal for this course tries the request again.
                if (arrSessions != null) {
                    adapter.setArrSessions(arrSessions);
                    // Caching by course id lets a later visit to the same course fill the list in
                    // onStateChange without a request.
                    application.setArrSessions(courseVO.id, arrSessions);
                }
            }

            @Override
            public void onFailure() {
                super.onFailure();
            }
        });
    }

    private void getData() {
        courseVO = (CourseVO) getIntent().getSerializableExtra("Course");
    }

    private void setupRevealBackground(Bundle savedInstanceState) {
        vRevealBackground.setOnStateChangeListener(this);
        // On a fresh start the reveal grows from the tapped point. After recreation, when
        // savedInstanceState is not null, it jumps straight to the finished frame.
        if (savedInstanceState == null) {
            vRevealBackground.startFromLocationWhenMeasured(getIntent().getIntArrayExtra(ARG_REVEAL_START_LOCATION));
        } else {
            vRevealBackground.setToFinishedFrame();
        }
    }

    private void animateUserProfileHeader() {
        // Each view starts shifted up by its own height, just above its resting place. For
        // example, a 200 px header starts at -200 and animates to 0.
        vCourseRoot.setTranslationY(-vCourseRoot.getHeight());
        imCourse.setTranslationY(-imCourse.getHeight());
        vCourseDetails.setTranslationY(-vCourseDetails.getHeight());

        vCourseRoot.animate().translationY(0).setDuration(300).setInterpolator(INTERPOLATOR);
        // Start delays of 0, 100 and 200 ms stagger the three 300 ms slides, so the last one ends
        // 500 ms after the first starts.
        imCourse.animate().translationY(0).setDuration(300).setStartDelay(100).setInterpolator(INTERPOLATOR);
        vCourseDetails.animate().translationY(0).setDuration(300).setStartDelay(200).setInterpolator(INTERPOLATOR);
    }

    @Override
    public void onStateChange(int state) {
        // Any state other than finished hides the list and the header while the reveal is still
        // running.
        if (RevealBackgroundView.STATE_FINISHED == state) {
            rcSessions.setVisibility(View.VISIBLE);
            vCourseRoot.setVisibility(View.VISIBLE);
            adapter = new LessonsApdapter(this);
            rcSessions.setAdapter(adapter);
            // The cache is checked first, and only a null cache entry triggers the network
            // request.
            arrSessions = application.getArraySessions(courseVO.id);
            if (arrSessions == null) getLessons();
            else adapter.setArrSessions(arrSessions);
            animateUserProfileHeader();
        } else {
            rcSessions.setVisibility(View.GONE);
            vCourseRoot.setVisibility(View.GONE);
        }
    }
}
