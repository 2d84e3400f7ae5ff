/*
 * Tests MainActivity, which loads the device user's enrolments from the local course server into a
 * RecyclerView. The tests cover the rows and the intents they start, and the retry view after a
 * failed load. They also check that a resume reloads only once another screen marks the courses
 * changed, and cover swipe to keep or delete and the VIP banner. Shared helpers wait for the list,
 * force a layout so rows exist, and read a row's text; the other activity tests use them too.
 */
package vn.lanvetra.english.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import server.CourseServer;
import vn.lanvetra.english.R;
import vn.lanvetra.english.ServerTest;
import vn.lanvetra.english.abstracts.AbstractResponse;
import vn.lanvetra.english.activity.parrent.MyApplication;
import vn.lanvetra.english.adapter.CoursesAdapter;
import vn.lanvetra.english.dao.courses.CourseVO;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.dialog.SettingDialog;
import vn.lanvetra.english.dialog.SettingDialogTest;
import vn.lanvetra.english.preferences.UserShared;
import vn.lanvetra.english.preferences.VipShared;
import vn.lanvetra.english.requests.UserRequest;

public class MainActivityTest extends ServerTest {

    @Test
    public void listsTheCoursesOfTheDevicesUserWithProgress() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = loaded(activity, 2);
        // The main screen stored the server's user in UserShared, and the device's user has id 1.
        assertEquals(1, UserShared.ins(context).getUserVO().id);
        assertEquals("English Basics 1", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("Linh Tran", text(list.getChildAt(0), R.id.tv_auchor));
        assertEquals("25%", text(list.getChildAt(0), R.id.tv_proportion));
        assertEquals("Everyday Conversations", text(list.getChildAt(1), R.id.tv_title));

        activity.findViewById(R.id.btnCreate).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCoursesActivity.class.getName(), add.getComponent().getClassName());
        // The add screen gets the user id, the completed-course list (empty here) and both
        // enrolments.
        assertEquals(1, add.getIntExtra("user_id", 0));
        assertEquals(0, add.getIntegerArrayListExtra("count_completed").size());
        assertEquals(2, add.<CoursesUser>getParcelableArrayListExtra("CoursesUser").size());

        list.getChildAt(0).findViewById(R.id.item_view).performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        // The row's click passes the enrolment itself as a Serializable under "Course".
        assertEquals(1, ((CoursesUser) course.getSerializableExtra("Course")).id);
    }

    @Test
    public void networkFailureShowsARetryViewThatReloads() throws Exception {
        int port = server.getPort();
        // With the server stopped, the first load fails and the screen swaps the list for the
        // retry view.
        server.stop();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> activity.findViewById(R.id.view_network).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rc_courses).getVisibility());

        // Restarted on the same port, which the server setting still names, before tapping the
        // retry view.
        server = CourseServer.start(port);
        activity.findViewById(R.id.view_network).performClick();
        loaded(activity, 2);
    }

    @Test
    public void reloadsOnResumeOnceAnotherScreenChangedTheCourses() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        loaded(controller.get(), 2);
        // A pause and resume with nothing changed leaves the list as it was.
        controller.pause().resume();
        assertEquals(2, list(controller.get()).getAdapter().getItemCount());

        controller.pause();
        // Joins a third course while the main screen is paused, as another screen would.
        joinEnglishForTravel();
        controller.resume();
        loaded(controller.get(), 3);
        // The application's change flag is cleared once the reload has run.
        assertFalse(((MyApplication) controller.get().getApplication()).getUserChange());
    }

    /** Joins English for Travel through SettingDialog's own OK, as the course preview does. */
    private void joinEnglishForTravel() throws Exception {
        CourseVO travel = new CourseVO();
        travel.id = 5;
        SettingDialogTest.register(new Intent(context, SettingDialog.class).putExtra("Course", travel));
    }

    /** MainActivity's own swipe callback, which its ItemTouchHelper holds. */
    private static ItemTouchHelper.Callback swipe(RecyclerView list) {
        // ItemTouchHelper adds itself as the list's first item decoration. Its private mCallback
        // field is read by reflection, so swipes can be sent without a touch gesture.
        return ReflectionHelpers.getField(list.getItemDecorationAt(0), "mCallback");
    }

    @Test
    public void aSwipedCourseCanBeKept() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = loaded(activity, 2);
        // Calls onSwiped directly, as a finished left swipe would.
        swipe(list).onSwiped(list.getChildViewHolder(list.getChildAt(0)), ItemTouchHelper.LEFT);
        // Laid out again so the row shows its swiped state, with its content hidden.
        View row = layout(list).getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.item_view).getVisibility());
        row.findViewById(R.id.undo_button).performClick();
        row = layout(list).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_view).getVisibility());
        assertEquals("English Basics 1", text(row, R.id.tv_title));
    }

    @Test
    public void twoSwipedCoursesDeletedOneAfterTheOtherAreThoseDeletedOnTheServer() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        loaded(controller.get(), 2);
        joinEnglishForTravel();
        RecyclerView list = loaded(controller.pause().resume().get(), 3);
        CoursesAdapter adapter = (CoursesAdapter) list.getAdapter();
        // Both directions put a row into the swiped state, and the first two of the three rows are
        // swiped.
        swipe(list).onSwiped(list.getChildViewHolder(list.getChildAt(0)), ItemTouchHelper.RIGHT);
        swipe(list).onSwiped(list.getChildViewHolder(list.getChildAt(1)), ItemTouchHelper.LEFT);
        // Deleting row 0 moves the other swiped row up to position 0, so the delete button at the
        // same position is tapped twice.
        layout(list).getChildAt(0).findViewById(R.id.delete_button).performClick();
        // Waits for the adapter to drop to two items before the next tap.
        waitFor(() -> adapter.getItemCount() == 2);
        layout(list).getChildAt(0).findViewById(R.id.delete_button).performClick();
        waitFor(() -> adapter.getItemCount() == 1);
        assertEquals("English for Travel", text(layout(list).getChildAt(0), R.id.tv_title));

        final ArrayList<CoursesUser> left = new ArrayList<>();
        // Asks the server itself which enrolments remain for user 1.
        UserRequest.getCoursesUser(1, new AbstractResponse() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                left.addAll((ArrayList<CoursesUser>) data);
            }
        });
        waitFor(() -> left.size() == 1);
        // Only course 5, English for Travel, is left there.
        assertEquals(5, left.get(0).course_id);
    }

    @Test
    public void theVipBannerIsOnlyForUsersWhoAreNotVip() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Tapping the banner does not change the VIP flag, and the banner stays shown.
        activity.findViewById(R.id.banner).performClick();
        assertFalse(VipShared.ins(context).getIsVip());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());

        VipShared.ins(context).setIsVip(true);
        // With the flag set, a new main screen hides the banner.
        assertEquals(View.GONE, Robolectric.setupActivity(MainActivity.class).findViewById(R.id.banner).getVisibility());
    }

    static RecyclerView loaded(MainActivity activity, int courses) throws Exception {
        // Waits until the list is visible, then checks its item count and returns it laid out.
        waitFor(() -> list(activity).getVisibility() == View.VISIBLE);
        assertEquals(courses, list(activity).getAdapter().getItemCount());
        return layout(list(activity));
    }

    static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.rc_courses);
    }

    static RecyclerView layout(RecyclerView list) {
        // Measures and lays out the list at exactly 480 by 800 pixels, so getChildAt returns rows
        // bound to the adapter's current items.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
