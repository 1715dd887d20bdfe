// Stands in for the Tuya SDK (a device host that can't be had here): the in-memory cloud behind it, written from the app's calls.
package com.tuya.smart.standin;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCPTZ;
import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.android.device.enums.DataTypeEnum;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.TimerTask;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state every stand-in class answers from: accounts, homes, devices with their data points,
 * timers, firmware, PTZ points, cloud-storage status and pairing tokens. The seed file fills it;
 * the static hooks at the bottom let a test change it. Callbacks go to the main thread.
 */
public final class TuyaCloud {
    private TuyaCloud() {}

    public static final int CLOUD_NOT_PURCHASED = 10001;
    static final Set<String> TUYA_BRANDS =
            new HashSet<>(Arrays.asList("bardi", "den", "handyman", "hannochs", "arbit", "tuya"));
    private static final Object LOCK = new Object();
    private static Handler main;

    static final class Account {
        String uid;
        String password;
        final Set<String> logins = new HashSet<>();
        final List<Home> homes = new ArrayList<>();
    }

    static final class Home {
        long id;
        String name;
        final List<String> devIds = new ArrayList<>();
    }

    static final class Dev {
        DeviceBean bean;
        String latestFw = "1.1.0";
        int cloudStatus = CLOUD_NOT_PURCHASED;
        final Map<String, Object> ptz = new HashMap<>();
        final List<CollectionPointBean> sites = new ArrayList<>();
        final Map<String, List<TimerTask.Timer>> timers = new HashMap<>();
    }

    private static final List<Account> ACCOUNTS = new ArrayList<>();
    private static final Map<String, Dev> DEVS = new LinkedHashMap<>();
    private static final Map<String, List<DeviceApi>> LISTENERS = new HashMap<>();
    private static final Map<String, Long> TOKEN_HOME = new HashMap<>();
    private static final Map<String, String> TOKEN_DEV = new HashMap<>();
    private static Account current;
    private static long nextId = 1000;

    static { loadSeed(); }

    // ---------------------------------------------------------------- main thread

    static Handler handler() {
        synchronized (LOCK) {
            if (main == null || main.getLooper() != Looper.getMainLooper()) main = new Handler(Looper.getMainLooper());
            return main;
        }
    }

    public static void post(Runnable r) { handler().post(r); }

    static void error(final IResultCallback cb, final String code, final String msg) {
        if (cb != null) post(new Runnable() { public void run() { cb.onError(code, msg); } });
    }

    static void success(final IResultCallback cb) {
        if (cb != null) post(new Runnable() { public void run() { cb.onSuccess(); } });
    }

    // ---------------------------------------------------------------- seed

