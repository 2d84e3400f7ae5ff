package vn.lanvetra.english.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

import vn.lanvetra.english.R;
import vn.lanvetra.english.ServerTest;
import vn.lanvetra.english.abstracts.AbstractResponse;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.dialog.UpdateSettingDialog;
import vn.lanvetra.english.requests.SessionsRequest;
import vn.lanvetra.english.requests.UserRequest;

public class CourseActivityTest extends ServerTest {

    /** Opened as the main screen opens it, on the demo user's "English Basics 1" (enrolment 1). */
    private CourseActivity open() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.loaded(main, 2).getChildAt(0).findViewById(R.id.item_view).performClick();
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private String text(CourseActivity activity, int id) {
        return MainActivityTest.text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void showsTheScheduleAndTheLessonsCompletedPerDay() throws Exception {
        final int[] sent = {0};
        for (int session : new int[]{2, 3}) {
            SessionsRequest.setCompleted(1, session, 300, 1, new AbstractResponse() {
                @Override
                public void onSuccess(int code, String message, Object data) {
                    sent[0]++;
                }
            });
        }
        waitFor(() -> sent[0] == 2);

        CourseActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_content).getVisibility());
        assertEquals("English Basics 1", text(activity, R.id.tv_title));
        assertEquals("Linh Tran", text(activity, R.id.tv_author));
        assertEquals("07:30", text(activity, R.id.tv_timepicker));
        assertEquals("Mon, Wed, Fri", text(activity, R.id.tv_days));
        LineChart chart = activity.findViewById(R.id.chart1);
        waitFor(() -> chart.getData() != null);
        // The seed's view on 1 January 2024, then today's two.
        LineDataSet days = chart.getData().getDataSetByIndex(0);
        assertEquals(2, days.getEntryCount());
        assertEquals(1f, days.getEntryForIndex(0).getY(), 0f);
        assertEquals(2f, days.getEntryForIndex(1).getY(), 0f);
    }

    @Test
    public void learnOpensTheLessonsAndTheChangedScheduleShowsOnReturn() throws Exception {
        CourseActivity activity = open();
        activity.findViewById(R.id.btn_learn).performClick();
        ShadowActivity.IntentForResult learn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlayVideoActivity.class.getName(), learn.intent.getComponent().getClassName());
        assertEquals(1, ((CoursesUser) learn.intent.getSerializableExtra("Course")).id);

        activity.findViewById(R.id.view_setting).performClick();
        ShadowActivity.IntentForResult setting = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UpdateSettingDialog.class.getName(), setting.intent.getComponent().getClassName());
        UpdateSettingDialog dialog = Robolectric.buildActivity(UpdateSettingDialog.class, setting.intent).setup().get();
        dialog.findViewById(R.id.tv_mo).performClick();
        dialog.findViewById(R.id.tv_su).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        waitFor(dialog::isFinishing);
        assertEquals(2, shadowOf(dialog).getResultCode());

        shadowOf(activity).receiveResult(setting.intent, 2, shadowOf(dialog).getResultIntent());
        assertEquals("Wed, Fri, Sun", text(activity, R.id.tv_days));
        assertEquals("07:30", text(activity, R.id.tv_timepicker));
    }

    @Test
    public void aReminderSwitchedOffStaysOffWhenOpenedAgain() throws Exception {
        CourseActivity activity = open();
        for (int time = 0; time < 2; time++) {
            activity.findViewById(R.id.view_setting).performClick();
            ShadowActivity.IntentForResult setting = shadowOf(activity).getNextStartedActivityForResult();
            UpdateSettingDialog dialog = Robolectric.buildActivity(UpdateSettingDialog.class, setting.intent).setup().get();
            SwitchCompat remind = dialog.findViewById(R.id.switch_active);
            assertEquals(time == 0, remind.isChecked());
            if (time == 0) {
                remind.performClick();
            }
            dialog.findViewById(R.id.btnOk).performClick();
            waitFor(dialog::isFinishing);
            shadowOf(activity).receiveResult(setting.intent, 2, shadowOf(dialog).getResultIntent());
        }
        final CoursesUser[] stored = {null};
        UserRequest.getCoursesUser(1, new AbstractResponse() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                stored[0] = ((ArrayList<CoursesUser>) data).get(0);
            }
        });
        waitFor(() -> stored[0] != null);
        assertEquals(0, stored[0].schedule_actived);
    }
}
