/*
 * Stand-in for the app's API server, which cannot be had here: a small HTTP server on this
 * machine that answers every call of ApiInterface from the data it holds (grades 6-8, subjects
 * 1-15 as BookBilling keys them, topics, videos, states, cities, schools, vouchers, series) and
 * from what earlier calls stored (users, the last OTP issued, the device a number is bound to,
 * used vouchers). The OTP reaches the user as a text message would: it is written to the log.
 */
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    static final String[] SUBJECTS = {"Science", "Maths", "Geography", "History", "Social and Political Life"};
    static final String[][] STATES = {{"DL", "Delhi"}, {"MH", "Maharashtra"}, {"KA", "Karnataka"}};
    static final Map<String, String[]> CITIES = Map.of("DL", new String[]{"New Delhi"},
            "MH", new String[]{"Mumbai", "Pune"}, "KA", new String[]{"Bengaluru"});
    static final int VIDEO_SIZE = 64 * 1024;

    static class User {
        String mobile, name, stateCode, city, schoolCode, schoolName, device = "";
        int id;
        boolean active = true;
        final List<String> grades = new ArrayList<>();
        String otp;
    }

    private final Gson gson = new Gson();
    private final PrintStream log;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<Integer, String> videoUpdatedAt = new ConcurrentHashMap<>();
    private final Set<String> vouchers = new HashSet<>(Set.of("AVS-6-1001", "AVS-7-1001", "AVS-8-1001"));
    private final Set<String> usedVouchers = new HashSet<>();
    private HttpServer server;
    private volatile boolean down;

    public ApiServer(PrintStream log) {
        this.log = log;
    }

    /** Starts on this machine; port 0 takes a free one. Returns the base URL the app calls. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The server's own administration: an account can be switched off. */
    public void setActive(String mobile, boolean active) {
        users.get(mobile).active = active;
    }

    /** The server's own administration: while down for maintenance, every call answers 503. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** The server's own administration: a video is replaced by a newer version. */
    public void updateVideo(int videoId, String updatedAt) {
        videoUpdatedAt.put(videoId, updatedAt);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        try {
            if (down) {
                send(exchange, 503, "Down for maintenance");
                return;
            }
            if (path.startsWith("videos/")) {
                sendVideo(exchange, path);
                return;
            }
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object answer = answer(path, form);
            if (answer == null) {
                send(exchange, 404, "{\"error\":true,\"code\":404,\"message\":\"Not found\"}");
            } else {
                send(exchange, 200, gson.toJson(answer));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"error\":true,\"code\":500,\"message\":\"" + e + "\"}");
        }
    }

    private Object answer(String path, Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "");
        User user = users.get(mobile);
        switch (path) {
            case "check_device_information":
                if (user != null && user.device.isEmpty()) {
                    user.device = form.getOrDefault("device_id", "");
                }
                Map<String, Object> device = ok("Device checked");
                device.put("is_device", user == null || user.device.equals(form.getOrDefault("device_id", "")));
                return device;
            case "login":
                if (user == null) return fail(404, "This mobile number is not registered. Please sign up.");
                Map<String, Object> login = ok(user.active ? "OTP sent to your mobile number" : "Your account is not active");
                login.put("is_active", user.active ? "active" : "inactive");
                if (user.active) {
                    user.otp = String.format("%04d", random.nextInt(10000));
                    log.println("SMS to " + mobile + ": your Apptive Videos OTP is " + user.otp);
                }
                return login;
            case "verify_otp":
                if (user == null || user.otp == null || !user.otp.equals(form.get("otp"))) {
                    return fail(400, "Incorrect OTP");
                }
                user.otp = null;
                if (!form.getOrDefault("device_id", "").isEmpty()) user.device = form.get("device_id");
                Map<String, Object> verified = ok("OTP verified");
                verified.put("data", grades(user));
                return verified;
            case "grade_list_by_user": {
                Object denied = checkUser(user, form);
                if (denied != null) return denied;
                Map<String, Object> list = ok(user.active ? "Grades" : "Your account is not active. Please contact us.");
                list.put("is_active", user.active ? "active" : "inactive");
                list.put("data", grades(user));
                return list;
            }
            case "state":
                return withData(rows(STATES, "state_code", "state_name"));
            case "city": {
                List<Map<String, Object>> cities = new ArrayList<>();
                for (String city : CITIES.getOrDefault(form.getOrDefault("state_code", ""), new String[0])) {
                    cities.add(Map.of("city", city));
                }
                return withData(cities);
            }
            case "school": {
                List<Map<String, Object>> schools = new ArrayList<>();
                String city = form.getOrDefault("city", "");
                for (int i = 1; i <= 3 && !city.isEmpty(); i++) {
                    schools.add(Map.of("mcm_no", form.getOrDefault("state_code", "") + "-" + city.charAt(0) + i,
                            "name", city + " Public School " + i, "city", city,
                            "state_code", form.getOrDefault("state_code", ""), "address", "Sector " + i + ", " + city));
                }
                return withData(schools);
            }
            case "class": {
                List<Map<String, Object>> classes = new ArrayList<>();
                for (int grade = 6; grade <= 8; grade++) classes.add(Map.of("grade", String.valueOf(grade), "is_active", "active"));
                return withData(classes);
            }
            case "registration": {
                String grade = form.getOrDefault("grade", "");
                if (mobile.isEmpty() || grade.isEmpty()) return fail(400, "Mobile number and grade are required");
                if (user != null && user.grades.contains(grade)) return fail(409, "This number is already registered for grade " + grade);
                if (user == null) {
                    user = new User();
                    user.mobile = mobile;
                    user.id = users.size() + 1;
                    users.put(mobile, user);
                }
                user.name = form.get("name");
                user.stateCode = form.get("state_code");
                user.city = form.get("city");
                user.schoolCode = form.get("school_code");
                user.schoolName = form.get("school_name");
                user.grades.add(grade);
                return ok("Registration successful");
            }
            case "subjects": {
                Object denied = checkUser(user, form);
                if (denied != null) return denied;
                return withData(subjects(form.getOrDefault("grade", "")));
            }
            case "sub_topics": {
                Object denied = checkUser(user, form);
                if (denied != null) return denied;
                return withData(topics(form.getOrDefault("grade", ""), Integer.parseInt(form.getOrDefault("subject_id", "0"))));
            }
            case "dashboard": {
                List<Map<String, Object>> series = new ArrayList<>();
                for (int grade = 6; grade <= 8; grade++) {
                    boolean paid = usedVouchers.contains("AVS-" + grade + "-1001");
                    series.add(Map.of("id", grade, "series_name", "Grade " + grade + " series", "book_code", "BK" + grade,
                            "is_payment_done", paid ? 1 : 0, "is_voucher_valid", paid ? 1 : 0));
                }
                return withData(series);
            }
            case "verify_voucher": {
                String code = form.getOrDefault("voucher_code", "");
                Map<String, Object> voucher = new LinkedHashMap<>();
                synchronized (usedVouchers) {
                    if (!vouchers.contains(code)) {
                        voucher.put("error", true);
                        voucher.put("message", "Invalid voucher code");
                    } else if (!usedVouchers.add(code)) {
                        voucher.put("error", true);
                        voucher.put("message", "This voucher code has already been used");
                    } else {
                        voucher.put("error", false);
                        voucher.put("message", "Voucher verified");
                        voucher.put("grade", code.split("-")[1]);
                        voucher.put("subject_id", form.getOrDefault("book_id", ""));
                    }
                }
                voucher.put("is_voucher", !(Boolean) voucher.get("error"));
                return voucher;
            }
            case "assessment": {
                Map<String, Object> assessment = ok("Assessment");
                String topic = form.getOrDefault("topic_id", "0");
                assessment.put("data", Map.of("url", baseUrl() + "assessment/" + topic, "exam_code", "EX" + topic,
                        "pass_code", String.valueOf(Math.abs(topic.hashCode()) % 10000), "report", baseUrl() + "report/" + topic));
                return assessment;
            }
            default:
                return null;
        }
    }

    /** Null when the user may go on; else the refusal (code 555: signed in on another device). */
    private Object checkUser(User user, Map<String, String> form) {
        if (user == null) return fail(404, "This mobile number is not registered.");
        if (!user.device.isEmpty() && !user.device.equals(form.getOrDefault("device_id", ""))) {
            Map<String, Object> other = ok("You are signed in on another device. Please sign in again.");
            other.put("code", 555);
            return other;
        }
        return null;
    }

    private List<Map<String, Object>> grades(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String grade : user.grades) {
            list.add(Map.of("id", user.id, "mcm_code", user.schoolCode == null ? "" : user.schoolCode, "grade", grade,
                    "mobile", user.mobile, "sections", "A", "app_type", "AVS"));
        }
        return list;
    }

    static int firstSubjectId(String grade) {
        return (Integer.parseInt(grade) - 6) * SUBJECTS.length + 1;
    }

    /** The ISBN-13 of a subject's book, with its check digit. */
    public static String isbn(int subjectId) {
        String digits = String.format("978817450%03d", subjectId);
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return digits + (10 - sum % 10) % 10;
    }

    private List<Map<String, Object>> subjects(String grade) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!grade.matches("[678]")) return list;
        for (int i = 0; i < SUBJECTS.length; i++) {
            int id = firstSubjectId(grade) + i;
            list.add(Map.of("id", id, "grade", grade, "subject_name", SUBJECTS[i], "isbn", isbn(id)));
        }
        return list;
    }

    private List<Map<String, Object>> topics(String grade, int subjectId) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (!grade.matches("[678]") || subjectId < firstSubjectId(grade) || subjectId >= firstSubjectId(grade) + SUBJECTS.length) {
            return list;
        }
        String subject = SUBJECTS[subjectId - firstSubjectId(grade)];
        for (int chapter = 1; chapter <= 2; chapter++) {
            List<Map<String, Object>> subTopics = new ArrayList<>();
            for (int part = 1; part <= 2; part++) {
                int id = subjectId * 100 + chapter * 10 + part;
                subTopics.add(Map.of("id", id, "sub_topic_name", subject + " " + chapter + "." + part,
                        "sub_topic_video", baseUrl() + "videos/" + id + ".mp4",
                        "video_type", chapter == 1 && part == 1 ? "Free" : "Paid",
                        "updated_at", videoUpdatedAt.getOrDefault(id, "2024-06-01")));
            }
            list.add(Map.of("grade", Integer.parseInt(grade), "subject_id", String.valueOf(subjectId), "chapter_no", chapter,
                    "topic_name", "Chapter " + chapter + " of " + subject, "sub_topics", subTopics));
        }
        return list;
    }

    private void sendVideo(HttpExchange exchange, String path) throws IOException {
        String id = path.substring("videos/".length()).replace(".mp4", "");
        if (!id.matches("\\d+")) {
            send(exchange, 404, "");
            return;
        }
        // The body is VIDEO_SIZE (64 KiB) of pseudo-random bytes seeded by the numeric id rather
        // than an encoded MP4, though it is labelled video/mp4. A given id gives the same bytes on
        // every call.
        byte[] video = new byte[VIDEO_SIZE];
        new java.util.Random(Long.parseLong(id)).nextBytes(video);
        exchange.getResponseHeaders().add("Content-Type", "video/mp4");
        exchange.sendResponseHeaders(200, video.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(video);
        }
    }

    private static Map<String, Object> ok(String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("error", false);
        map.put("code", 200);
        map.put("message", message);
        return map;
    }

    private static Map<String, Object> fail(int code, String message) {
        Map<String, Object> map = ok(message);
        map.put("error", true);
        map.put("code", code);
        return map;
    }

    private static Map<String, Object> withData(Object data) {
        Map<String, Object> map = ok("Success");
        map.put("data", data);
        return map;
    }

    private static List<Map<String, Object>> rows(String[][] values, String... keys) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] row : values) {
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < keys.length; i++) map.put(keys[i], row[i]);
            list.add(map);
        }
        return list;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java apiserver.ApiServer [port] */
    public static void main(String[] args) throws IOException {
        String url = new ApiServer(System.out).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at " + url);
    }
}
