package vn.lanvetra.english;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import server.CourseServer;
import vn.lanvetra.english.requests.ApiClient;
import vn.lanvetra.english.singleton.ArrayKnowledge;

/**
 * Runs each test against a fresh stand-in course server on the loopback, which the app's server
 * setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected final Context context = RuntimeEnvironment.getApplication();
    protected CourseServer server;

    @Before
    public void startServer() {
        server = CourseServer.start(0);
        System.setProperty(ApiClient.SERVER, "http://localhost:" + server.getPort() + "/");
        ArrayKnowledge.instance(context).setLanguageVO(null);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "demo-device");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until condition holds: answers arrive from other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
