/*
 * Exercises PlayVideoActivity under Robolectric against the course server kept by the ServerTest
 * base. It covers lesson completion, where playback starts, watch-time counting, recreation, empty
 * and failed loads, the back result with its rating prompt, and opening from a reminder. Most
 * tests reach the screen as a user would: learn sets the device id, opens MainActivity, taps the
 * first course, taps Learn in CourseActivity and returns the intent that CourseActivity started
 * for a result. lessons waits for the list before any row is read, and started drains the
 * for-result queue to find a given screen. Tests that keep their controller pause, stop and
 * destroy it at the end.
 */
package vn.lanvetra.english.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import server.CourseServer;
import vn.lanvetra.english.R;
import vn.lanvetra.english.ServerTest;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.dialog.RateDialog;
import vn.lanvetra.english.preferences.RateShared;
import vn.lanvetra.english.preferences.VipShared;

public class PlayVideoActivityTest extends ServerTest {

    /** The intent of the course screen's Learn button for the device's first course. */
    private Intent learn(String device, int courses) throws Exception {
        // Set before MainActivity is created so the app reads this id; the tests rely on the
        // server keeping separate enrolments per id, such as second-device with nothing watched in
        // course 1.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // loaded waits until the course list holds that many rows; the click on the first row
        // starts CourseActivity, whose intent is taken from MainActivity's shadow to build it.
        MainActivityTest.loaded(main, courses).getChildAt(0).findViewById(R.id.item_view).performClick();
        CourseActivity course = Robolectric.buildActivity(CourseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        course.findViewById(R.id.btn_learn).performClick();
        // Learn starts PlayVideoActivity for a result, so its intent is looked up in the
        // for-result queue, not among plain starts.
        return started(course, PlayVideoActivity.class).intent;
    }

    /** The last screen of that class that activity started for a result, or null. */
    private static ShadowActivity.IntentForResult started(Activity activity, Class<?> screen) {
        ShadowActivity.IntentForResult next;
        ShadowActivity.IntentForResult found = null;
        // Reads until the queue is empty, so later calls see none of these starts, and keeps the
        // last match. Example: a queue holding a PlayVideoActivity intent and then a RateDialog
        // intent, searched for RateDialog, returns the second and leaves the queue empty; with no
        // match it returns null.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent().getClassName().equals(screen.getName())) {
                found = next;
            }
        }
        return found;
    }

    private static RecyclerView lessons(PlayVideoActivity activity) throws Exception {
        // Lessons load from the server, so the list is read only once it turns visible, and
        // MainActivityTest.layout is applied before its rows are used.
        waitFor(() -> activity.findViewById(R.id.rc_lessons).getVisibility() == View.VISIBLE);
        return MainActivityTest.layout(activity.findViewById(R.id.rc_lessons));
    }

    private static String title(PlayVideoActivity activity) {
        return MainActivityTest.text(activity.getWindow().getDecorView(), R.id.tv_title);
    }

    private static int doneIcon(View row) {
        // getCreatedFromResId gives the drawable resource the background was inflated from, which
        // the tests compare with R.drawable ids.
        return shadowOf(row.findViewById(R.id.img_completed).getBackground()).getCreatedFromResId();
    }

    @Test
    public void watchingPastTheThresholdCompletesTheLessonOnTheServer() throws Exception {
        // "second-device" has course 1 with nothing watched; its first lesson lasts 5 s, so more
        // than 3 s of watching completes it.
        ActivityController<PlayVideoActivity> controller =
                Robolectric.buildActivity(PlayVideoActivity.class, learn("second-device", 1)).setup();
        PlayVideoActivity activity = controller.get();
        RecyclerView list = lessons(activity);
        // Four lessons; the first is the one playing, so its title shows and its icon is still
        // uncompleted.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Welcome", title(activity));
        assertEquals(R.drawable.ic_uncompleted, doneIcon(list.getChildAt(0)));

        // The completed icon appears only after playback passes the threshold, so the test waits
        // on it rather than on a fixed delay.
        waitFor(() -> activity.findViewById(R.id.img_completed).getVisibility() == View.VISIBLE);
        // The row is rebound after completion, so the list is laid out again before the first row
        // is read; the second lesson stays uncompleted.
        assertEquals(R.drawable.ic_completed, doneIcon(MainActivityTest.layout(list).getChildAt(0)));
        assertEquals(R.drawable.ic_uncompleted, doneIcon(list.getChildAt(1)));
        // Enrolment 3 is this device's course 1; one of four lessons done gives completed 1 / 4 =
        // 25 percent, and the server log records session 1 as view-completed.
        CoursesUser enrolment = enrolment(3);
        assertEquals(25, enrolment.completed);
        assertEquals(1, enrolment.logs.get(0).session_id);
        assertEquals(1, enrolment.logs.get(0).view_completed);
        controller.pause().stop().destroy();
    }

    @Test
    public void startsAtTheFirstUnfinishedLessonGoesOnAfterTheEndAndSwitchesImages() throws Exception {
        ActivityController<PlayVideoActivity> controller =
                Robolectric.buildActivity(PlayVideoActivity.class, learn("demo-device", 2)).setup();
        PlayVideoActivity activity = controller.get();
        RecyclerView list = lessons(activity);
        // On demo-device's first course the first lesson is already completed, so playback starts
        // at the first unfinished one, titled Greetings; rows show their image by default.
        assertEquals(R.drawable.ic_completed, doneIcon(list.getChildAt(0)));
        assertEquals("Greetings", title(activity));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.image).getVisibility());

        // The player callback is private, so it is read by reflection; calling onVideoEnded acts
        // as the video reaching its end, after which the next lesson, Numbers and Dates, takes the
        // title.
        YouTubePlayer.PlayerStateChangeListener player = ReflectionHelpers.getField(activity, "playerStateChangeListener");
        player.onVideoEnded();
        assertEquals("Numbers and Dates", title(activity));
        // A user who is not VIP gets ads: the first is loaded to be shown at the next change.
        assertTrue(ReflectionHelpers.<InterstitialAd>getField(activity, "mInterstitialAd").isLoaded());

        // The switch hides the images in the rows; the list is laid out again so that the rebound
        // first row is the one checked.
        activity.findViewById(R.id.switch_image).performClick();
        assertEquals(View.GONE, MainActivityTest.layout(list).getChildAt(0).findViewById(R.id.image).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void afterAPauseAnotherLessonCountsEachSecondOnce() throws Exception {
        ActivityController<PlayVideoActivity> controller =
                Robolectric.buildActivity(PlayVideoActivity.class, learn("demo-device", 2)).setup();
        PlayVideoActivity activity = controller.get();
        RecyclerView list = lessons(activity);
        // The running lesson's player is paused first, so the check below covers the timer left
        // from a paused lesson when another lesson is chosen.
        ReflectionHelpers.<YouTubePlayer>getField(activity, "youTubePlayer").pause();
        long start = System.currentTimeMillis();
        list.getChildAt(2).findViewById(R.id.item_view).performClick();
        assertEquals("Numbers and Dates", title(activity));
        Thread.sleep(2500);
        waitFor(() -> true);
        // Whole seconds since the click: 2.5 s of sleep plus overhead gives 2 or more. timeCount
        // may not exceed that, and a second counted by both the old and the new lesson would push
        // it past the bound.
        long seconds = (System.currentTimeMillis() - start) / 1000;
        assertTrue(ReflectionHelpers.<Integer>getField(activity, "timeCount") <= seconds);
        controller.pause().stop().destroy();
    }

    @Test
    public void recreatedItKeepsOnePlayer() throws Exception {
        ActivityController<PlayVideoActivity> controller =
                Robolectric.buildActivity(PlayVideoActivity.class, learn("demo-device", 2)).setup();
        // The first instance finishes loading before recreate, so the recreated one is checked
        // after a full load.
        lessons(controller.get());
        controller.recreate();
        PlayVideoActivity activity = controller.get();
        assertEquals(4, lessons(activity).getAdapter().getItemCount());
        assertEquals("Greetings", title(activity));
        // Recreation must leave exactly one fragment, which is how the test tells that no second
        // player was added.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        controller.pause().stop().destroy();
    }

    @Test
    public void aCourseWithoutLessonsShowsAnEmptyList() throws Exception {
        // The server's store is private, so course 1's session list is emptied by reflection;
        // enrolment 3, used below, is course 1, so the screen gets no lessons.
        Object store = ReflectionHelpers.getField(server, "store");
        ReflectionHelpers.<Map<Integer, List<?>>>getField(store, "sessionsByCourse").get(1).clear();
        // Built the way a reminder opens it: an enrolment id and a notification id, with no course
        // object.
        Intent intent = new Intent(context, PlayVideoActivity.class)
                .putExtra("course_user_id", 3).putExtra("notification_id", 11);
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        assertEquals(0, lessons(activity).getAdapter().getItemCount());
    }

    @Test
    public void networkFailureShowsARetryViewThatReloads() throws Exception {
        // The intent is taken while the server is up, since reaching it needs MainActivity and
        // CourseActivity to load; the server is then stopped so that only PlayVideoActivity's load
        // fails.
        Intent intent = learn("demo-device", 2);
        int port = server.getPort();
        server.stop();
        ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
        PlayVideoActivity activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.view_network).getVisibility() == View.VISIBLE);

        // Restarted on the same port because the app still points at that address; clicking the
        // retry view then loads the four lessons.
        server = CourseServer.start(port);
        activity.findViewById(R.id.view_network).performClick();
        assertEquals(4, lessons(activity).getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void backReturnsResult6AndAsksForARatingOnThe5thAndEvery10thView() throws Exception {
        Intent intent = learn("demo-device", 2);
        // Back adds one view: 4 becomes 5 and 9 becomes 10, which ask for a rating, while 5
        // becomes 6, which does not.
        int[] viewsBefore = {4, 5, 9};
        boolean[] asks = {true, false, true};
        for (int i = 0; i < viewsBefore.length; i++) {
            RateShared.ins(context).setNumView(viewsBefore[i]);
            PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
            lessons(activity);
            activity.onBackPressed();
            assertEquals(viewsBefore[i] + 1, RateShared.ins(context).getNumView());
            ShadowActivity.IntentForResult rate = started(activity, RateDialog.class);
            if (asks[i]) {
                // The rating dialog is started for a result with request code 9, and the screen
                // waits for it before finishing; result 10, which RateDialog returns, lets it
                // finish.
                assertEquals(9, rate.requestCode);
                assertFalse(activity.isFinishing());
                shadowOf(activity).receiveResult(rate.intent, 10, null);
            } else {
                assertNull(rate);
            }
            // In every case the screen finishes with result code 6 and returns enrolment 1 as the
            // CoursesUser extra.
            assertTrue(activity.isFinishing());
            assertEquals(6, shadowOf(activity).getResultCode());
            assertEquals(1, ((CoursesUser) shadowOf(activity).getResultIntent().getSerializableExtra("CoursesUser")).id);
        }
    }

    @Test
    public void openedFromAReminderItLoadsTheEnrolmentAndClosesWithoutAResult() throws Exception {
        Intent intent = new Intent(context, PlayVideoActivity.class)
                .putExtra("course_user_id", 1).putExtra("notification_id", 11);
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        assertEquals(4, lessons(activity).getAdapter().getItemCount());
        assertEquals("Greetings", title(activity));
        // With a stored rate status of 3, the value RateDialog's accept saves, and VIP set before
        // back, back leaves mInterstitialAd null and finishes with RESULT_CANCELED.
        RateShared.ins(context).setStatusRate(3);
        VipShared.ins(context).setIsVip(true);
        activity.onBackPressed();
        assertNull(ReflectionHelpers.getField(activity, "mInterstitialAd"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
