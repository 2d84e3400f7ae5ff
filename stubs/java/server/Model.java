/*
 * Stand-in for the app's course server (the real server is not available).
 * Loopback only, in-memory, seeded from seed.json; nothing is persisted.
 *
 * The JSON shapes the server reads (seed.json) and writes (answers). Field names are exactly the
 * JSON names, so Gson maps them one to one. Null fields are left out of the JSON.
 */
package server;

import java.util.List;

final class Model {

    private Model() {
    }

    /** Every answer: {"error_code": int, "message": string, "data": ...}. */
    static final class Answer {
        int error_code;
        String message;
        Object data;

        Answer(int errorCode, String message, Object data) {
            this.error_code = errorCode;
            this.message = message;
            this.data = data;
        }
    }

    /** data of user/info. */
    static final class User {
        int id;
        String device_id;
        String reg_id;

        User copy() {
            User u = new User();
            u.id = id;
            u.device_id = device_id;
            u.reg_id = reg_id;
            return u;
        }
    }

    /** A language; courses is only filled in the answer to POST courses. */
    static final class Language {
        int id;
        String title;
        String language;
        List<Course> courses;
    }

    /**
     * A course. In the store number_join is the live enrolment counter; number_session is filled
     * in when a copy is made for an answer.
     */
    static final class Course {
        int id;
        int require_course;
        String title;
        String subject;
        String image;
        int number_session;
        String author;
        String language_id;
        int number_join;

        Course copy(int numberSession) {
            Course c = new Course();
            c.id = id;
            c.require_course = require_course;
            c.title = title;
            c.subject = subject;
            c.image = image;
            c.number_session = numberSession;
            c.author = author;
            c.language_id = language_id;
            c.number_join = number_join;
            return c;
        }
    }

    /** A session (lesson) of a course; length in seconds. Never changed after loading. */
    static final class Session {
        int id;
        int course_id;
        String title;
        String youtube_id;
        String image;
        int length;
    }

    /** One view of a session within an enrolment. Never changed after it is made. */
    static final class Log {
        int id;
        int course_user_id;
        int session_id;
        long view_timestamp;
        int view_duration;
        int view_completed;
    }

    /**
     * An enrolment (the app's CoursesUser). The store keeps only the enrolment's own fields; the
     * course fields, and sessions/logs for GET user_course/{id}, are filled in on a copy made for
     * each answer.
     */
    static final class Enrolment {
        int id;
        int user_id;
        int course_id;
        int schedule_hour;
        int schedule_min;
        int completed;
        String schedule_days;
        String schedule_timezone;
        String point;
        String title;
        String author;
        String language_id;
        String image;
        String subject;
        int number_join;
        int number_session;
        int schedule_actived;
        List<Session> sessions;
        List<Log> logs;
    }

    /** The layout of seed.json. */
    static final class Seed {
        List<Language> languages;
        List<Course> courses;
        List<Session> sessions;
        List<User> users;
        List<Enrolment> enrolments;
        List<Log> logs;
    }
}
