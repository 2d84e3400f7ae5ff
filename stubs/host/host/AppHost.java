/*
 * Stand-in for the Android device that starts the app (Robolectric is the host here): it starts
 * the stand-in course server on this machine's loopback and points the app's server setting at
 * it, then starts the launcher, SplashScreenActivity, taps through the intro to the logo, opens
 * MainActivity as the splash asks, and prints what each screen shows.
 * Run: mvn -q test -Dtest=AppHost [-Ddevice=demo-device]
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.CourseServer;
import vn.lanvetra.english.R;
import vn.lanvetra.english.activity.MainActivity;
import vn.lanvetra.english.activity.SplashScreenActivity;
import vn.lanvetra.english.requests.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static final int[] INTRO_BUTTONS = {R.id.btn_yes, R.id.btn_so_what, R.id.btn_how, R.id.btn_next, R.id.btn_let_start};

    @Test
    public void start() throws Exception {
        CourseServer server = CourseServer.start(0);
        System.setProperty(ApiClient.SERVER, "http://localhost:" + server.getPort() + "/");
        String device = System.getProperty("device", "demo-device");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        System.out.println("Course server on " + System.getProperty(ApiClient.SERVER) + ", device id " + device);
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            ViewPager pager = splash.findViewById(R.id.view_pager);
            while (pager.getVisibility() == View.VISIBLE) {
                shadowOf(Looper.getMainLooper()).idle();
                int position = pager.getCurrentItem();
                Fragment page = splash.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
                print("Intro page " + (position + 1), page.getView());
                page.getView().findViewById(INTRO_BUTTONS[position]).performClick();
            }
            print("Logo", splash.getWindow().getDecorView());

            Intent next = waitForStarted(splash);
            System.out.println("-> " + next.getComponent().getShortClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            long end = System.currentTimeMillis() + 15000;
            while (main.findViewById(R.id.layout_loading).getVisibility() == View.VISIBLE
                    && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print("Main screen", main.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /** The splash opens the next screen from its own thread. */
    private static Intent waitForStarted(Activity activity) throws InterruptedException {
        while (shadowOf(activity).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen);
        print(root, "  ");
    }

    /** The text of every shown view, in screen order; a list's rows one step in. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), group instanceof androidx.recyclerview.widget.RecyclerView ? indent + "- " : indent);
            }
        }
    }
}
