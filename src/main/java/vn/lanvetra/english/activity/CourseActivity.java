package vn.lanvetra.english.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

import vn.lanvetra.english.R;
import vn.lanvetra.english.abstracts.AbstractResponse;
import vn.lanvetra.english.activity.parrent.MyAppCompatActivity;
import vn.lanvetra.english.dao.parrent.PointModel;
import vn.lanvetra.english.dao.sessions.logs.SessionsLogsVO;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.dialog.UpdateSettingDialog;
import vn.lanvetra.english.mics.LoaderImage;
import vn.lanvetra.english.mics.Util;
import vn.lanvetra.english.myview.RevealBackgroundView;
import vn.lanvetra.english.requests.SessionsRequest;

/**
 * One course the user has joined: its reminder schedule, a chart of the lessons completed per day,
 * and the way to its lessons. The content shows once the reveal has finished.
 */
public class CourseActivity extends MyAppCompatActivity implements RevealBackgroundView.OnStateChangeListener {
    public static final String ARG_REVEAL_START_LOCATION = "reveal_start_location";
    private static final int[] WEEK = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
    @BindView(R.id.tv_timepicker)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.image)
    ImageView imCourse;
    @BindView(R.id.btn_learn)
    Button btnLearn;
    @BindView(R.id.chart1)
    LineChart mChart;
    @BindView(R.id.view_setting)
    LinearLayout itemSetting;
    @BindView(R.id.vCourseDetails)
    View vCourseDetails;
    @BindView(R.id.vRevealBackground)
    RevealBackgroundView vRevealBackground;
    @BindView(R.id.vCourseRoot)
    View vCourseRoot;
    @BindView(R.id.view_content)
    LinearLayout vContent;
    private CoursesUser courseUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        courseUser = (CoursesUser) getIntent().getSerializableExtra("Course");
        setData();
        setupRevealBackground(savedInstanceState);
        setEvent();
    }

    private void setEvent() {
        btnLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), PlayVideoActivity.class);
                intent.putExtra("Course", (Serializable) courseUser);
                startActivityForResult(intent, 5);
            }
        });
        itemSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), UpdateSettingDialog.class);
                intent.putExtra("Course", (Serializable) courseUser);
                startActivityForResult(intent, 3);
            }
        });
    }

    /**
     * Result 6 comes from the lessons and result 2 from the schedule dialog, each with the
     * enrolment as it now is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == 6 || resultCode == 2) && data != null) {
            courseUser = (CoursesUser) data.getSerializableExtra("CoursesUser");
            setData();
        }
    }

    private void setData() {
        tvTitle.setText(courseUser.title);
        tvAuthor.setText(courseUser.author);
        LoaderImage.ins(this).show(courseUser.image, imCourse);
        tvTime.setText(courseUser.schedule_hour == -1 ? "__:__"
                : Util.integerToTime(courseUser.schedule_hour, courseUser.schedule_min));
        tvDays.setText(daysToString(courseUser.schedule_days));
        getLogs();
    }

    /**
     * The short names of the days flagged in schedule_days, e.g. "1000100" gives "Mon, Fri".
     */
    private String daysToString(String scheduleDays) {
        if (scheduleDays == null || scheduleDays.length() < WEEK.length) {
            return "";
        }
        String[] flags = Util.splitString(scheduleDays);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < WEEK.length; i++) {
            if (flags[i + 1].equals("1")) {
                days.append(days.length() == 0 ? "" : ", ").append(names[WEEK[i]]);
            }
        }
        return days.toString();
    }

    private void getLogs() {
        SessionsRequest.getSessionsLogs(courseUser.id, new AbstractResponse() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                super.onSuccess(code, message, data);
                if (data != null) {
                    setChart(toPoints((ArrayList<SessionsLogsVO>) data));
                }
            }
        });
    }

    /**
     * One point a day that has views: the day's start and the lessons completed on it. Logs come
     * oldest first.
     */
    private ArrayList<PointModel> toPoints(ArrayList<SessionsLogsVO> logs) {
        ArrayList<PointModel> points = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < logs.size(); i++) {
            SessionsLogsVO log = logs.get(i);
            calendar.setTimeInMillis(log.view_timestamp * 1000L);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long day = calendar.getTimeInMillis();
            if (points.isEmpty() || points.get(points.size() - 1).date != day) {
                points.add(new PointModel(day, 0));
            }
            if (log.view_completed == 1) {
                points.get(points.size() - 1).point++;
            }
        }
        return points;
    }

    private void setChart(ArrayList<PointModel> points) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            values.add(new Entry(i, points.get(i).point));
        }
        mChart.setData(new LineData(new LineDataSet(values, "Lessons completed")));
        mChart.invalidate();
    }

    /**
     * As in SessionsActivity: the reveal starts from the tapped row once the view is measured, or
     * shows finished at once after a recreation or without a starting point.
     */
    private void setupRevealBackground(Bundle savedInstanceState) {
        vRevealBackground.setOnStateChangeListener(this);
        int[] startingLocation = getIntent().getIntArrayExtra(ARG_REVEAL_START_LOCATION);
        if (savedInstanceState == null && startingLocation != null) {
            vRevealBackground.startFromLocationWhenMeasured(startingLocation);
        } else {
            vRevealBackground.setToFinishedFrame();
        }
    }

    @Override
    public void onStateChange(int state) {
        if (RevealBackgroundView.STATE_FINISHED == state) {
            vCourseRoot.setVisibility(View.VISIBLE);
            vContent.setVisibility(View.VISIBLE);
        } else {
            vCourseRoot.setVisibility(View.GONE);
            vContent.setVisibility(View.GONE);
        }
    }
}
