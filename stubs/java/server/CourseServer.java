/*
 * Stand-in for the app's course server (the real server is not available).
 * Loopback only, in-memory, seeded from seed.json; nothing is persisted.
 *
 * The HTTP side: routing, form parsing and JSON answers. Paths are served at the root, e.g.
 * POST /user/info, GET /user/courses/{user_id}. Every known path answers HTTP 200 with
 * {"error_code", "message", "data"}; error_code 0 ok, 1 a required field missing or not a number,
 * 3 not found, 4 already enrolled. Unknown paths give HTTP 404, a known path with the other
 * method HTTP 405.
 *
 * Start: java -cp <classes>:gson.jar server.CourseServer [port]   (default port 8089)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import server.Model.Answer;

public final class CourseServer {

    public static final int DEFAULT_PORT = 8089;

    /** Route pattern -> HTTP method. "{}" stands for a numeric id in the last path segment. */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("user/info", "POST");
        ROUTES.put("courses", "POST");
        ROUTES.put("courses/check", "POST");
        ROUTES.put("user_course/register", "POST");
        ROUTES.put("user_course/setting", "POST");
        ROUTES.put("user_course/session_completed", "POST");
        ROUTES.put("user_course/delete", "POST");
        ROUTES.put("user/courses/{}", "GET");
        ROUTES.put("sessions/{}", "GET");
        ROUTES.put("user_course/session_logs/{}", "GET");
        ROUTES.put("user_course/{}", "GET");
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store = Store.fromSeed(gson);
    private final HttpServer http;
    private final ExecutorService executor;

    private CourseServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "course-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server with a fresh copy of the seed on the loopback; port 0 takes a free port. */
    public static CourseServer start(int port) {
        try {
            CourseServer server = new CourseServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        CourseServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        InetSocketAddress address = server.http.getAddress();
        System.out.println("Course server listening on http://" + address.getAddress().getHostAddress()
                + ":" + server.getPort() + "/");
        // The HTTP dispatcher thread keeps the JVM running until it is stopped.
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            path = path.startsWith("/") ? path.substring(1) : path;
            String route = path;
            String param = null;
            if (!ROUTES.containsKey(route)) {
                int slash = path.lastIndexOf('/');
                if (slash > 0) {
                    route = path.substring(0, slash) + "/{}";
                    param = path.substring(slash + 1);
                }
            }
            String method = ROUTES.get(route);
            if (method == null) {
                sendText(exchange, 404, "not found");
                return;
            }
            if (!method.equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Allow", method);
                sendText(exchange, 405, "method not allowed");
                return;
            }
            Map<String, String> form = "POST".equals(method) ? readForm(exchange) : new HashMap<>();
            Answer answer;
            try {
                answer = dispatch(route, param, form);
            } catch (BadField e) {
                answer = new Answer(Store.BAD_FIELD, "missing or bad " + e.getMessage(), null);
            }
            byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            sendText(exchange, 500, "server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private Answer dispatch(String route, String param, Map<String, String> f) {
        switch (route) {
            case "user/info":
                return store.userInfo(requiredText(f, "device_id"), f.get("reg_id"));
            case "courses":
                // country and language are accepted and not used.
                return store.courses(requiredText(f, "subject"));
            case "courses/check":
                return store.check(requiredInt(f, "user_id"), requiredInt(f, "course_id"));
            case "user_course/register":
                return store.register(requiredInt(f, "user_id"), requiredInt(f, "course_id"), schedule(f));
            case "user_course/setting":
                return store.setting(requiredInt(f, "course_user_id"), schedule(f));
            case "user_course/session_completed":
                return store.sessionCompleted(requiredInt(f, "course_user_id"), requiredInt(f, "session_id"),
                        requiredInt(f, "view_duration"), requiredInt(f, "view_completed"));
            case "user_course/delete":
                return store.delete(requiredInt(f, "course_user_id"));
            case "user/courses/{}":
                return store.userCourses(pathInt(param, "user_id"));
            case "sessions/{}":
                return store.sessions(pathInt(param, "course_id"));
            case "user_course/session_logs/{}":
                return store.sessionLogs(pathInt(param, "course_user_id"));
            case "user_course/{}":
                return store.courseUser(pathInt(param, "course_user_id"));
            default:
                throw new IllegalStateException("unrouted " + route);
        }
    }

    // ---- fields -------------------------------------------------------------------------------

    /** A required field that is missing or not a number; the message is the field's name. */
    private static final class BadField extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadField(String field) {
            super(field, null, false, false);
        }
    }

    /** Schedule fields; each is optional, but a number field that is sent must be a number. */
    private static Store.Schedule schedule(Map<String, String> f) {
        Store.Schedule s = new Store.Schedule();
        s.hour = optionalInt(f, "schedule_hour");
        s.min = optionalInt(f, "schedule_min");
        s.actived = optionalInt(f, "schedule_actived");
        s.days = f.get("schedule_days");
        s.timezone = f.get("schedule_timezone");
        return s;
    }

    private static String requiredText(Map<String, String> f, String name) {
        String value = f.get(name);
        if (value == null || value.isEmpty()) {
            throw new BadField(name);
        }
        return value;
    }

    private static int requiredInt(Map<String, String> f, String name) {
        Integer value = optionalInt(f, name);
        if (value == null) {
            throw new BadField(name);
        }
        return value;
    }

    private static Integer optionalInt(Map<String, String> f, String name) {
        String value = f.get(name);
        return value == null ? null : pathInt(value, name);
    }

    private static int pathInt(String value, String name) {
        if (value == null) {
            throw new BadField(name);
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BadField(name);
        }
    }

    /** Reads an application/x-www-form-urlencoded body (UTF-8); a repeated name keeps its last value. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                // A malformed %-escape: skip the pair, so a required field shows up as missing.
            }
        }
        return form;
    }

    private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
