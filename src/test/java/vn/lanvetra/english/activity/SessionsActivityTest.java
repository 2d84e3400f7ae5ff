/*
 * Checks SessionsActivity, the course preview opened from AddCoursesActivity, against the
 * ServerTest course server. open builds AddCoursesActivity as MainActivity would, taps the second
 * course and builds SessionsActivity from the intent that tap started. One test reads the preview
 * and the start made by Join; the other feeds a registration made through
 * SettingDialogTest.register back to the screen.
 */
package vn.lanvetra.english.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import vn.lanvetra.english.R;
import vn.lanvetra.english.ServerTest;
import vn.lanvetra.english.activity.parrent.MyApplication;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.dialog.SettingDialog;
import vn.lanvetra.english.dialog.SettingDialogTest;

public class SessionsActivityTest extends ServerTest {

    /** Opened as the course list opens it, on "English for Travel" (course 5). */
    static SessionsActivity open() throws Exception {
        AddCoursesActivity add = Robolectric.buildActivity(AddCoursesActivity.class, AddCoursesActivityTest.fromMain()).setup().get();
        // The course list loads from the server, so the tap waits for both rows; the second row is
        // course 5.
        waitFor(() -> add.<android.view.ViewGroup>findViewById(R.id.lv_courses).getChildCount() == 2);
        add.<android.view.ViewGroup>findViewById(R.id.lv_courses).getChildAt(1).performClick();
        Intent intent = shadowOf(add).getNextStartedActivity();
        SessionsActivity activity = Robolectric.buildActivity(SessionsActivity.class, intent).setup().get();
        // The reveal runs before the sessions show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void previewShowsTheSessionsAndJoinOpensTheSchedule() throws Exception {
        SessionsActivity activity = open();
        // Nobody has joined course 5 yet, and it lists five sessions.
        assertEquals("0", MainActivityTest.text(activity.getWindow().getDecorView(), R.id.tv_join));
        assertEquals("5", MainActivityTest.text(activity.getWindow().getDecorView(), R.id.tv_number_session));
        RecyclerView sessions = activity.findViewById(R.id.rc_session);
        // The adapter is attached once the sessions load, so both its presence and its count of 5
        // are awaited.
        waitFor(() -> sessions.getAdapter() != null && sessions.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, sessions.getVisibility());
        assertEquals("At the Airport", MainActivityTest.text(MainActivityTest.layout(sessions).getChildAt(0), R.id.tv_title));
        assertEquals("5:33", MainActivityTest.text(sessions.getChildAt(0), R.id.tv_length));
        // The loaded sessions are also kept by the application under course id 5.
        assertNotNull(((MyApplication) activity.getApplication()).getArraySessions(5));

        // Join opens SettingDialog for a result, passing the course itself.
        activity.findViewById(R.id.btnFollow).performClick();
        ShadowActivity.IntentForResult join = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingDialog.class.getName(), join.intent.getComponent().getClassName());
        assertEquals(5, ((vn.lanvetra.english.dao.courses.CourseVO) join.intent.getSerializableExtra("Course")).id);
    }

    @Test
    public void theEnrolmentFromTheScheduleOpensTheCourse() throws Exception {
        SessionsActivity activity = open();
        activity.findViewById(R.id.btnFollow).performClick();
        ShadowActivity.IntentForResult join = shadowOf(activity).getNextStartedActivityForResult();
        // The for-result start is also queued as a plain start; taking it here leaves
        // CourseActivity as the next plain start.
        shadowOf(activity).getNextStartedActivity();
        Intent result = SettingDialogTest.register(join.intent);

        // Result code 2 with the enrolment, as SettingDialog returns on success, makes the screen
        // open CourseActivity with that enrolment and finish.
        shadowOf(activity).receiveResult(join.intent, 2, result);
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(5, ((CoursesUser) course.getSerializableExtra("Course")).course_id);
        assertTrue(activity.isFinishing());
    }
}
