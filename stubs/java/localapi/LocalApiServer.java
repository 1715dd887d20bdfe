// Stand-in for the app's backend server (outside code that can't be had here), written from the
// app's calls in ApiServices.kt: only the endpoints and fields the app uses, data kept in memory
// and loaded from a seed file at start. Listens on loopback only.
package localapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalApiServer {

    // ---- data kept in memory (field names follow the seed file) ----
    static final class Tuya { String uid = "", username = "", password = ""; }

    static final class User {
        String userId, fullName, email, mobileNumber, username, password, profilePicture = "";
        Tuya tuya = new Tuya();
        transient Set<String> fcmTokens = new LinkedHashSet<>();
        transient boolean orderActive;
        transient int limitDevice;
        transient String ezvizAccessToken, tokenCreatedAt;
    }

    static final class Camera {
        String userId, serial, brand = "bardi", name = "", category = "sp", icon = "", createdAt;
        boolean online;
        transient String disableNotification = "[]";
        transient boolean planActive, recording = true;
        transient long planExpire;
    }

    static final class Alarm {
        String alarmId, userId, deviceSerial, channelName = "", alarmTime, alarmType = "", describe = "tuya",
                message = "", picture_shortUrl = "";
        int isread;
    }

    static final class Sharing {
        int id;
        String userId, username, password, relationName = "", createdAt, updatedAt;
        List<String> cameraShared = new ArrayList<>();
    }

    static final class Seed {
        List<User> users = new ArrayList<>();
        List<Camera> cameras = new ArrayList<>();
        List<Alarm> alarms = new ArrayList<>();
        List<Sharing> sharing = new ArrayList<>();
    }

    record History(int id, String userId, String message, String historyType, String createdAt) {}

    /** A logged-in session: the owner's userId, plus the sharing account when one logged in. */
    record Session(String userId, Sharing sharing) {}

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY_ID = DateTimeFormatter.ofPattern("d MMMM yyyy", new Locale("in"));
    private static final List<String> TUYA_BRANDS = List.of("bardi", "den", "handyman", "hannochs", "arbit", "tuya");

    private final List<User> users;
    private final List<Camera> cameras;
    private final List<Alarm> alarms;
    private final List<Sharing> sharings;
    private final List<History> history = new ArrayList<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final String authCredential;
    private int nextHistoryId = 1, nextSharingId = 1;
    private HttpServer server;
    private ExecutorService executor;

    private LocalApiServer(Seed seed, String authCredential) {
        this.users = seed.users;
        this.cameras = seed.cameras;
        this.alarms = seed.alarms;
        this.sharings = seed.sharing == null ? new ArrayList<>() : seed.sharing;
        this.authCredential = authCredential;
        String now = nowIso();
        for (Sharing s : sharings) nextSharingId = Math.max(nextSharingId, s.id + 1);
        for (Sharing s : sharings) {
            if (s.id < 1) s.id = nextSharingId++;
            if (s.cameraShared == null) s.cameraShared = new ArrayList<>();
            if (s.createdAt == null) s.createdAt = now;
            if (s.updatedAt == null) s.updatedAt = s.createdAt;
        }
        for (Camera c : cameras) if (c.createdAt == null) c.createdAt = now;
        // Each account gets a new random EZVIZ access token at every start, so tokens change
        // between runs and are not issued by EZVIZ, unlike the backend's, which the EZVIZ service
        // accepts.
        for (User u : users) { u.ezvizAccessToken = "at." + randomHex(16); u.tokenCreatedAt = now; }
    }

    // ---- public API ----

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with the data of the seed file. */
    public static LocalApiServer start(int port, Path seedFile) throws IOException {
        Seed seed;
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(r, Seed.class);
        }
        LocalApiServer s = new LocalApiServer(seed, setting("api.authCredential", "API_AUTH_CREDENTIAL", "local-auth-credential"));
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "local-api"); t.setDaemon(true); return t; });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** For tests only: sets the account's order (add-device purchase). Unpaid until called. */
    public synchronized void setOrder(String email, boolean active, int limitDevice) {
        User u = users.stream().filter(x -> x.email != null && x.email.equalsIgnoreCase(email)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no account with email " + email));
        u.orderActive = active;
        u.limitDevice = limitDevice;
    }

    /** For tests only: sets the camera's cloud plan (a purchase). Not active until called. */
    public synchronized void setCloudPlan(String serial, boolean active, long expireTimeMs) {
        Camera c = cameras.stream().filter(x -> x.serial.equals(serial)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no camera " + serial));
        c.planActive = active;
        c.planExpire = expireTimeMs;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(setting("api.port", "API_PORT", "8080"));
        Path seed = Path.of(setting("seed.file", "SEED_FILE", "stubs/seed.json"));
        LocalApiServer s = start(port, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Local API server listening on http://127.0.0.1:" + s.port() + "/ (seed " + seed + ")");
        new CountDownLatch(1).await();
    }

    private static String setting(String property, String env, String fallback) {
        String v = System.getProperty(property);
        if (v == null || v.isEmpty()) v = System.getenv(env);
        return v == null || v.isEmpty() ? fallback : v;
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Request req = new Request(ex);
            synchronized (this) {
                body = route(ex.getRequestMethod().toUpperCase(Locale.ROOT), path, req);
            }
        } catch (ApiError e) {
            status = e.status;
            body = map("code", e.status, "success", false, "message", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = map("code", 500, "success", false, "message", "Server error: " + e);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** Query and form fields (URL-decoded), the raw body and the headers of one request. */
    static final class Request {
        final HttpExchange ex;
        final Map<String, String> params = new HashMap<>();
        final String body;

        Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            try (InputStream in = ex.getRequestBody()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            parseForm(ex.getRequestURI().getRawQuery(), params);
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        String ip() { return ex.getRemoteAddress().getAddress().getHostAddress(); }
        boolean jsonBody() { return body.trim().startsWith("{"); }
        void readForm() { parseForm(body, params); }

        JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "Body harus berupa objek JSON");
            }
        }

        String opt(String name) {
            String v = params.get(name);
            return v == null || v.isBlank() ? null : v.trim();
        }

        String need(String name) {
            String v = opt(name);
            if (v == null) throw new ApiError(400, "Parameter " + name + " wajib diisi");
            return v;
        }

        int intParam(String name, int fallback) {
            String v = opt(name);
            if (v == null) return fallback;
            try { return Integer.parseInt(v); } catch (NumberFormatException e) { throw new ApiError(400, name + " harus berupa angka"); }
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    private Object route(String method, String path, Request req) {
        switch (path) {
            case "":
                if (method.equals("GET")) return map("ip", req.ip());
                break;
            case "users/v1/login":
                if (method.equals("POST")) { requireCredential(req); req.readForm(); return loginOwner(req); }
                break;
            case "users/v1/user-sharing/login":
                if (method.equals("POST")) { requireCredential(req); req.readForm(); return loginSharing(req); }
                break;
            case "users/v1/fcm/token":
                if (method.equals("DELETE")) { requireCredential(req); return deleteFcm(req); }
                if (method.equals("PUT")) { Session s = session(req); req.readForm(); return putFcm(s, req); }
                break;
            default:
                if (!path.startsWith("users/v1/") && !path.startsWith("devices/v1/")) break;
                Session s = session(req);
                Object result = routeAuthed(method, path, s, req);
                if (result != null) return result;
        }
        throw new ApiError(path.isEmpty() || known(path) ? 405 : 404, (known(path) ? "Metode tidak didukung: " : "Tidak ditemukan: ") + method + " /" + path);
    }

    private static boolean known(String path) {
        return path.isEmpty() || List.of("users/v1/login", "users/v1/user-sharing/login", "users/v1/fcm/token", "devices/v1/token",
                "devices/v1/camera", "devices/v1/camera/cloud-status", "devices/v1/device", "devices/v1/alarm",
                "users/v1/history", "users/v1/order-status", "users/v1/user-sharing").contains(path);
    }

    private Object routeAuthed(String method, String path, Session s, Request req) {
        if (!method.equals("GET") && !(method.equals("PUT") && path.equals("devices/v1/device") && req.jsonBody())
                && !(method.equals("POST") && path.equals("devices/v1/device"))) req.readForm();
        switch (method + " " + path) {
            case "GET devices/v1/token": return deviceToken(s, req);
            case "GET devices/v1/camera": return ok(cameraList(s, req));
            case "GET devices/v1/camera/cloud-status": return ok(cloudInfo(visibleCamera(s, req, req.need("deviceSerial")), "Aktif", "Tidak Aktif"));
            case "POST devices/v1/device": return addDevice(s, req);
            case "PUT devices/v1/device": return req.jsonBody() ? offlineNotification(s, req) : updateDevice(s, req);
            case "DELETE devices/v1/device": return deleteDevice(s, req);
            case "GET devices/v1/alarm": return ok(alarmPage(s, req));
            case "PUT devices/v1/alarm": return readAlarms(s, req);
            case "DELETE devices/v1/alarm": return deleteAlarms(s, req);
            case "GET users/v1/history": return getHistory(s, req);
            case "POST users/v1/history": return postHistory(s, req);
            case "GET users/v1/order-status": return orderStatus(s, req);
            case "GET users/v1/user-sharing": return ok(ownerOnly(s, req).stream().map(this::sharingJson).toList());
            case "POST users/v1/user-sharing": return createSharing(s, req);
            case "PUT users/v1/user-sharing": return updateSharing(s, req);
            case "DELETE users/v1/user-sharing": return deleteSharing(s, req);
            default: return null;
        }
    }

    // ---- auth ----

    private void requireCredential(Request req) {
        if (!authCredential.equals(req.header("Authorization"))) throw new ApiError(401, "Kredensial aplikasi tidak valid");
    }

    private Session session(Request req) {
        String auth = req.header("Authorization");
        Session s = auth != null && auth.startsWith("Bearer ") ? sessions.get(auth.substring(7).trim()) : null;
        if (s == null) throw new ApiError(401, "Sesi tidak valid atau sudah berakhir, silakan masuk kembali");
        return s;
    }

    /** The userId the request names must be the session's own (owner's) userId. */
    private static void checkUser(Session s, String userId) {
        if (userId != null && !userId.isBlank() && !userId.trim().equals(s.userId())) throw new ApiError(403, "userId tidak sesuai dengan akun yang masuk");
    }

    private User owner(Session s) {
        return users.stream().filter(u -> u.userId.equals(s.userId())).findFirst().orElseThrow(() -> new ApiError(401, "Akun tidak ditemukan"));
    }

    private String newSession(String userId, Sharing sharing) {
        String token = randomHex(32);
        sessions.put(token, new Session(userId, sharing));
        return token;
    }

    // ---- login ----

    private Object loginOwner(Request req) {
        String account = req.need("username"), password = req.need("password");
        User u = users.stream().filter(x -> (account.equalsIgnoreCase(x.email) || account.equals(x.mobileNumber)) && password.equals(x.password))
                .findFirst().orElseThrow(() -> new ApiError(404, "Akun tidak ditemukan atau kata sandi salah"));
        String token = newSession(u.userId, null);
        addHistory(u.userId, "activity@login-user", loginMessage(req, account, "Masuk ke aplikasi"));
        return ok(map("userId", u.userId, "fullName", u.fullName, "mobileNumber", u.mobileNumber, "email", u.email,
                "profilePicture", u.profilePicture, "username", u.username, "userToken", token));
    }

    private Object loginSharing(Request req) {
        String username = req.need("username"), password = req.need("password");
        Sharing sh = sharings.stream().filter(x -> x.username.equals(username) && x.password.equalsIgnoreCase(password))
                .findFirst().orElseThrow(() -> new ApiError(404, "Akun berbagi tidak ditemukan atau kata sandi salah"));
        String token = newSession(sh.userId, sh);
        addHistory(sh.userId, "activity@login-user-sharing", loginMessage(req, username, "Akun berbagi (" + sh.relationName + ") masuk ke aplikasi"));
        return ok(map("id", sh.id, "userId", sh.userId, "username", sh.username, "relationName", sh.relationName, "userToken", token));
    }

    /** The login history message, in the MessageItem shape HistoryAccountAdapter parses. */
    private static String loginMessage(Request req, String username, String text) {
        Instant now = Instant.now();
        return GSON.toJson(map("deviceUser", orDash(req.header("User-Agent")), "device", orDash(req.header("X-App-Version")),
                "location", "-", "time", MINUTE.format(now.atOffset(ZoneOffset.UTC)), "ipUser", req.ip(),
                "username", username, "timestamp", now.toEpochMilli(), "message", text));
    }

    // ---- FCM tokens ----

    private Object putFcm(Session s, Request req) {
        checkUser(s, req.opt("userId"));
        String token = req.need("fcm_token");
        for (User u : users) u.fcmTokens.remove(token);
        owner(s).fcmTokens.add(token);
        return ok(map("userId", s.userId(), "fcm_token", token), "Token FCM disimpan");
    }

    private Object deleteFcm(Request req) {
        String token = req.need("fcm_token");
        boolean removed = false;
        for (User u : users) removed |= u.fcmTokens.remove(token);
        if (!removed) throw new ApiError(404, "Token FCM tidak terdaftar");
        return ok(map("fcm_token", token), "Token FCM dihapus");
    }

    // ---- devices ----

    private Object deviceToken(Session s, Request req) {
        checkUser(s, req.opt("userId"));
        User u = owner(s);
        Map<String, Object> tuya = map("id", users.indexOf(u) + 1, "userId", u.userId, "uid", u.tuya.uid, "username", u.tuya.username,
                "password", u.tuya.password, "createdAt", u.tokenCreatedAt, "updatedAt", u.tokenCreatedAt);
        // expireTime is always seven days after this request, areaDomain is this server's own
        // address taken from the Host header rather than an EZVIZ domain, and accountId is only
        // built from the userId.
        Map<String, Object> ezviz = map("userId", u.userId, "accessToken", u.ezvizAccessToken,
                "expireTime", Instant.now().plus(7, ChronoUnit.DAYS).toEpochMilli(), "areaDomain", "http://" + orDash(req.header("Host")),
                "accountId", "acc-" + u.userId);
        return ok(map("tuyaToken", tuya, "ezvizToken", ezviz));
    }

    /** Cameras the session may see: the owner's, or only the shared ones for a sharing account. */
    private List<Camera> visibleCameras(Session s) {
        return cameras.stream().filter(c -> c.userId.equals(s.userId()) && (s.sharing() == null || s.sharing().cameraShared.contains(c.serial))).toList();
    }

    private Camera visibleCamera(Session s, Request req, String serial) {
        checkUser(s, req.opt("userId"));
        return visibleCameras(s).stream().filter(c -> c.serial.equals(serial)).findFirst()
                .orElseThrow(() -> new ApiError(404, "Perangkat " + serial + " tidak ditemukan"));
    }

    private List<Object> cameraList(Session s, Request req) {
        checkUser(s, req.opt("userId"));
        List<Object> out = new ArrayList<>();
        for (Camera c : visibleCameras(s)) {
            Map<String, Object> m = map("camera_brand", c.brand, "camera_name", c.name, "camera_serial", c.serial, "createdAt", c.createdAt,
                    "cloud_status", map("status", planActive(c) && c.recording ? "enable" : "disable", "expireTime", c.planExpire));
            if (TUYA_BRANDS.contains(c.brand.toLowerCase(Locale.ROOT)))
                m.put("detailTuya", map("online", c.online, "icon", c.icon, "device_name", c.name, "disable_notification", c.disableNotification));
            else
                m.put("detailEzviz", map("deviceType", c.category, "status", c.online ? 1 : 0));
            out.add(m);
        }
        return out;
    }

    private static boolean planActive(Camera c) { return c.planActive && c.planExpire > System.currentTimeMillis(); }

    /** The cloud plan as the app's CloudStatus reads it (status words differ per endpoint). */
    private static Map<String, Object> cloudInfo(Camera c, String activeWord, String inactiveWord) {
        boolean active = planActive(c);
        String until = DAY_ID.format(Instant.ofEpochMilli(c.planExpire).atOffset(ZoneOffset.UTC));
        return map("status", active ? activeWord : inactiveWord, "package", active ? "Penyimpanan Cloud" : "-", "expireTime", c.planExpire,
                "description", active ? "<p>Rekaman cloud untuk <b>" + c.name + "</b> aktif hingga " + until + ".</p>"
                        : "<p>Belum ada paket penyimpanan cloud yang aktif untuk <b>" + c.name + "</b>.</p>");
    }

    private Object addDevice(Session s, Request req) {
        JsonObject b = req.json();
        checkUser(s, str(b, "userId"));
        if (s.sharing() != null) throw new ApiError(403, "Akun berbagi tidak dapat menambah perangkat");
        String serial = str(b, "deviceSerial"), brand = str(b, "brand");
        if (serial == null || serial.isBlank()) throw new ApiError(400, "deviceSerial wajib diisi");
        boolean ezviz = "ezviz".equalsIgnoreCase(brand);
        if (ezviz && (str(b, "validateCode") == null || str(b, "validateCode").isBlank())) throw new ApiError(400, "validateCode wajib diisi");
        String deviceBrand = ezviz ? "ezviz" : orElse(str(b, "device_brand"), "tuya");
        Camera c = cameras.stream().filter(x -> x.serial.equals(serial)).findFirst().orElse(null);
        if (c != null && !c.userId.equals(s.userId())) throw new ApiError(400, "Perangkat sudah terdaftar di akun lain");
        if (c == null) {
            c = new Camera();
            c.userId = s.userId();
            c.serial = serial;
            c.online = true;
            c.createdAt = nowIso();
            c.name = serial;
            cameras.add(c);
        }
        c.brand = deviceBrand;
        c.category = orElse(str(b, "device_category"), c.category);
        c.name = orElse(str(b, "device_name"), c.name);
        return ok(deviceJson(c), "Perangkat ditambahkan");
    }

    private Object updateDevice(Session s, Request req) {
        Camera c = visibleCamera(s, req, req.need("deviceSerial"));
        String name = req.opt("device_name"), cloud = req.opt("cloud_status");
        if (name != null) {
            c.name = name;
            renameInTuyaCloud(c);
            return ok(deviceJson(c), "Nama perangkat diperbarui");
        }
        if (cloud == null) throw new ApiError(400, "device_name atau cloud_status wajib diisi");
        if (cloud.equals("enable")) {
            if (!planActive(c)) throw new ApiError(403, "Paket penyimpanan cloud belum aktif untuk perangkat ini");
            c.recording = true;
        } else if (cloud.equals("disable")) {
            c.recording = false;
        } else throw new ApiError(400, "cloud_status harus enable atau disable");
        return ok(map("cloud_status", GSON.toJson(cloudInfo(c, "enable", "disable"))), "Status cloud diperbarui");
    }

    /**
     * The backend renames a camera of a Tuya brand in the Tuya cloud too: here the Tuya stand-in,
     * where both run in one process (the start command, the tests).
     */
    private static void renameInTuyaCloud(Camera c) {
        if (!TUYA_BRANDS.contains(c.brand.toLowerCase(Locale.ROOT))) return;
        try {
            com.tuya.smart.standin.TuyaCloud.renameDevice(c.serial, c.name);
        } catch (LinkageError e) {
            // run on its own (exec:java), the server has no Android classes for the Tuya stand-in
        }
    }

    private Object offlineNotification(Session s, Request req) {
        JsonObject b = req.json();
        checkUser(s, str(b, "userId"));
        Camera c = visibleCamera(s, req, orElse(str(b, "deviceSerial"), ""));
        JsonElement list = b.get("disable_notification");
        if (list == null || !list.isJsonArray()) throw new ApiError(400, "disable_notification harus berupa array");
        List<String> items = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            if (!e.isJsonPrimitive()) throw new ApiError(400, "disable_notification harus berupa array teks");
            items.add(e.getAsString());
        }
        c.disableNotification = GSON.toJson(items);
        Map<String, Object> m = deviceJson(c);
        m.putAll(map("device_version", "", "device_local_ip", "", "disable_notification", c.disableNotification,
                "cloud_status", planActive(c) && c.recording ? "enable" : "disable"));
        return ok(m, "Notifikasi offline diperbarui");
    }

    private Object deleteDevice(Session s, Request req) {
        if (s.sharing() != null) throw new ApiError(403, "Akun berbagi tidak dapat menghapus perangkat");
        Camera c = visibleCamera(s, req, req.need("deviceSerial"));
        cameras.remove(c);
        for (Sharing sh : sharings) sh.cameraShared.remove(c.serial);
        return ok(deviceJson(c), "Perangkat dihapus");
    }

    private static Map<String, Object> deviceJson(Camera c) {
        return map("userId", c.userId, "deviceSerial", c.serial, "device_brand", c.brand, "device_category", c.category, "device_name", c.name);
    }

    // ---- alarms ----

    private List<Alarm> selectAlarms(Session s, Request req) {
        checkUser(s, req.opt("userId"));
        Set<String> serials = jsonList(req.opt("deviceSerial"), "deviceSerial"), ids = jsonList(req.opt("alarmId"), "alarmId");
        ZoneOffset zone = offset(req.opt("timezoneDate"));
        Instant from = date(req.opt("startDate"), "startDate", zone, 0), to = date(req.opt("endDate"), "endDate", zone, 1);
        return alarms.stream()
                .filter(a -> a.userId.equals(s.userId()) && (s.sharing() == null || s.sharing().cameraShared.contains(a.deviceSerial)))
                .filter(a -> serials == null || serials.contains(a.deviceSerial))
                .filter(a -> ids == null || ids.contains(a.alarmId))
                .filter(a -> from == null || !time(a).isBefore(from))
                .filter(a -> to == null || time(a).isBefore(to))
                .sorted(Comparator.comparing(LocalApiServer::time).reversed().thenComparing(a -> a.alarmId))
                .toList();
    }

    private Map<String, Object> alarmPage(Session s, Request req) {
        List<Alarm> all = selectAlarms(s, req);
        boolean paged = req.opt("page") != null || req.opt("size") != null;
        int page = req.intParam("page", 1), size = req.intParam("size", 20);
        if (page < 1 || size < 1) throw new ApiError(400, "page dan size harus >= 1");
        List<Alarm> part = !paged ? all : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        List<Object> list = new ArrayList<>();
        for (Alarm a : part) {
            list.add(map("alarmId", a.alarmId, "userId", a.userId, "deviceSerial", a.deviceSerial, "channelName", a.channelName, "crypt", "",
                    "picture_shortUrl", a.picture_shortUrl, "picture_url", a.picture_shortUrl, "picture_id", a.alarmId,
                    "alarmTime", a.alarmTime.substring(0, 19), "alarmType", a.alarmType, "describe", a.describe, "message", a.message, "isread", a.isread));
        }
        int perPage = paged ? size : Math.max(1, all.size());
        return map("list", list, "totalPage", (all.size() + perPage - 1) / perPage, "totalData", all.size());
    }

    private List<Alarm> listedAlarms(Session s, Request req) {
        req.need("alarmId");
        List<Alarm> found = selectAlarms(s, req);
        if (found.isEmpty()) throw new ApiError(404, "Notifikasi tidak ditemukan");
        return found;
    }

    private Object readAlarms(Session s, Request req) {
        int isRead = req.intParam("isRead", 1);
        if (isRead != 0 && isRead != 1) throw new ApiError(400, "isRead harus 0 atau 1");
        for (Alarm a : listedAlarms(s, req)) a.isread = isRead;
        return ok(null, "Notifikasi diperbarui");
    }

    private Object deleteAlarms(Session s, Request req) {
        alarms.removeAll(listedAlarms(s, req));
        return ok(null, "Notifikasi dihapus");
    }

    private static Instant time(Alarm a) {
        return LocalDateTime.parse(a.alarmTime.substring(0, 19)).toInstant(ZoneOffset.UTC);
    }

    /** A JSON array text such as ["a","b"] (a bare value counts as one item); null when absent. */
    private static Set<String> jsonList(String raw, String name) {
        if (raw == null) return null;
        if (!raw.startsWith("[")) return Set.of(raw);
        try {
            Set<String> out = new HashSet<>();
            for (JsonElement e : JsonParser.parseString(raw).getAsJsonArray()) out.add(e.getAsString());
            return out;
        } catch (RuntimeException e) {
            throw new ApiError(400, name + " harus berupa array JSON");
        }
    }

    private static ZoneOffset offset(String tz) {
        if (tz == null) return ZoneOffset.UTC;
        try {
            return ZoneOffset.of(tz.startsWith("+") || tz.startsWith("-") ? tz : "+" + tz);
        } catch (RuntimeException e) {
            throw new ApiError(400, "timezoneDate tidak valid: " + tz);
        }
    }

    /** Start of the given day (plusDays 0) or of the day after it (plusDays 1), in the zone. */
    private static Instant date(String day, String name, ZoneOffset zone, int plusDays) {
        if (day == null) return null;
        try {
            return LocalDate.parse(day).plusDays(plusDays).atStartOfDay().toInstant(zone);
        } catch (RuntimeException e) {
            throw new ApiError(400, name + " harus berformat yyyy-MM-dd");
        }
    }

    // ---- history and order ----

    private void addHistory(String userId, String type, String message) {
        history.add(new History(nextHistoryId++, userId, message, type, nowIso()));
    }

    private Object getHistory(Session s, Request req) {
        checkUser(s, req.opt("userId"));
        String type = req.opt("historyType");
        List<History> rows = history.stream().filter(h -> h.userId().equals(s.userId()) && (type == null || h.historyType().equals(type)))
                .sorted(Comparator.comparingInt(History::id).reversed()).toList();
        return ok(rows);
    }

    private Object postHistory(Session s, Request req) {
        checkUser(s, req.opt("userId"));
        String message = req.need("message"), type = req.need("historyType");
        addHistory(s.userId(), type, message);
        return ok(history.get(history.size() - 1), "Riwayat disimpan");
    }

    private Object orderStatus(Session s, Request req) {
        User u = owner(s);
        String email = req.opt("email");
        if (email != null && !email.equals("null") && !email.equalsIgnoreCase(u.email)) throw new ApiError(403, "Email tidak sesuai dengan akun yang masuk");
        return ok(map("limitDevice", u.limitDevice, "orderActive", u.orderActive));
    }

    // ---- sharing accounts ----

    private List<Sharing> ownerOnly(Session s, Request req) {
        checkUser(s, req.opt("userId"));
        if (s.sharing() != null) throw new ApiError(403, "Akun berbagi tidak dapat mengelola akun berbagi");
        return sharings.stream().filter(x -> x.userId.equals(s.userId())).toList();
    }

    private Sharing ownSharing(Session s, Request req) {
        String username = req.need("username");
        return ownerOnly(s, req).stream().filter(x -> x.username.equals(username)).findFirst()
                .orElseThrow(() -> new ApiError(404, "Akun berbagi " + username + " tidak ditemukan"));
    }

    private Map<String, Object> sharingJson(Sharing x) {
        return map("id", x.id, "userId", x.userId, "username", x.username, "relationName", x.relationName,
                "cameraShared", GSON.toJson(x.cameraShared), "createdAt", x.createdAt, "updatedAt", x.updatedAt);
    }

    /** cameraShared as JSON array text, each serial one of the owner's cameras. */
    private List<String> sharedCameras(Session s, String raw) {
        Set<String> serials = jsonList(raw, "cameraShared");
        List<String> out = new ArrayList<>();
        for (String serial : serials) {
            if (cameras.stream().noneMatch(c -> c.serial.equals(serial) && c.userId.equals(s.userId())))
                throw new ApiError(400, "Kamera " + serial + " bukan milik akun ini");
            out.add(serial);
        }
        out.sort(null);
        return out;
    }

    private static void checkPassword(String md5) {
        if (!md5.matches("(?i)[0-9a-f]{32}")) throw new ApiError(400, "password harus berupa hash MD5 (hex)");
    }

    private Object createSharing(Session s, Request req) {
        ownerOnly(s, req);
        String username = req.need("username"), password = req.need("password"), relation = req.need("relationName");
        checkPassword(password);
        if (sharings.stream().anyMatch(x -> x.username.equals(username))) throw new ApiError(400, "Username " + username + " sudah digunakan");
        Sharing x = new Sharing();
        x.id = nextSharingId++;
        x.userId = s.userId();
        x.username = username;
        x.password = password;
        x.relationName = relation;
        x.cameraShared = req.opt("cameraShared") == null ? new ArrayList<>() : sharedCameras(s, req.opt("cameraShared"));
        x.createdAt = x.updatedAt = nowIso();
        sharings.add(x);
        return ok(sharingJson(x), "Akun berbagi dibuat");
    }

    private Object updateSharing(Session s, Request req) {
        Sharing x = ownSharing(s, req);
        String password = req.opt("password"), relation = req.opt("relationName"), shared = req.opt("cameraShared");
        if (password != null) { checkPassword(password); x.password = password; }
        if (relation != null) x.relationName = relation;
        if (shared != null) x.cameraShared = sharedCameras(s, shared);
        x.updatedAt = nowIso();
        return ok(sharingJson(x), "Akun berbagi diperbarui");
    }

    private Object deleteSharing(Session s, Request req) {
        Sharing x = ownSharing(s, req);
        sharings.remove(x);
        sessions.values().removeIf(v -> v.sharing() == x);
        return ok(sharingJson(x), "Akun berbagi dihapus");
    }

    // ---- helpers ----

    private static Map<String, Object> ok(Object data) { return ok(data, "Berhasil"); }

    private static Map<String, Object> ok(Object data, String message) {
        Map<String, Object> m = map("code", 200, "success", true, "message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw new ApiError(400, key + " harus berupa teks");
        return e.getAsString();
    }

    private static String orElse(String v, String fallback) { return v == null || v.isBlank() ? fallback : v; }

    private static String orDash(String v) { return orElse(v, "-"); }

    private static String nowIso() { return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(); }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
