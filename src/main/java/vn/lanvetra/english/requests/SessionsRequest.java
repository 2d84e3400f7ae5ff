/*
 * Wraps three session calls in ApiClient.enqueue, and each reports onStart first, then onSuccess
 * or onFailure on the main thread. The two lists come back through Answer subclasses that return
 * body.data. setCompleted uses the plain Answer, so its onSuccess gets null data.
 */
package vn.lanvetra.english.requests;

import vn.lanvetra.english.dao.parrent.ResponseVO;
import vn.lanvetra.english.dao.sessions.ResponseSessionsVO;
import vn.lanvetra.english.dao.sessions.logs.ResponseSessionsLogsVO;
import vn.lanvetra.english.interfaces.Response;

public class SessionsRequest {

    /**
     * A course's sessions; data is an ArrayList of SessionsVO.
     */
    public static void gets(int courseId, Response response) {
        ApiClient.enqueue(ApiClient.get().getSessions(courseId), response,
                new ApiClient.Answer<ResponseSessionsVO>() {
                    @Override
                    Object data(ResponseSessionsVO body) {
                        return body.data;
                    }
                });
    }

    public static void setCompleted(int courseUserId, int sessionId, int duration, int completed, Response response) {
        // duration and completed go to the server unchanged; the tests send 300 seconds and 1 for
        // a lesson watched to its end.
        ApiClient.enqueue(ApiClient.get().sessionCompleted(courseUserId, sessionId, duration, completed), response,
                new ApiClient.Answer<ResponseVO>());
    }

    /**
     * An enrolment's views of its sessions, oldest first; data is an ArrayList of SessionsLogsVO.
     */
    public static void getSessionsLogs(int courseUserId, Response response) {
        ApiClient.enqueue(ApiClient.get().getSessionsLogs(courseUserId), response,
                new ApiClient.Answer<ResponseSessionsLogsVO>() {
                    @Override
                    Object data(ResponseSessionsLogsVO body) {
                        return body.data;
                    }
                });
    }
}
