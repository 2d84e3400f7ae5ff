/*
 * Checks SettingDialog, which joins a course with chosen days and a reminder time, against the
 * ServerTest course server. forCourse stores user 1 and builds the intent with a course. register
 * and pickTime are shared helpers that SessionsActivityTest uses to produce a real enrolment
 * result. OK checks days and time before registering and refuses a course the user has already
 * joined; on success the dialog finishes with result code 2 and the enrolment as the Course extra.
 */
package vn.lanvetra.english.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import vn.lanvetra.english.R;
import vn.lanvetra.english.ServerTest;
import vn.lanvetra.english.dao.courses.CourseVO;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.dao.users.UserVO;
import vn.lanvetra.english.mics.Util;
import vn.lanvetra.english.preferences.UserShared;

public class SettingDialogTest extends ServerTest {

    /** Picks Monday and a time in the dialog opened by intent, registers, and gives the result. */
    public static Intent register(Intent intent) throws Exception {
        // Monday alone and the current time are enough to register; the dialog finishes on the
        // server's reply, so the finish is awaited.
        SettingDialog dialog = Robolectric.buildActivity(SettingDialog.class, intent).setup().get();
        dialog.findViewById(R.id.tv_mo).performClick();
        pickTime(dialog);
        dialog.findViewById(R.id.btnOk).performClick();
        waitFor(dialog::isFinishing);
        assertEquals(2, shadowOf(dialog).getResultCode());
        return shadowOf(dialog).getResultIntent();
    }

    /** Sets the time picker's time, now, as its OK button does. */
    public static String pickTime(Activity dialog) {
        // The time field opens the picker as a fragment; idling commits it before it is looked up
        // by its tag.
        dialog.findViewById(R.id.tv_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ((androidx.fragment.app.FragmentActivity) dialog)
                .getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        // The picker's own OK sets the current time; after another idle the chosen time shows in
        // tv_time, and that text is returned.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) dialog.findViewById(R.id.tv_time)).getText().toString();
    }

    private Intent forCourse(int courseId) {
        UserVO user = new UserVO();
        user.id = 1;
        // The stored user supplies the user id sent with the enrolment, seen later as user_id 1.
        UserShared.ins(context).setUserVO(user);
        CourseVO course = new CourseVO();
        course.id = courseId;
        return new Intent(context, SettingDialog.class).putExtra("Course", course);
    }

    @Test
    public void asksForDaysAndTimeThenRegisters() throws Exception {
        SettingDialog dialog = Robolectric.buildActivity(SettingDialog.class, forCourse(5)).setup().get();
        // Validation runs in order: nothing chosen gives days_time_null; a day without a time
        // gives time_null; and with Wednesday tapped again, which clears it, and a time set, it
        // gives days_null.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(dialog.getString(R.string.schedule_days_time_null), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_we).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(dialog.getString(R.string.schedule_time_null), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_we).performClick();
        String time = pickTime(dialog);
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(dialog.getString(R.string.schedule_days_null), ShadowToast.getTextOfLatestToast());

        // Friday alone is saved as 0000100: seven flags starting from Monday, with Friday the
        // fifth.
        dialog.findViewById(R.id.tv_fr).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        waitFor(dialog::isFinishing);
        assertEquals(2, shadowOf(dialog).getResultCode());
        CoursesUser enrolment = (CoursesUser) shadowOf(dialog).getResultIntent().getSerializableExtra("Course");
        assertEquals(5, enrolment.course_id);
        assertEquals(1, enrolment.user_id);
        assertEquals("0000100", enrolment.schedule_days);
        // The saved hour and minute turn back into the same text the picker showed.
        assertEquals(time, Util.integerToTime(enrolment.schedule_hour, enrolment.schedule_min));
        assertEquals(1, enrolment.schedule_actived);
    }

    @Test
    public void aCourseAlreadyJoinedIsToldAndNotRegistered() throws Exception {
        // Course 1 is already joined by user 1, so OK shows user_enrolled and finishes as
        // cancelled with no result intent.
        SettingDialog dialog = Robolectric.buildActivity(SettingDialog.class, forCourse(1)).setup().get();
        dialog.findViewById(R.id.switch_active).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        waitFor(dialog::isFinishing);
        assertEquals(dialog.getString(R.string.user_enrolled), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertNull(shadowOf(dialog).getResultIntent());
    }
}
