/*
 * Stand-in for the app's course server (the real server is not available).
 * Loopback only, in-memory, seeded from seed.json; nothing is persisted.
 *
 * The in-memory data and the work behind each endpoint. Every endpoint method is synchronized and
 * answers with fresh copies, so an answer can be turned into JSON outside the lock.
 */
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Model.Answer;
import server.Model.Course;
import server.Model.Enrolment;
import server.Model.Language;
import server.Model.Log;
import server.Model.Seed;
import server.Model.Session;
import server.Model.User;

final class Store {

    static final int OK = 0;
    static final int BAD_FIELD = 1;
    static final int NOT_FOUND = 3;
    static final int ALREADY_ENROLLED = 4;

    static final String SEED_RESOURCE = "/server/seed.json";

    /** Schedule fields of register and setting; a null field means "not sent". */
    static final class Schedule {
        Integer hour;
        Integer min;
        Integer actived;
        String days;
        String timezone;
    }

    // All maps keep insertion order, which is id order.
    private final List<Language> languages = new ArrayList<>();
    private final Map<Integer, Course> courses = new LinkedHashMap<>();
    private final Map<Integer, List<Session>> sessionsByCourse = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Enrolment> enrolments = new LinkedHashMap<>();
    private final Map<Integer, List<Log>> logsByEnrolment = new LinkedHashMap<>();

    private int nextUserId = 1;
    private int nextEnrolmentId = 1;
    private int nextLogId = 1;

    /** A store holding a fresh copy of the seed read from the class path. */
    static Store fromSeed(Gson gson) {
        try (InputStream in = Store.class.getResourceAsStream(SEED_RESOURCE)) {
            return new Store(gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + SEED_RESOURCE, e);
        }
    }

    private Store(Seed seed) {
        languages.addAll(seed.languages);
        for (Course c : seed.courses) {
            courses.put(c.id, c);
            sessionsByCourse.put(c.id, new ArrayList<>());
        }
        for (Session s : seed.sessions) {
            sessionsByCourse.get(s.course_id).add(s);
        }
        for (User u : seed.users) {
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        for (Enrolment e : seed.enrolments) {
            enrolments.put(e.id, e);
            logsByEnrolment.put(e.id, new ArrayList<>());
            courses.get(e.course_id).number_join++;
            nextEnrolmentId = Math.max(nextEnrolmentId, e.id + 1);
        }
        for (Log g : seed.logs) {
            logsByEnrolment.get(g.course_user_id).add(g);
            nextLogId = Math.max(nextLogId, g.id + 1);
        }
        for (Enrolment e : enrolments.values()) {
            e.completed = percentCompleted(e);
        }
    }

    // ---- endpoints ----------------------------------------------------------------------------

    /** POST user/info: the user with this device, made if new; a non-null regId is stored. */
    synchronized Answer userInfo(String deviceId, String regId) {
        User user = null;
        for (User u : users.values()) {
            if (u.device_id.equals(deviceId)) {
                user = u;
                break;
            }
        }
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.device_id = deviceId;
            user.reg_id = "";
            users.put(user.id, user);
        }
        if (regId != null) {
            user.reg_id = regId;
        }
        return ok(user.copy());
    }

    /** POST courses: every language with its courses of the subject asked (case-insensitive). */
    synchronized Answer courses(String subject) {
        List<Language> answer = new ArrayList<>();
        for (Language l : languages) {
            Language copy = new Language();
            copy.id = l.id;
            copy.title = l.title;
            copy.language = l.language;
            copy.courses = new ArrayList<>();
            for (Course c : courses.values()) {
                if (c.language_id.equals(l.language) && c.subject.equalsIgnoreCase(subject)) {
                    copy.courses.add(courseCopy(c));
                }
            }
            answer.add(copy);
        }
        return ok(answer);
    }

    /** POST courses/check: 4 when the user already has the course, else 0. */
    synchronized Answer check(int userId, int courseId) {
        if (findEnrolment(userId, courseId) != null) {
            return already();
        }
        return ok(null);
    }

    /** POST user_course/register. */
    synchronized Answer register(int userId, int courseId, Schedule schedule) {
        if (!users.containsKey(userId)) {
            return notFound("user not found");
        }
        Course course = courses.get(courseId);
        if (course == null) {
            return notFound("course not found");
        }
        if (findEnrolment(userId, courseId) != null) {
            return already();
        }
        Enrolment e = newEnrolment(nextEnrolmentId++, userId, courseId);
        e.schedule_hour = -1;
        e.schedule_min = -1;
        e.schedule_actived = 0;
        e.schedule_days = "";
        e.schedule_timezone = "";
        applySchedule(e, schedule);
        enrolments.put(e.id, e);
        logsByEnrolment.put(e.id, new ArrayList<>());
        course.number_join++;
        return ok(view(e, false));
    }

    /** POST user_course/setting: stores the schedule fields that were sent. */
    synchronized Answer setting(int courseUserId, Schedule schedule) {
        Enrolment e = enrolments.get(courseUserId);
        if (e == null) {
            return notFound("enrolment not found");
        }
        applySchedule(e, schedule);
        return ok(view(e, false));
    }

