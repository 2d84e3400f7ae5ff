/*
 * Sends four course calls through ApiClient.enqueue, so each reports onStart before its request
 * and later an answer or a failure on the main thread. The two lookups pass an Answer subclass
 * whose data override hands body.data to onSuccess. The update and the delete pass the plain
 * Answer, whose data is null.
 */
package vn.lanvetra.english.requests;

import java.util.Map;

import vn.lanvetra.english.dao.languages.ResponseLanguageVO;
import vn.lanvetra.english.dao.parrent.ResponseVO;
import vn.lanvetra.english.dao.users.CoursesUserResponseVO;
import vn.lanvetra.english.interfaces.Response;

public class CoursesRequest {

    /**
     * The languages with their courses of the subject; data is an ArrayList of LanguageVO.
     */
    public static void gets(String subject, String country, String language, Response response) {
        ApiClient.enqueue(ApiClient.get().getCourses(subject, country, language), response,
                new ApiClient.Answer<ResponseLanguageVO>() {
                    @Override
                    Object data(ResponseLanguageVO body) {
                        return body.data;
                    }
                });
    }

    /**
     * One enrolment with its sessions and logs; data is a CoursesUser.
     */
    public static void getCourseUser(int courseUserId, Response response) {
        ApiClient.enqueue(ApiClient.get().getCourseUser(courseUserId), response,
                new ApiClient.Answer<CoursesUserResponseVO>() {
                    @Override
                    Object data(CoursesUserResponseVO body) {
                        return body.data;
                    }
                });
    }

    public static void updateSetting(Map<String, String> params, Response response) {
        // The server's error_code and message still reach onSuccess, and data is null.
        ApiClient.enqueue(ApiClient.get().updateSetting(params), response, new ApiClient.Answer<ResponseVO>());
    }

    public static void deleteCourseUser(int courseUserId, Response response) {
        // Same shape as updateSetting: only error_code and message come back.
        ApiClient.enqueue(ApiClient.get().deleteCourseUser(courseUserId), response, new ApiClient.Answer<ResponseVO>());
    }
}
