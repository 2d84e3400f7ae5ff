/*
 * Checks how SplashScreenActivity chooses between the intro pager and the logo from the count and
 * day kept in SplashShared. It also checks the hand-off to MainActivity, or to InternetDialog when
 * there is no network. No course server is needed, so the tests run with the Robolectric runner
 * directly. Each test builds the screen from whatever SplashShared holds, and waitForStarted polls
 * for the next screen because the splash starts it later.
 */
package vn.lanvetra.english.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import vn.lanvetra.english.R;
import vn.lanvetra.english.ServerTest;
import vn.lanvetra.english.dialog.InternetDialog;
import vn.lanvetra.english.preferences.SplashShared;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void introOnANewDayLeadsThroughTheLogoToMain() throws Exception {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_logo).getVisibility());
        // Showing the intro on a fresh install counts one splash.
        assertEquals(1, SplashShared.ins(context).getSplashTotal());

        int[] buttons = {R.id.btn_yes, R.id.btn_so_what, R.id.btn_how, R.id.btn_next, R.id.btn_let_start};
        for (int page = 0; page < buttons.length; page++) {
            // Idling lets the pager settle on the page the last click moved to; page n is then
            // expected before its button is tapped, five pages in order.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            pager.findViewById(buttons[page]).performClick();
        }
        // The last button hides the pager and shows the logo, after which MainActivity is started.
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_logo).getVisibility());
        assertEquals(MainActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
    }

    @Test
    public void recreatedDuringTheIntroItShowsTheLogo() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Recreation is expected to drop the intro and show the logo.
        controller.recreate();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.view_logo).getVisibility());
    }

    @Test
    public void logoOnlyOnADayAlreadySeenOrAfterThreeDays() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // A splash already recorded for today's date means no intro, only the logo.
        SplashShared.ins(context).setSplash(1, today);
        SplashScreenActivity seen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(View.GONE, seen.findViewById(R.id.view_pager).getVisibility());
        assertEquals(View.VISIBLE, seen.findViewById(R.id.view_logo).getVisibility());

        // With a count of 3 and a day that is not today, only the logo shows and the count stays
        // at 3.
        SplashShared.ins(context).setSplash(3, "no day");
        SplashScreenActivity third = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(View.VISIBLE, third.findViewById(R.id.view_logo).getVisibility());
        assertEquals(3, SplashShared.ins(context).getSplashTotal());
    }

    @Test
    public void withoutNetworkAsksInternetDialogAndGoesOnWithResult8() throws Exception {
        SplashShared.ins(context).setSplash(3, "no day");
        // No active network makes the splash start InternetDialog for a result with request code
        // 7.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, dialog.requestCode);
        // The same start also sits in the plain queue.
        assertEquals(InternetDialog.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Result 8, which InternetDialog returns once the network is back, lets the splash go on
        // to MainActivity.
        shadowOf(activity).receiveResult(dialog.intent, 8, null);
        assertEquals(MainActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
    }

    /** The splash opens the next screen from its own thread after half a second. */
    private static Intent waitForStarted(SplashScreenActivity activity) throws Exception {
        // peek leaves the intent queued while polling; once it appears it is taken.
        ServerTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
