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
import vn.lanvetra.english.abstracts.AbstractResponse;
import vn.lanvetra.english.dao.users.CoursesUser;
import vn.lanvetra.english.requests.CoursesRequest;
import vn.lanvetra.english.requests.SessionsRequest;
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

    /** The enrolment as the server has it now, through the app's own request. */
    public static CoursesUser enrolment(int courseUserId) throws Exception {
        final CoursesUser[] answer = {null};
        CoursesRequest.getCourseUser(courseUserId, new AbstractResponse() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                answer[0] = (CoursesUser) data;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Reports each session of the enrolment watched for 300 s to its end, as the player does. */
    public static void complete(int courseUserId, int... sessions) throws Exception {
        final int[] sent = {0};
        for (int i = 0; i < sessions.length; i++) {
            SessionsRequest.setCompleted(courseUserId, sessions[i], 300, 1, new AbstractResponse() {
                @Override
                public void onSuccess(int code, String message, Object data) {
                    sent[0]++;
                }
            });
        }
        waitFor(() -> sent[0] == sessions.length);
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
