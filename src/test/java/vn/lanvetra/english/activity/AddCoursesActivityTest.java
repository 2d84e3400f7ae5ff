/*
 * Drives AddCoursesActivity against the local course server and starts it from MainActivity's
 * create button, so it gets the same extras. One test checks which courses are listed. It also
 * checks that a second opening shows the list kept in ArrayKnowledge while the server is down, and
 * that finishing a course's lessons unlocks another. The other test checks that an answer without
 * data still hides the loading dialog.
 */
package vn.lanvetra.english.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import server.CourseServer;
import vn.lanvetra.english.R;
import vn.lanvetra.english.ServerTest;
import vn.lanvetra.english.dao.courses.CourseVO;
import vn.lanvetra.english.myview.CoursesListView;
import vn.lanvetra.english.requests.ApiClient;
import vn.lanvetra.english.singleton.ArrayKnowledge;

public class AddCoursesActivityTest extends ServerTest {

    /** Opened as the main screen opens it, for the demo user who has courses 1 and 3 under way. */
    static Intent fromMain() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Waits until the main list shows the demo user's two enrolments, so the extras built from
        // them are filled in.
        MainActivityTest.loaded(main, 2);
        main.findViewById(R.id.btnCreate).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listsTheLanguagesWithCoursesNotJoinedNorLocked() throws Exception {
        Intent intent = fromMain();
        AddCoursesActivity activity = Robolectric.buildActivity(AddCoursesActivity.class, intent).setup().get();
        CoursesListView list = activity.findViewById(R.id.lv_courses);
        waitFor(() -> list.getChildCount() > 0);
        // Courses 2, 4 and 6 need 1, 3 and 5 completed; 1 and 3 are joined; 7 is another subject.
        assertEquals(2, list.getChildCount());
        // The first row is a language heading, a plain TextView, and the second is a course row.
        assertEquals("Japanese", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("English for Travel", MainActivityTest.text(list.getChildAt(1), R.id.tv_title));
        assertEquals("5", MainActivityTest.text(list.getChildAt(1), R.id.tv_number_session));
        assertNotNull(ArrayKnowledge.instance(context).getLanguageVO());

        // Kept so the server can be restarted later on the same port, which the server setting
        // still names.
        int port = server.getPort();
        server.stop();
        AddCoursesActivity again = Robolectric.buildActivity(AddCoursesActivity.class, intent).setup().get();
        CoursesListView cached = again.findViewById(R.id.lv_courses);
        // Checked at once with no server running, so these rows come from the languages
        // ArrayKnowledge already holds.
        assertEquals(2, cached.getChildCount());

        cached.getChildAt(1).performClick();
        Intent sessions = shadowOf(again).getNextStartedActivity();
        assertEquals(SessionsActivity.class.getName(), sessions.getComponent().getClassName());
        // The travel course row opens SessionsActivity with that course's id, 5, as the "Course"
        // extra.
        assertEquals(5, ((CourseVO) sessions.getSerializableExtra("Course")).id);

        // Every lesson of Everyday Conversations (enrolment 2) watched to the end unlocks English at Work.
        server = CourseServer.start(port);
        complete(2, 8, 9, 10, 11);
        // A new main screen builds the intent again, this time after the completions.
        AddCoursesActivity unlocked = Robolectric.buildActivity(AddCoursesActivity.class, fromMain()).setup().get();
        CoursesListView more = unlocked.findViewById(R.id.lv_courses);
        waitFor(() -> more.getChildCount() > 0);
        assertEquals(4, more.getChildCount());
        assertEquals("Spanish", ((TextView) more.getChildAt(0)).getText().toString());
        assertEquals("English at Work", MainActivityTest.text(more.getChildAt(1), R.id.tv_title));
    }

    @Test
    public void anAnswerWithoutCoursesClosesTheLoadingDialog() throws Exception {
        // Port 0 lets the system pick any free port.
        HttpServer busy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        busy.createContext("/", exchange -> {
            // The body has error_code and message but no data field, which Gson leaves null.
            byte[] answer = "{\"error_code\":1,\"message\":\"busy\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        busy.start();
        // A new address makes ApiClient.get build a fresh client for this server.
        System.setProperty(ApiClient.SERVER, "http://localhost:" + busy.getAddress().getPort() + "/");
        Robolectric.buildActivity(AddCoursesActivity.class, new Intent(context, AddCoursesActivity.class)).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        busy.stop(0);
    }
}
