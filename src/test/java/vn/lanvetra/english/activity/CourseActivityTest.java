/*
 * Opens CourseActivity the way MainActivity does, on enrolment 1, and checks what it shows and
 * what it starts. One test checks the title, the schedule and the chart of lessons completed per
 * day. Another follows the learn button, then a schedule change made in UpdateSettingDialog back
 * into the screen. The last checks, through the server, that a reminder turned off stays off.
 */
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

import vn.lanvetra.english.R;
import vn.lanvetra.english.ServerTest;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.dialog.UpdateSettingDialog;

public class CourseActivityTest extends ServerTest {

    /** Opened as the main screen opens it, on the demo user's "English Basics 1" (enrolment 1). */
    private CourseActivity open() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The first row of the loaded main list is enrolment 1; clicking it starts CourseActivity,
        // and that intent is reused here.
        MainActivityTest.loaded(main, 2).getChildAt(0).findViewById(R.id.item_view).performClick();
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Advances the main looper's clock by one second, so tasks the screen posted with a delay
        // have run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private String text(CourseActivity activity, int id) {
        return MainActivityTest.text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void showsTheScheduleAndTheLessonsCompletedPerDay() throws Exception {
        // Sessions 2 and 3 of enrolment 1 are reported done before the screen loads, so they count
        // toward today.
        complete(1, 2, 3);

        CourseActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_content).getVisibility());
        assertEquals("English Basics 1", text(activity, R.id.tv_title));
        assertEquals("Linh Tran", text(activity, R.id.tv_author));
        assertEquals("07:30", text(activity, R.id.tv_timepicker));
        assertEquals("Mon, Wed, Fri", text(activity, R.id.tv_days));
        LineChart chart = activity.findViewById(R.id.chart1);
        // The chart may be filled after setup returns, so the test waits for its data.
        waitFor(() -> chart.getData() != null);
        // The seed's view on 1 January 2024, then today's two.
        LineDataSet days = chart.getData().getDataSetByIndex(0);
        // One entry per day with views: the seeded day with 1, then today with 2 from the two
        // completions above.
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
        // The learn intent carries the whole enrolment, id 1, under "Course".
        assertEquals(1, ((CoursesUser) learn.intent.getSerializableExtra("Course")).id);

        activity.findViewById(R.id.view_setting).performClick();
        ShadowActivity.IntentForResult setting = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UpdateSettingDialog.class.getName(), setting.intent.getComponent().getClassName());
        UpdateSettingDialog dialog = Robolectric.buildActivity(UpdateSettingDialog.class, setting.intent).setup().get();
        // Toggles Monday off and Sunday on, so Mon, Wed, Fri becomes Wed, Fri, Sun.
        dialog.findViewById(R.id.tv_mo).performClick();
        dialog.findViewById(R.id.tv_su).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        waitFor(dialog::isFinishing);
        // Result code 2 is the code handed to CourseActivity below to apply the change.
        assertEquals(2, shadowOf(dialog).getResultCode());

        // Delivers the dialog's result intent to CourseActivity as its activity result, which
        // redraws the days while the time stays as before.
        shadowOf(activity).receiveResult(setting.intent, 2, shadowOf(dialog).getResultIntent());
        assertEquals("Wed, Fri, Sun", text(activity, R.id.tv_days));
        assertEquals("07:30", text(activity, R.id.tv_timepicker));
    }

    @Test
    public void aReminderSwitchedOffStaysOffWhenOpenedAgain() throws Exception {
        CourseActivity activity = open();
        // The first pass finds the reminder on and turns it off. The second pass, opened from the
        // updated screen, must find it off.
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
        // Read back from the server rather than from the screen, so the off state was saved there.
        assertEquals(0, enrolment(1).schedule_actived);
    }
}
