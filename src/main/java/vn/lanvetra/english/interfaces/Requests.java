/*
 * Declares the Retrofit endpoints for users, courses, course registrations and session progress,
 * each path resolved against the base URL of the Retrofit instance that builds it. POST methods
 * send form-encoded bodies built from their @Field or @FieldMap arguments, and GET methods put the
 * id into the path. Every method returns a Call that does nothing until it is executed or
 * enqueued.
 */
package vn.lanvetra.english.interfaces;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import vn.lanvetra.english.dao.languages.ResponseLanguageVO;
import vn.lanvetra.english.dao.parrent.ResponseVO;
import vn.lanvetra.english.dao.sessions.ResponseSessionsVO;
import vn.lanvetra.english.dao.sessions.logs.ResponseSessionsLogsVO;
import vn.lanvetra.english.dao.users.CoursesUserResponseVO;
import vn.lanvetra.english.dao.users.ListCoursesUserResponseVO;
import vn.lanvetra.english.dao.users.UserResponseVO;

public interface Requests {

    @POST("user/info")
    @FormUrlEncoded
    Call<UserResponseVO> userInfo(@Field("device_id") String deviceId, @Field("reg_id") String regId);

    @POST("courses")
    @FormUrlEncoded
    Call<ResponseLanguageVO> getCourses(@Field("subject") String subject, @Field("country") String country, @Field("language") String language);

    @POST("courses/check")
    @FormUrlEncoded
    Call<ResponseVO> check(@Field("user_id") String user_id, @Field("course_id") int course_id);

    /**
     * Every map entry becomes a form field, and Retrofit rejects a null key or value when it
     * builds the request.
     */
    @POST("user_course/register")
    @FormUrlEncoded
    Call<CoursesUserResponseVO> register(@FieldMap Map<String, String> params);

    @POST("user_course/setting")
    @FormUrlEncoded
    Call<ResponseVO> updateSetting(@FieldMap Map<String, String> params);

    /**
     * Completion is keyed by the registration (courseUserId) and the session, with the view
     * duration and the completed flag sent as plain integers.
     */
    @POST("user_course/session_completed")
    @FormUrlEncoded
    Call<ResponseVO> sessionCompleted(
            @Field("course_user_id") int courseUserId,
            @Field("session_id") int sessionId,
            @Field("view_duration") int viewDuration,
            @Field("view_completed") int viewCompleted
    );

    @GET("user/courses/{user_id}")
    Call<ListCoursesUserResponseVO> getArrCoursesUser(@Path("user_id") int userId);

    @GET("sessions/{course_id}")
    Call<ResponseSessionsVO> getSessions(@Path("course_id") int courseId);

    @GET("user_course/session_logs/{course_user_id}")
    Call<ResponseSessionsLogsVO> getSessionsLogs(@Path("course_user_id") int courseUserId);

    @GET("user_course/{course_user_id}")
    Call<CoursesUserResponseVO> getCourseUser(@Path("course_user_id") int courseUserId);

    @FormUrlEncoded
    @POST("user_course/delete")
    Call<ResponseVO> deleteCourseUser(@Field("course_user_id") int courseUserId);


}