    /** POST user_course/session_completed: adds a log, then recomputes completed. */
    synchronized Answer sessionCompleted(int courseUserId, int sessionId, int viewDuration, int viewCompleted) {
        Enrolment e = enrolments.get(courseUserId);
        if (e == null) {
            return notFound("enrolment not found");
        }
        if (sessionOf(e.course_id, sessionId) == null) {
            return notFound("session not found");
        }
        Log log = new Log();
        log.id = nextLogId++;
        log.course_user_id = e.id;
        log.session_id = sessionId;
        log.view_timestamp = System.currentTimeMillis() / 1000L;
        log.view_duration = viewDuration;
        log.view_completed = viewCompleted;
        logsByEnrolment.get(e.id).add(log);
        e.completed = percentCompleted(e);
        return ok(log);
    }

    /** GET user/courses/{user_id}. */
    synchronized Answer userCourses(int userId) {
        if (!users.containsKey(userId)) {
            return notFound("user not found");
        }
        List<Enrolment> answer = new ArrayList<>();
        for (Enrolment e : enrolments.values()) {
            if (e.user_id == userId) {
                answer.add(view(e, false));
            }
        }
        return ok(answer);
    }

    /** GET sessions/{course_id}. */
    synchronized Answer sessions(int courseId) {
        if (!courses.containsKey(courseId)) {
            return notFound("course not found");
        }
        return ok(new ArrayList<>(sessionsByCourse.get(courseId)));
    }

    /** GET user_course/session_logs/{course_user_id}: oldest first. */
    synchronized Answer sessionLogs(int courseUserId) {
        if (!enrolments.containsKey(courseUserId)) {
            return notFound("enrolment not found");
        }
        return ok(new ArrayList<>(logsByEnrolment.get(courseUserId)));
    }

    /** GET user_course/{course_user_id}: the enrolment with its course's sessions and its logs. */
    synchronized Answer courseUser(int courseUserId) {
        Enrolment e = enrolments.get(courseUserId);
        if (e == null) {
            return notFound("enrolment not found");
        }
        return ok(view(e, true));
    }

    /** POST user_course/delete: removes the enrolment and its logs, and one from its course's joins. */
    synchronized Answer delete(int courseUserId) {
        Enrolment e = enrolments.remove(courseUserId);
        if (e == null) {
            return notFound("enrolment not found");
        }
        logsByEnrolment.remove(courseUserId);
        courses.get(e.course_id).number_join--;
        return ok(null);
    }

    // ---- helpers (called with the lock held) --------------------------------------------------

    private static Enrolment newEnrolment(int id, int userId, int courseId) {
        Enrolment e = new Enrolment();
        e.id = id;
        e.user_id = userId;
        e.course_id = courseId;
        e.point = "0";
        return e;
    }

    private static void applySchedule(Enrolment e, Schedule s) {
        if (s.hour != null) {
            e.schedule_hour = s.hour;
        }
        if (s.min != null) {
            e.schedule_min = s.min;
        }
        if (s.actived != null) {
            e.schedule_actived = s.actived;
        }
        if (s.days != null) {
            e.schedule_days = s.days;
        }
        if (s.timezone != null) {
            e.schedule_timezone = s.timezone;
        }
    }

    private Enrolment findEnrolment(int userId, int courseId) {
        for (Enrolment e : enrolments.values()) {
            if (e.user_id == userId && e.course_id == courseId) {
                return e;
            }
        }
        return null;
    }

    private Session sessionOf(int courseId, int sessionId) {
        for (Session s : sessionsByCourse.get(courseId)) {
            if (s.id == sessionId) {
                return s;
            }
        }
        return null;
    }

    /** Integer percent of the course's sessions with at least one log with view_completed == 1. */
    private int percentCompleted(Enrolment e) {
        List<Session> sessions = sessionsByCourse.get(e.course_id);
        if (sessions.isEmpty()) {
            return 0;
        }
        int done = 0;
        for (Session s : sessions) {
            for (Log g : logsByEnrolment.get(e.id)) {
                if (g.session_id == s.id && g.view_completed == 1) {
                    done++;
                    break;
                }
            }
        }
        return done * 100 / sessions.size();
    }

    private Course courseCopy(Course c) {
        return c.copy(sessionsByCourse.get(c.id).size());
    }

    /** A copy of the enrolment with its course's fields as they are now. */
    private Enrolment view(Enrolment e, boolean withSessionsAndLogs) {
        Course c = courses.get(e.course_id);
        Enrolment v = new Enrolment();
        v.id = e.id;
        v.user_id = e.user_id;
        v.course_id = e.course_id;
        v.schedule_hour = e.schedule_hour;
        v.schedule_min = e.schedule_min;
        v.completed = e.completed;
        v.schedule_days = e.schedule_days;
        v.schedule_timezone = e.schedule_timezone;
        v.point = e.point;
        v.title = c.title;
        v.author = c.author;
        v.language_id = c.language_id;
        v.image = c.image;
        v.subject = c.subject;
        v.number_join = c.number_join;
        v.number_session = sessionsByCourse.get(c.id).size();
        v.schedule_actived = e.schedule_actived;
        if (withSessionsAndLogs) {
            v.sessions = new ArrayList<>(sessionsByCourse.get(c.id));
            v.logs = new ArrayList<>(logsByEnrolment.get(e.id));
        }
        return v;
    }

    private static Answer ok(Object data) {
        return new Answer(OK, "ok", data);
    }

    private static Answer notFound(String message) {
        return new Answer(NOT_FOUND, message, null);
    }

    private static Answer already() {
        return new Answer(ALREADY_ENROLLED, "already enrolled", null);
    }
}
