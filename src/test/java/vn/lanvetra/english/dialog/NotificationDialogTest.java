/*
 * Checks NotificationDialog opened from a reminder, by enrolment id and notification id, against
 * the ServerTest course server. It loads the enrolment's schedule, lets days be toggled and saves
 * them, and OK does nothing until the schedule has loaded.
 */
package vn.lanvetra.english.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.CourseServer;
import vn.lanvetra.english.R;
import vn.lanvetra.english.ServerTest;
import vn.lanvetra.english.dao.users.CoursesUser;

public class NotificationDialogTest extends ServerTest {

    @Test
    public void openedFromAReminderItLoadsTheScheduleAndSavesIt() throws Exception {
        Intent intent = new Intent(context, NotificationDialog.class)
                .putExtra("course_user_id", 1).putExtra("notification_id", 11);
        NotificationDialog dialog = Robolectric.buildActivity(NotificationDialog.class, intent).setup().get();
        TextView time = dialog.findViewById(R.id.tv_time);
        // The schedule loads from the server; 07:30 appearing means it has arrived, with Monday
        // marked and Tuesday not.
        waitFor(() -> time.getText().toString().equals("07:30"));
        assertEquals(R.drawable.clicked_button, shadowOf(dialog.findViewById(R.id.tv_mo).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button, shadowOf(dialog.findViewById(R.id.tv_tu).getBackground()).getCreatedFromResId());

        // Tapping Tuesday turns it on. Days are saved Monday first, so the stored 1010100 with
        // Tuesday added becomes 1110100.
        dialog.findViewById(R.id.tv_tu).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        waitFor(dialog::isFinishing);
        CoursesUser saved = enrolment(1);
        assertEquals("1110100", saved.schedule_days);
        assertEquals(7, saved.schedule_hour);
        assertEquals(30, saved.schedule_min);
    }

    @Test
    public void aReminderSwitchedOffShowsOffAndOkWaitsForTheSchedule() throws Exception {
        Intent intent = new Intent(context, NotificationDialog.class)
                .putExtra("course_user_id", 3).putExtra("notification_id", 12);
        int port = server.getPort();
        // With the server stopped nothing loads, and OK leaves the dialog open.
        server.stop();
        NotificationDialog offline = Robolectric.buildActivity(NotificationDialog.class, intent).setup().get();
        offline.findViewById(R.id.btnOk).performClick();
        assertFalse(offline.isFinishing());

        // Restarted on the same port; enrolment 3's reminder is off, which dims the day picker
        // below full alpha and leaves the switch unchecked.
        server = CourseServer.start(port);
        NotificationDialog dialog = Robolectric.buildActivity(NotificationDialog.class, intent).setup().get();
        waitFor(() -> dialog.findViewById(R.id.view_pickday).getAlpha() < 1);
        assertFalse(((SwitchCompat) dialog.findViewById(R.id.switch_active)).isChecked());
    }
}
