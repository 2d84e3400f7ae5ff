package vn.lanvetra.english.requests;

import java.util.Map;

import vn.lanvetra.english.dao.users.CoursesUserResponseVO;
import vn.lanvetra.english.dao.users.ListCoursesUserResponseVO;
import vn.lanvetra.english.dao.users.UserResponseVO;
import vn.lanvetra.english.interfaces.Response;

public class UserRequest {

    /**
     * The server's user for this device, made on first use; data is a UserVO.
     */
    public static void getUserInfo(String deviceId, String regId, Response response) {
        ApiClient.enqueue(ApiClient.get().userInfo(deviceId, regId), response,
                new ApiClient.Answer<UserResponseVO>() {
                    @Override
                    Object data(UserResponseVO body) {
                        return body.data;
                    }
                });
    }

    /**
     * The user's enrolments; data is an ArrayList of CoursesUser.
     */
    public static void getCoursesUser(int userId, Response response) {
        ApiClient.enqueue(ApiClient.get().getArrCoursesUser(userId), response,
                new ApiClient.Answer<ListCoursesUserResponseVO>() {
                    @Override
                    Object data(ListCoursesUserResponseVO body) {
                        return body.data;
                    }
                });
    }

    /**
     * Enrols the user in a course with its reminder schedule; data is the new CoursesUser.
     */
    public static void registerCourse(Map<String, String> params, Response response) {
        ApiClient.enqueue(ApiClient.get().register(params), response,
                new ApiClient.Answer<CoursesUserResponseVO>() {
                    @Override
                    Object data(CoursesUserResponseVO body) {
                        return body.data;
                    }
                });
    }
}