    private static void loadSeed() {
        String path = System.getProperty("seed.file");
        if (path == null || path.isEmpty()) path = System.getenv("SEED_FILE");
        if (path == null || path.isEmpty()) path = "stubs/seed.json";
        File f = new File(path);
        if (!f.isFile()) return;
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            Map<String, Account> byUser = new HashMap<>();
            for (JsonElement e : arr(root, "users")) {
                if (!e.isJsonObject()) continue;
                JsonObject u = e.getAsJsonObject();
                JsonObject t = u.has("tuya") && u.get("tuya").isJsonObject() ? u.getAsJsonObject("tuya") : null;
                if (t == null) continue;
                String uid = str(t, "uid"), name = str(t, "username"), pwd = str(t, "password");
                if (uid == null) uid = name;
                if (uid == null || pwd == null) continue;
                Account a = null;
                for (Account x : ACCOUNTS) if (x.uid.equals(uid)) a = x;
                if (a == null) {
                    a = new Account();
                    a.uid = uid;
                    a.password = pwd;
                    ACCOUNTS.add(a);
                }
                a.logins.add(uid.toLowerCase(Locale.ROOT));
                if (name != null) a.logins.add(name.toLowerCase(Locale.ROOT));
                String userId = str(u, "userId");
                if (userId != null) byUser.put(userId, a);
            }
            for (JsonElement e : arr(root, "cameras")) {
                if (!e.isJsonObject()) continue;
                JsonObject c = e.getAsJsonObject();
                Account a = byUser.get(str(c, "userId"));
                String serial = str(c, "serial"), brand = str(c, "brand");
                if (a == null || serial == null || brand == null
                        || !TUYA_BRANDS.contains(brand.toLowerCase(Locale.ROOT))) continue;
                String online = str(c, "online");
                Home h = a.homes.isEmpty() ? newHome(a, "My Home") : a.homes.get(0);
                Dev d = newDev(h, serial, str(c, "name"), str(c, "category"), str(c, "icon"),
                        online == null || Boolean.parseBoolean(online) || "1".equals(online));
                // A camera's own data points beside the common ones (e.g. zoom_control: "1" zooms in, "0" out).
                if (c.has("dps") && c.get("dps").isJsonObject())
                    for (Map.Entry<String, JsonElement> dp : c.getAsJsonObject("dps").entrySet()) d.bean.getDps().put(dp.getKey(), plain(dp.getValue()));
            }
        } catch (Exception ex) {
            System.err.println("Tuya stand-in: seed " + f + " not read: " + ex);
        }
    }

    private static Iterable<JsonElement> arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new ArrayList<JsonElement>();
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }

    private static Home newHome(Account a, String name) {
        Home h = new Home();
        h.id = ++nextId;
        h.name = name;
        a.homes.add(h);
        return h;
    }

    private static Dev newDev(Home h, String id, String name, String category, String icon, boolean online) {
        long n = ++nextId;
        Dev d = new Dev();
        d.bean = new DeviceBean(id);
        d.bean.setName(name != null ? name : "Smart Camera");
        d.bean.setDeviceCategory(category != null ? category : "sp");
        d.bean.setIconUrl(icon != null ? icon : "");
        d.bean.setIsOnline(online);
        // Every device gets this fixed time zone, and the fixed software version on the next line.
        // A real device's bean carries whatever its own cloud record holds.
        d.bean.setTimezoneId("Asia/Jakarta");
        d.bean.setVerSw("1.0.0");
        d.bean.setIp("192.168." + (n / 250 % 250) + "." + (n % 250 + 2));
        d.bean.setMac(String.format(Locale.ROOT, "7c:f6:66:%02x:%02x:%02x", (n >> 16) & 255, (n >> 8) & 255, n & 255));
        Object[] dps = {"101", true, "103", false, "105", false, "106", "1", "108", "0", "109", "32000000|1200000|30800000",
                "110", 1, "111", false, "116", true, "119", "0", "134", false, "150", true, "151", "1", "161", false, "170", false};
        for (int i = 0; i < dps.length; i += 2) d.bean.getDps().put((String) dps[i], dps[i + 1]);
        d.ptz.put("memory_point_set", "");
        d.ptz.put("cruise_switch", false);
        d.ptz.put("cruise_mode", "0");
        d.ptz.put("cruise_time_mode", "0");
        d.ptz.put("cruise_time", "{\"t_start\":\"00:00\",\"t_end\":\"23:59\"}");
        DEVS.put(id, d);
        h.devIds.add(id);
        return d;
    }

    // ---------------------------------------------------------------- lookups

    /** A device of the signed-in account, or null. */
    static Dev mine(String devId) {
        synchronized (LOCK) {
            if (current == null || devId == null) return null;
            for (Home h : current.homes) if (h.devIds.contains(devId)) return DEVS.get(devId);
            return null;
        }
    }

    /** A device anywhere in the cloud (cameras answer whoever reaches them), or null. */
    static Dev any(String devId) {
        synchronized (LOCK) { return devId == null ? null : DEVS.get(devId); }
    }

    private static Home home(long id) {
        if (current != null) for (Home h : current.homes) if (h.id == id) return h;
        return null;
    }

    private static HomeBean homeBean(Home h) {
        List<DeviceBean> list = new ArrayList<>();
        for (String id : h.devIds) if (DEVS.containsKey(id)) list.add(DEVS.get(id).bean);
        return new HomeBean(h.id, h.name, list);
    }

    /** The first home of the signed-in account, 0 when there is none. */
    public static long currentHomeId() {
        synchronized (LOCK) { return current == null || current.homes.isEmpty() ? 0 : current.homes.get(0).id; }
    }

    /** The devices of the signed-in account's homes. */
    public static List<DeviceBean> myDevices() {
        synchronized (LOCK) {
            List<DeviceBean> list = new ArrayList<>();
            if (current != null) for (Home h : current.homes) list.addAll(homeBean(h).getDeviceList());
            return list;
        }
    }

    /** An activation token for the current home (null when signed out or without a home). */
    public static String newToken(long homeId) {
        synchronized (LOCK) {
            if (home(homeId) == null) return null;
            String token = "standin" + (++nextId);
            TOKEN_HOME.put(token, homeId);
            return token;
        }
    }

    /**
     * Pairs one new camera: into the home of the token (or the given home, or the first one). One
     * token pairs one camera, so an activator started again with the same token finds the same one.
     */
    public static DeviceBean pair(String token, long homeId) {
        synchronized (LOCK) {
            if (current == null) return null;
            boolean keyed = token != null && !token.isEmpty();
            if (keyed && TOKEN_DEV.containsKey(token) && DEVS.containsKey(TOKEN_DEV.get(token)))
                return DEVS.get(TOKEN_DEV.get(token)).bean;
            Home h = home(keyed && TOKEN_HOME.containsKey(token) ? TOKEN_HOME.get(token) : homeId);
            if (h == null && homeId == 0 && !current.homes.isEmpty()) h = current.homes.get(0);
            if (h == null) return null;
            Dev d = newDev(h, "tycam" + (nextId + 1), "Smart Camera", "sp", "", true);
            if (keyed) TOKEN_DEV.put(token, d.bean.getDevId());
            return d.bean;
        }
    }

    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) return e.toString();
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (!p.isNumber()) return p.getAsString();
        BigDecimal n = p.getAsBigDecimal();
        try { return n.intValueExact(); } catch (ArithmeticException ignore) { }
        try { return n.longValueExact(); } catch (ArithmeticException ignore) { }
        return n.doubleValue();
    }

    /** Stores data points and reports them to every listener of the device. */
    static boolean applyDps(String devId, String json) {
        JsonObject o;
        try { o = JsonParser.parseString(json).getAsJsonObject(); } catch (Exception e) { return false; }
        Dev d = any(devId);
        if (d == null) return false;
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            Object v = plain(en.getValue());
            if (v != null) d.bean.getDps().put(en.getKey(), v);
        }
        final String dpStr = o.toString();
        for (final DeviceApi api : listeners(devId)) {
            post(new Runnable() { public void run() { IDevListener l = api.listener; if (l != null) l.onDpUpdate(api.devId, dpStr); } });
        }
        return true;
    }

    private static List<DeviceApi> listeners(String devId) {
        synchronized (LOCK) {
            List<DeviceApi> l = LISTENERS.get(devId);
            return l == null ? new ArrayList<DeviceApi>() : new ArrayList<>(l);
        }
    }

    // ---------------------------------------------------------------- user, homes, data

    public static final class UserApi {
        public boolean isLogin() { synchronized (LOCK) { return current != null; } }

        public User getUser() { synchronized (LOCK) { return current == null ? null : new User(current.uid); } }

        /**
         * The country code is ignored in this stub: any account listed in the seed signs in with a
         * matching login and password whatever code is passed. The Tuya SDK uses the country code
         * to choose the region the account lives in.
         */
        public void loginWithEmail(String countryCode, String email, String password, ILoginCallback cb) { login(email, password, cb); }

        /**
         * As with email, the country code is ignored here. Only the lowercased uid or username and
         * an exact password match decide the result.
         */
        public void loginWithUid(String countryCode, String uid, String password, ILoginCallback cb) { login(uid, password, cb); }

        private void login(String id, String password, final ILoginCallback cb) {
            Account found = null;
            synchronized (LOCK) {
                for (Account a : ACCOUNTS)
                    if (id != null && a.logins.contains(id.toLowerCase(Locale.ROOT)) && a.password.equals(password)) found = a;
                if (found != null) current = found;
            }
            final User user = found == null ? null : new User(found.uid);
            post(new Runnable() {
                public void run() {
                    if (user != null) cb.onSuccess(user);
                    else cb.onError("USER_PASSWD_WRONG", "Incorrect account or password");
                }
            });
        }

        public void logout(final ILogoutCallback cb) {
            synchronized (LOCK) { current = null; }
            if (cb != null) post(new Runnable() { public void run() { cb.onSuccess(); } });
        }
    }

    public static final class HomeManagerApi {
        /**
         * Only the name and the current account are used. The longitude, latitude, geo name and
         * room list are dropped, so the home this stub returns has no rooms. In the Tuya SDK,
         * createHome creates the listed rooms and keeps the location with the home.
         */
        public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                               final ITuyaHomeResultCallback cb) {
            final HomeBean bean;
            synchronized (LOCK) { bean = current == null ? null : homeBean(newHome(current, name)); }
            post(new Runnable() {
                public void run() {
                    if (bean != null) cb.onSuccess(bean); else cb.onError("USER_SESSION_LOSS", "Not signed in");
                }
            });
        }

        public void queryHomeList(final ITuyaGetHomeListCallback cb) {
            final List<HomeBean> list = new ArrayList<>();
            final boolean in;
            synchronized (LOCK) {
                in = current != null;
                if (in) for (Home h : current.homes) list.add(homeBean(h));
            }
            post(new Runnable() {
                public void run() { if (in) cb.onSuccess(list); else cb.onError("USER_SESSION_LOSS", "Not signed in"); }
            });
        }

        public void onDestroy() { }
    }

    public static final class HomeApi {
        private final long homeId;

        public HomeApi(long homeId) { this.homeId = homeId; }

        public void getHomeDetail(final ITuyaHomeResultCallback cb) {
            final HomeBean bean;
            synchronized (LOCK) { Home h = home(homeId); bean = h == null ? null : homeBean(h); }
            post(new Runnable() {
                public void run() { if (bean != null) cb.onSuccess(bean); else cb.onError("HOME_NOT_EXIST", "Home not found"); }
            });
        }
    }

    public static final class DataApi {
        public DeviceBean getDeviceBean(String devId) { Dev d = mine(devId); return d == null ? null : d.bean; }

        public Map<String, SchemaBean> getSchema(String devId) {
            Dev d = mine(devId);
            if (d == null) return null;
            Map<String, SchemaBean> schema = new LinkedHashMap<>();
            // Each data point seen in the device's current dps map is reported with one object
            // type, and nothing more. The Tuya SDK's schema gives each point its own declared
            // type, mode and range. A point that has not been set yet, by the seed, the defaults
            // or a publish, has no schema entry here.
            for (String id : d.bean.getDps().keySet()) schema.put(id, new SchemaBean(id, DataTypeEnum.OBJ.getType()));
            return schema;
        }
    }

    // ---------------------------------------------------------------- one device

    public static final class DeviceApi implements ITuyaDevice {
        final String devId;
        volatile IDevListener listener;

        public DeviceApi(String devId) { this.devId = devId; }

        @Override public void registerDevListener(IDevListener l) {
            listener = l;
            synchronized (LOCK) {
                List<DeviceApi> list = LISTENERS.get(devId);
                if (list == null) LISTENERS.put(devId, list = new CopyOnWriteArrayList<>());
                if (!list.contains(this)) list.add(this);
            }
        }

        @Override public void unRegisterDevListener() {
            listener = null;
            synchronized (LOCK) { List<DeviceApi> list = LISTENERS.get(devId); if (list != null) list.remove(this); }
        }

        /**
         * The publish mode is ignored. Every accepted publish is stored at once and reported to
         * listeners on the main thread, with no LAN or cloud route and no device round trip.
         * Success is posted before the listeners' onDpUpdate, so a caller sees its callback first.
         */
        @Override public void publishDps(String dps, TYDevicePublishModeEnum mode, IResultCallback cb) {
            if (mine(devId) == null) { error(cb, "DEVICE_NOT_EXIST", "Device not found"); return; }
            if (dps == null) { error(cb, "PARAM_ILLEGAL", "Invalid data points"); return; }
            JsonObject o;
            try { o = JsonParser.parseString(dps).getAsJsonObject(); } catch (Exception e) { error(cb, "PARAM_ILLEGAL", "Invalid data points"); return; }
            success(cb);
            applyDps(devId, o.toString());
            if (Boolean.TRUE.equals(plain(o.get("111")))) formatSdCard(devId);
        }

        /** The camera formats its SD card: 117 reports the progress; at 100 the used space in 109 is free. */
        private static void formatSdCard(final String devId) {
            for (int p = 25; p <= 100; p += 25) {
                final int progress = p;
                post(new Runnable() {
                    public void run() {
                        Dev d = any(devId);
                        if (d == null) return;
                        String total = String.valueOf(d.bean.getDps().get("109")).split("\\|")[0];
                        applyDps(devId, progress < 100 ? "{\"117\":" + progress + "}"
                                : "{\"109\":\"" + total + "|0|" + total + "\",\"117\":100}");
                    }
                });
            }
        }

        @Override public void removeDevice(IResultCallback cb) {
            synchronized (LOCK) {
                if (mine(devId) == null) { error(cb, "DEVICE_NOT_EXIST", "Device not found"); return; }
                for (Home h : current.homes) h.devIds.remove(devId);
                DEVS.remove(devId);
            }
            success(cb);
            for (final DeviceApi api : listeners(devId))
                post(new Runnable() { public void run() { IDevListener l = api.listener; if (l != null) l.onRemoved(api.devId); } });
            synchronized (LOCK) { LISTENERS.remove(devId); }
        }
    }

    // ---------------------------------------------------------------- timers

    public static final class TimerApi {
        /**
         * The device type argument is ignored, so a group id is looked up as a device and fails
         * with DEVICE_NOT_EXIST. Timers are kept per task name only for devices of the signed-in
         * account.
         */
        public void getTimerList(String taskName, String devId, TimerDeviceTypeEnum type, final ITuyaDataCallback<TimerTask> cb) {
            Dev d = mine(devId);
            if (d == null) { post(new Runnable() { public void run() { cb.onError("DEVICE_NOT_EXIST", "Device not found"); } }); return; }
            final TimerTask task;
            synchronized (LOCK) {
                List<TimerTask.Timer> l = d.timers.get(taskName);
                task = new TimerTask(l == null ? new ArrayList<TimerTask.Timer>() : new ArrayList<>(l));
            }
            post(new Runnable() { public void run() { cb.onSuccess(task); } });
        }

        public void addTimer(TuyaTimerBuilder b, IResultCallback cb) {
            Dev d = mine(b.getDevId());
            if (d == null) { error(cb, "DEVICE_NOT_EXIST", "Device not found"); return; }
            String time = "";
            try {
                JsonObject o = JsonParser.parseString(b.getActions()).getAsJsonObject();
                if (o.has("time")) time = o.get("time").getAsString();
            } catch (Exception e) { error(cb, "PARAM_ILLEGAL", "Invalid actions"); return; }
            synchronized (LOCK) {
                List<TimerTask.Timer> l = d.timers.get(b.getTaskName());
                if (l == null) d.timers.put(b.getTaskName(), l = new ArrayList<>());
                l.add(new TimerTask.Timer(String.valueOf(++nextId), b.getAliasName(), "", time,
                        b.getLoops() == null ? "0000000" : b.getLoops(), b.getStatus() == 1));
            }
            success(cb);
        }

        /**
         * The type is ignored here as well, and ids not found under any task name are skipped
         * silently rather than reported as an error.
         */
        public void updateTimerStatus(String devId, TimerDeviceTypeEnum type, List<String> ids, TimerUpdateEnum update, IResultCallback cb) {
            Dev d = mine(devId);
            if (d == null) { error(cb, "DEVICE_NOT_EXIST", "Device not found"); return; }
            synchronized (LOCK) {
                for (List<TimerTask.Timer> l : d.timers.values()) {
                    for (TimerTask.Timer t : new ArrayList<>(l)) {
                        if (!ids.contains(t.getTimerId())) continue;
                        if (update == TimerUpdateEnum.DELETE) l.remove(t); else t.setOpen(update == TimerUpdateEnum.OPEN);
                    }
                }
            }
            success(cb);
        }
    }

    // ---------------------------------------------------------------- firmware

    public static final class OtaApi implements ITuyaOta {
        private final String devId;
        private volatile IOtaListener listener;

        public OtaApi(String devId) { this.devId = devId; }

        /** The listener belongs to this instance: only an upgrade started on it reports to it. */
        @Override public void setOtaListener(IOtaListener l) { listener = l; }

        @Override public void getOtaInfo(final IGetOtaInfoCallback cb) {
            final Dev d = mine(devId);
            post(new Runnable() {
                public void run() {
                    if (d == null) { cb.onFailure("DEVICE_NOT_EXIST", "Device not found"); return; }
                    String cur = d.bean.getVerSw();
                    List<UpgradeInfoBean> list = new ArrayList<>();
                    list.add(new UpgradeInfoBean(cur.equals(d.latestFw) ? 0 : 1, d.latestFw, cur));
                    cb.onSuccess(list);
                }
            });
        }

        /**
         * No firmware is sent to the device. Progress runs 20 to 100 in steps of 20 with upgrade
         * type 0, then the version becomes latestFw. This happens even when the device is offline
         * or already on that version.
         */
        @Override public void startOta() {
            final Dev d = mine(devId);
            if (d == null) return;
            for (int p = 20; p <= 100; p += 20) {
                final int progress = p;
                post(new Runnable() { public void run() { IOtaListener l = listener; if (l != null) l.onProgress(0, progress); } });
            }
            post(new Runnable() {
                public void run() {
                    d.bean.setVerSw(d.latestFw);
                    IOtaListener l = listener;
                    if (l != null) l.onSuccess(0);
                }
            });
        }

        @Override public void onDestroy() { listener = null; }
    }

    // ---------------------------------------------------------------- PTZ

    public static final class PtzApi implements ITuyaIPCPTZ {
        private final String devId;

        public PtzApi(String devId) { this.devId = devId; }

        private Dev dev(IResultCallback cb) {
            Dev d = any(devId);
            if (d == null) error(cb, "DEVICE_NOT_EXIST", "Device not found");
            return d;
        }

        @Override public void addCollectionPoint(String name, IResultCallback cb) {
            Dev d = dev(cb);
            if (d == null) return;
            String id;
            synchronized (LOCK) { id = String.valueOf(++nextId); }
            String pic = "";
            if (TuyaSdk.getApplication() != null) {
                File f = new File(TuyaSdk.getApplication().getCacheDir(), "tuya-sites/" + devId + "-" + id + ".jpg");
                if (TuyaCameras.writeJpeg(f)) pic = "file://" + f.getAbsolutePath();
            }
            synchronized (LOCK) { d.sites.add(new CollectionPointBean(id, name, pic, "{}")); }
            success(cb);
        }

        @Override public void requestCollectionPointList(final ITuyaResultCallback<List<CollectionPointBean>> cb) {
            final Dev d = any(devId);
            final List<CollectionPointBean> list = new ArrayList<>();
            // Fresh beans each time, as a device answers each request anew.
            synchronized (LOCK) { if (d != null) for (CollectionPointBean p : d.sites) list.add(new CollectionPointBean(p.getId(), p.getName(), p.getPic(), (String) p.getEncryption())); }
            post(new Runnable() {
                public void run() { if (d != null) cb.onSuccess(list); else cb.onError("DEVICE_NOT_EXIST", "Device not found"); }
            });
        }

        private CollectionPointBean site(Dev d, CollectionPointBean p) {
            for (CollectionPointBean s : d.sites) if (p != null && s.getId().equals(p.getId())) return s;
            return null;
        }

        @Override public void viewCollectionPoint(CollectionPointBean point, IResultCallback cb) {
            Dev d = dev(cb);
            if (d == null) return;
            synchronized (LOCK) {
                if (site(d, point) == null) { error(cb, "POINT_NOT_EXIST", "Point not found"); return; }
                d.ptz.put("memory_point_set", point.getId());
            }
            success(cb);
        }

        @Override public void modifyCollectionPoint(CollectionPointBean point, String name, IResultCallback cb) {
            Dev d = dev(cb);
            if (d == null) return;
            synchronized (LOCK) {
                CollectionPointBean s = site(d, point);
                if (s == null) { error(cb, "POINT_NOT_EXIST", "Point not found"); return; }
                s.setName(name);
            }
            success(cb);
        }

        @Override public void deleteCollectionPoints(List<CollectionPointBean> points, IResultCallback cb) {
            Dev d = dev(cb);
            if (d == null) return;
            synchronized (LOCK) { for (CollectionPointBean p : points) d.sites.remove(site(d, p)); }
            success(cb);
        }

        @Override public boolean querySupportByDPCode(String code) {
            Dev d = any(devId);
            synchronized (LOCK) { return d != null && d.ptz.containsKey(code); }
        }

        @Override public <T> T getCurrentValue(String code, Class<T> type) {
            Dev d = any(devId);
            Object v;
            synchronized (LOCK) { v = d == null ? null : d.ptz.get(code); }
            if (v == null) return null;
            if (type.isInstance(v)) return type.cast(v);
            // Kotlin's Boolean::class.java is the primitive boolean class.
            if (type == boolean.class) { @SuppressWarnings("unchecked") T t = (T) Boolean.valueOf(String.valueOf(v)); return t; }
            if (type == String.class) return type.cast(String.valueOf(v));
            if (type == Boolean.class && v instanceof String) return type.cast(Boolean.valueOf((String) v));
            return null;
        }

        private void put(String code, Object value, IResultCallback cb) {
            Dev d = dev(cb);
            if (d == null) return;
            synchronized (LOCK) { d.ptz.put(code, value); }
            success(cb);
        }

        /** Mode "1" patrols the saved sites: with none saved the camera refuses it (-2002). */
        @Override public void setCruiseMode(String mode, IResultCallback cb) {
            Dev d = any(devId);
            if ("1".equals(mode) && d != null && d.sites.isEmpty()) error(cb, "-2002", "No collection point");
            else put("cruise_mode", mode, cb);
        }

        @Override public void setCruiseTiming(String start, String end, IResultCallback cb) {
            JsonObject o = new JsonObject();
            o.addProperty("t_start", start);
            o.addProperty("t_end", end);
            put("cruise_time", o.toString(), cb);
        }

        @Override public void publishDps(String code, Object value, IResultCallback cb) { put(code, value, cb); }
    }

    // ---------------------------------------------------------------- pairing

    public static final class ActivatorApi {
        public void getActivatorToken(long homeId, final ITuyaActivatorGetToken cb) {
            final String token = newToken(homeId);
            post(new Runnable() {
                public void run() { if (token != null) cb.onSuccess(token); else cb.onFailure("HOME_NOT_EXIST", "No home to pair into"); }
            });
        }

        public ITuyaActivator newMultiActivator(ActivatorBuilder b) { return new Pairing(b.getToken(), b.getListener()); }

        public ITuyaActivator newActivator(ActivatorBuilder b) { return new Pairing(b.getToken(), b.getListener()); }

        public ITuyaActivator newGwSubDevActivator(TuyaGwSubDevActivatorBuilder b) {
            Dev gw = mine(b.getDevId());
            String token = null;
            synchronized (LOCK) {
                if (gw != null && current != null)
                    for (Home h : current.homes) if (h.devIds.contains(b.getDevId())) token = newToken(h.id);
            }
            return new Pairing(token, b.getListener());
        }

        public ITuyaCameraDevActivator newCameraDevActivator(TuyaCameraActivatorBuilder b) { return new CameraPairing(b); }
    }

    public static final class GatewayApi {
        /**
         * This always answers an empty list, whatever gateway the API was made for, so sub-devices
         * are never listed. The Tuya SDK returns the gateway's paired sub-devices.
         */
        public void getSubDevList(final ITuyaDataCallback<List<DeviceBean>> cb) {
            post(new Runnable() { public void run() { cb.onSuccess(new ArrayList<DeviceBean>()); } });
        }
    }

    /** start() finds one new camera: device_find, device_bind_success, then onActiveSuccess. */
    static final class Pairing implements ITuyaActivator {
        private final String token;
        private final ITuyaSmartActivatorListener l;
        private volatile boolean started, stopped;

        Pairing(String token, ITuyaSmartActivatorListener l) { this.token = token; this.l = l; }

        /**
         * No device is searched for and there is no timeout. start() adds a new camera to the
         * token's home at once and posts the three steps in order. A second start() on the same
         * instance does nothing. A new activator with the same token gets the same camera back
         * from pair().
         */
        @Override public void start() {
            if (started || stopped || l == null) return;
            started = true;
            final DeviceBean bean = pair(token, 0);
            post(new Runnable() {
                public void run() {
                    if (stopped) return;
                    if (bean == null) { l.onError("ACTIVE_FAILED", "No signed-in home to pair into"); return; }
                    l.onStep("device_find", bean.getDevId());
                }
            });
            if (bean == null) return;
            post(new Runnable() { public void run() { if (!stopped) l.onStep("device_bind_success", bean); } });
            post(new Runnable() { public void run() { if (!stopped) l.onActiveSuccess(bean); } });
        }

        @Override public void stop() { stopped = true; }

        @Override public void onDestroy() { stopped = true; }
    }

    /** createQRCode() answers the code to show; start() pairs one camera. */
    static final class CameraPairing implements ITuyaCameraDevActivator {
        private final TuyaCameraActivatorBuilder b;
        private volatile boolean started, stopped;

        CameraPairing(TuyaCameraActivatorBuilder b) { this.b = b; }

        @Override public void createQRCode() {
            final ITuyaSmartCameraActivatorListener l = b.getListener();
            JsonObject o = new JsonObject();
            o.addProperty("s", b.getSsid());
            o.addProperty("p", b.getPassword());
            o.addProperty("t", b.getToken());
            final String code = o.toString();
            if (l != null) post(new Runnable() { public void run() { if (!stopped) l.onQRCodeSuccess(code); } });
        }

        /**
         * As in Pairing, no QR scan or network join takes place. A camera is created immediately
         * in the token's home, or the first home when the token is unknown. Only the token is read
         * from the builder here; the ssid and password matter only to createQRCode.
         */
        @Override public void start() {
            final ITuyaSmartCameraActivatorListener l = b.getListener();
            if (started || stopped || l == null) return;
            started = true;
            final DeviceBean bean = pair(b.getToken(), 0);
            post(new Runnable() {
                public void run() {
                    if (stopped) return;
                    if (bean == null) l.onError("ACTIVE_FAILED", "No signed-in home to pair into");
                    else l.onActiveSuccess(bean);
                }
            });
        }

        @Override public void stop() { stopped = true; }

        @Override public void onDestroy() { stopped = true; }
    }

    // ---------------------------------------------------------------- hooks for tests

    /** Drops all state (sessions too) and reads the seed file again. */
    public static void reset() {
        synchronized (LOCK) {
            ACCOUNTS.clear();
            DEVS.clear();
            LISTENERS.clear();
            TOKEN_HOME.clear();
            TOKEN_DEV.clear();
            current = null;
            loadSeed();
        }
    }

    /**
     * Sets what queryCloudServiceStatus answers for a device: 10001 not purchased (the default),
     * 10011 expired, any other code an active plan. Only a test sets this; no seed does.
     */
    public static void setCloudStatus(String devId, int status) {
        Dev d = any(devId);
        if (d != null) d.cloudStatus = status;
    }

    static int cloudStatus(String devId) {
        Dev d = any(devId);
        return d == null ? CLOUD_NOT_PURCHASED : d.cloudStatus;
    }

    /** The device is renamed elsewhere (the backend): its listeners get onDevInfoUpdate, unless the name stays. */
    public static void renameDevice(String devId, String name) {
        Dev d = any(devId);
        if (d == null || d.bean.getName().equals(name)) return;
        d.bean.setName(name);
        for (final DeviceApi api : listeners(devId))
            post(new Runnable() { public void run() { IDevListener l = api.listener; if (l != null) l.onDevInfoUpdate(api.devId); } });
    }

    /** The device goes on- or offline: its listeners get onStatusChanged. */
    public static void setOnline(String devId, final boolean online) {
        Dev d = any(devId);
        if (d == null) return;
        d.bean.setIsOnline(online);
        for (final DeviceApi api : listeners(devId))
            post(new Runnable() { public void run() { IDevListener l = api.listener; if (l != null) l.onStatusChanged(api.devId, online); } });
    }

    /** The device itself reports data points (e.g. {"117":50} while formatting its SD card). */
    public static boolean reportDps(String devId, String json) { return applyDps(devId, json); }
}
