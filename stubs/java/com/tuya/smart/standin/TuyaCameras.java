// Stands in for the Tuya SDK (a device host that can't be had here): the cameras behind it, written from the app's calls.
package com.tuya.smart.standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean;
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.TuyaSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The camera side: P2P sessions (preview, talk, record, snapshot, SD-card playback and download)
 * and cloud playback. No video is decoded; snapshots and recordings are small files written where
 * the caller asks, and playback reports one frame timestamp a second to the registered listener.
 */
public final class TuyaCameras {
    private TuyaCameras() {}

    /** Clips each day holds, as {start, end} seconds after local midnight. */
    private static final int[][] CLIPS = {{8 * 3600, 8 * 3600 + 300}, {12 * 3600 + 1800, 12 * 3600 + 2400}, {18 * 3600, 18 * 3600 + 120}};
    static final int ERR_OFFLINE = -3, ERR_STATE = -1, ERR_IO = -5;

    // ---------------------------------------------------------------- factories (TuyaIPCSdk)

    public static final class Core {
        @SuppressWarnings("unchecked")
        public <T> ITuyaSmartCameraP2P<T> createCameraP2P(String devId) { return (ITuyaSmartCameraP2P<T>) (Object) new P2P(devId); }

        public Config getCameraConfig(String devId) { return TuyaCloud.any(devId) == null ? null : new Config(); }
    }

    public static final class Config {
        /**
         * Always true here, unlike the SDK, which answers from the camera's reported capabilities.
         */
        public boolean isSupportSpeaker() { return true; }
    }

    public static final class CloudApi {
        public ITYCloudCamera createCloudCamera() { return new Cloud(); }
    }

    // ---------------------------------------------------------------- helpers

    static void ok(final OperationDelegateCallBack cb, final String data) {
        if (cb != null) TuyaCloud.post(new Runnable() { public void run() { cb.onSuccess(0, 0, data); } });
    }

    static void fail(final OperationDelegateCallBack cb, final int code) {
        if (cb != null) TuyaCloud.post(new Runnable() { public void run() { cb.onFailure(0, 0, code); } });
    }

    static void ok(final OperationCallBack cb, final String data, final Object camera) {
        if (cb != null) TuyaCloud.post(new Runnable() { public void run() { cb.onSuccess(0, 0, data, camera); } });
    }

    static void fail(final OperationCallBack cb, final int code, final Object camera) {
        if (cb != null) TuyaCloud.post(new Runnable() { public void run() { cb.onFailure(0, 0, code, camera); } });
    }

    static void progress(final ProgressCallBack cb, final Object camera) {
        if (cb == null) return;
        for (int p = 25; p <= 100; p += 25) {
            final int at = p;
            TuyaCloud.post(new Runnable() { public void run() { cb.onProgress(0, 0, at, camera); } });
        }
    }

    /** Writes a tiny JPEG (a plain marker if the platform cannot encode one). */
    public static boolean writeJpeg(File f) {
        try {
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            try (OutputStream o = new FileOutputStream(f)) {
                Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                bm.eraseColor(Color.DKGRAY);
                bm.compress(Bitmap.CompressFormat.JPEG, 80, o);
            } catch (RuntimeException e) {
                // falls through to the marker below
            }
            if (f.length() == 0) write(f, "Tuya stand-in snapshot".getBytes(StandardCharsets.US_ASCII));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes a tiny MP4 header: a single 24-byte "ftyp" box and nothing else. */
    static boolean writeMp4(File f) {
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        try {
            write(f, head);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void write(File f, byte[] bytes) throws IOException {
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(f)) { o.write(bytes); }
    }

    private static File thumbDir(Context ctx, String folder) {
        if (ctx == null) ctx = TuyaSdk.getApplication();
        return ctx != null ? ctx.getCacheDir() : new File(folder);
    }

    /** The clips recorded on a local day that starts at dayStart (epoch seconds), up to now. */
    static List<long[]> clips(long dayStart) {
        long now = System.currentTimeMillis() / 1000;
        List<long[]> list = new ArrayList<>();
        for (int[] c : CLIPS) if (dayStart + c[1] <= now) list.add(new long[]{dayStart + c[0], dayStart + c[1]});
        return list;
    }

    private static long midnight(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    // ---------------------------------------------------------------- what both cameras share

    abstract static class Player {
        String devId;
        volatile AbsP2pCameraListener listener;
        String recording;
        private long pos, start, end;
        private boolean playing;
        private Runnable finish;

        private final Runnable tick = new Runnable() {
            public void run() {
                if (!playing) return;
                AbsP2pCameraListener l = listener;
                // Each frame carries null Y, U and V buffers and a zero width and height, unlike
                // the SDK, which passes the decoded image planes. Listeners get only the position,
                // its offset from start and the clip length, once a second at a fixed 15 frames
                // per second.
                if (l != null) l.onReceiveFrameYUVData(0, null, null, null, 0, 0, 15, 1, pos, pos - start, end - start, Player.this);
                if (++pos > end) {
                    playing = false;
                    Runnable f = finish;
                    finish = null;
                    if (f != null) f.run();
                } else {
                    TuyaCloud.handler().postDelayed(this, 1000);
                }
            }
        };

        void play(long from, long at, long to, Runnable onFinish) {
            halt();
            start = from;
            pos = Math.max(from, at);
            end = to;
            finish = onFinish;
            playing = true;
            TuyaCloud.post(tick);
        }

        void pause() { playing = false; TuyaCloud.handler().removeCallbacks(tick); }

        void resume() { if (!playing && finish != null) { playing = true; TuyaCloud.post(tick); } }

        void halt() { pause(); finish = null; }

        String snapshotTo(File f) { return writeJpeg(f) ? f.getAbsolutePath() : null; }

        void startRecord(String folder, String name, Context ctx, OperationDelegateCallBack cb) {
            File thumb = new File(thumbDir(ctx, folder), name.replaceAll("\\.mp4$", "") + ".jpg");
            if (!writeJpeg(thumb)) { fail(cb, ERR_IO); return; }
            recording = new File(folder, name).getAbsolutePath();
            ok(cb, thumb.getAbsolutePath());
        }

        void stopRecord(OperationDelegateCallBack cb) {
            String path = recording;
            recording = null;
            if (path == null) fail(cb, ERR_STATE);
            else if (writeMp4(new File(path))) ok(cb, path);
            else fail(cb, ERR_IO);
        }
    }

    // ---------------------------------------------------------------- P2P camera

    static final class P2P extends Player implements ITuyaSmartCameraP2P<Object> {
        private volatile boolean connected;

        P2P(String devId) { this.devId = devId; }

        @Override public boolean isConnecting() { return connected; }

        @Override public void connect(String id, OperationDelegateCallBack cb) {
            if (id != null) devId = id;
            TuyaCloud.Dev d = TuyaCloud.any(devId);
            if (d == null || !Boolean.TRUE.equals(d.bean.getIsOnline())) { fail(cb, ERR_OFFLINE); return; }
            connected = true;
            ok(cb, "");
        }

        @Override public void disconnect(OperationDelegateCallBack cb) { connected = false; halt(); ok(cb, ""); }

        @Override public void destroyP2P() { connected = false; halt(); listener = null; }

        /**
         * Binds nothing, unlike the SDK, which renders the live or playback video into the given
         * view.
         */
        @Override public void generateCameraView(Object view) { }

        @Override public void registerP2PCameraListener(AbsP2pCameraListener l) { listener = l; }

        @Override public void removeOnP2PCameraListener() { listener = null; }

        @Override public void startPreview(int clarity, OperationDelegateCallBack cb) { if (connected) ok(cb, String.valueOf(clarity)); else fail(cb, ERR_STATE); }

        @Override public void startPreview(OperationDelegateCallBack cb) { startPreview(4, cb); }

        @Override public void stopPreview(OperationDelegateCallBack cb) { ok(cb, ""); }

        @Override public void setVideoClarity(int clarity, OperationDelegateCallBack cb) { ok(cb, String.valueOf(clarity)); }

        @Override public void setMute(int mute, OperationDelegateCallBack cb) { ok(cb, String.valueOf(mute)); }

        @Override public void startAudioTalk(OperationDelegateCallBack cb) { if (connected) ok(cb, ""); else fail(cb, ERR_STATE); }

        @Override public void stopAudioTalk(OperationDelegateCallBack cb) { ok(cb, ""); }

        @Override public void startRecordLocalMp4(String folder, String name, Context ctx, OperationDelegateCallBack cb) { startRecord(folder, name, ctx, cb); }

        @Override public void stopRecordLocalMp4(OperationDelegateCallBack cb) { stopRecord(cb); }

        @Override public void snapshot(String folder, String name, Context ctx, OperationDelegateCallBack cb) {
            String path = snapshotTo(new File(folder, name));
            if (path != null) ok(cb, path); else fail(cb, ERR_IO);
        }

        @Override public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack cb) {
            if (TuyaCloud.any(devId) == null) { fail(cb, ERR_OFFLINE); return; }
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, day);
            JsonArray items = new JsonArray();
            for (long[] clip : clips(midnight(c))) {
                JsonObject o = new JsonObject();
                o.addProperty("startTime", clip[0]);
                o.addProperty("endTime", clip[1]);
                o.addProperty("type", 0);
                items.add(o);
            }
            JsonObject r = new JsonObject();
            r.addProperty("count", items.size());
            r.add("items", items);
            ok(cb, r.toString());
        }

        @Override public void startPlayBack(int start, int end, int at, OperationDelegateCallBack startCb, final OperationDelegateCallBack finishCb) {
            if (TuyaCloud.any(devId) == null) { fail(startCb, ERR_OFFLINE); return; }
            ok(startCb, "");
            play(start, at, end, new Runnable() { public void run() { ok(finishCb, ""); } });
        }

        @Override public void pausePlayBack(OperationDelegateCallBack cb) { pause(); ok(cb, ""); }

        @Override public void resumePlayBack(OperationDelegateCallBack cb) { resume(); ok(cb, ""); }

        @Override public void stopPlayBack(OperationDelegateCallBack cb) { halt(); ok(cb, ""); }

        @Override public void startPlayBackDownload(int start, int end, String folder, String name, OperationDelegateCallBack startCb,
                                                    ProgressCallBack progress, OperationDelegateCallBack finishCb) {
            File f = new File(folder, name);
            if (TuyaCloud.any(devId) == null) { fail(startCb, ERR_OFFLINE); return; }
            ok(startCb, "");
            // The four 25, 50, 75 and 100 percent reports are all queued at once, before any file
            // is written, unlike the SDK, which reports progress as the download runs.
            progress(progress, this);
            if (writeMp4(f)) ok(finishCb, f.getAbsolutePath()); else fail(finishCb, ERR_IO);
        }

        /**
         * Nothing is cancelled, because startPlayBackDownload has already written its file by the
         * time it returns.
         */
        @Override public void stopPlayBackDownload(OperationDelegateCallBack cb) { ok(cb, ""); }
    }

    // ---------------------------------------------------------------- cloud camera

    static final class Cloud extends Player implements ITYCloudCamera {
        private boolean active() { return devId != null && isActive(TuyaCloud.cloudStatus(devId)); }

        private static boolean isActive(int status) { return status != TuyaCloud.CLOUD_NOT_PURCHASED && status != 10011; }

        @Override public void createCloudDevice(String cachePath, String id) { devId = id; }

        /**
         * Binds nothing, unlike the SDK, which draws the cloud video into the given view.
         */
        @Override public void generateCloudCameraView(IRegistorIOTCListener view) { }

        @Override public void registorOnP2PCameraListener(AbsP2pCameraListener l) { listener = l; }

        @Override public void removeOnP2PCameraListener() { listener = null; }

        @Override public void destroy() { halt(); }

        @Override public void deinitCloudCamera() { halt(); listener = null; }

        @Override public void queryCloudServiceStatus(String id, final ITuyaResultCallback<CloudStatusBean> cb) {
            if (id != null) devId = id;
            final CloudStatusBean bean = new CloudStatusBean(TuyaCloud.cloudStatus(devId));
            TuyaCloud.post(new Runnable() { public void run() { cb.onSuccess(bean); } });
        }

        @Override public void setCloudMute(int mute, OperationDelegateCallBack cb) { ok(cb, String.valueOf(mute)); }

        @Override public void getCloudDays(String id, String timeZone, final ITuyaResultCallback<List<CloudDayBean>> cb) {
            final List<CloudDayBean> days = new ArrayList<>();
            if (isActive(TuyaCloud.cloudStatus(id))) {
                Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZone == null ? "Asia/Jakarta" : timeZone));
                long today = midnight(c);
                SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
                f.setTimeZone(c.getTimeZone());
                for (int i = 6; i >= 0; i--) {
                    c.setTimeInMillis(today * 1000);
                    c.add(Calendar.DATE, -i);
                    long s = c.getTimeInMillis() / 1000;
                    days.add(new CloudDayBean(f.format(new Date(s * 1000)), s, s + 86399));
                }
            }
            TuyaCloud.post(new Runnable() { public void run() { cb.onSuccess(days); } });
        }

        @Override public void getTimeLineInfo(String id, long start, long end, final ITuyaResultCallback<List<TimePieceBean>> cb) {
            final List<TimePieceBean> pieces = new ArrayList<>();
            if (isActive(TuyaCloud.cloudStatus(id)))
                for (long[] clip : clips(start)) if (clip[1] <= end) pieces.add(new TimePieceBean(clip[0], clip[1]));
            TuyaCloud.post(new Runnable() { public void run() { cb.onSuccess(pieces); } });
        }

        @Override public void playCloudDataWithStartTime(long start, long end, boolean isEvent, OperationCallBack startCb, final OperationCallBack finishCb) {
            if (!active()) { fail(startCb, ERR_STATE, this); return; }
            ok(startCb, "", this);
            play(start, start, end, new Runnable() { public void run() { ok(finishCb, "", Cloud.this); } });
        }

        @Override public void pausePlayCloudVideo(OperationDelegateCallBack cb) { pause(); ok(cb, ""); }

        @Override public void resumePlayCloudVideo(OperationDelegateCallBack cb) { resume(); ok(cb, ""); }

        @Override public void startRecordLocalMp4(String folder, String name, OperationDelegateCallBack cb) { startRecord(folder, name, null, cb); }

        @Override public void stopRecordLocalMp4(OperationDelegateCallBack cb) { stopRecord(cb); }

        @Override public void snapshot(String folder, OperationDelegateCallBack cb) {
            String name = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(new Date()) + "_TUYA_" + devId + ".jpg";
            String path = snapshotTo(new File(folder, name));
            if (path != null) ok(cb, path); else fail(cb, ERR_IO);
        }

        @Override public void startCloudDataDownload(long start, long end, String folder, String name, OperationCallBack startCb,
                                                     ProgressCallBack progress, OperationCallBack finishCb) {
            if (!active()) { fail(startCb, ERR_STATE, this); return; }
            File f = new File(folder, name);
            ok(startCb, "", this);
            progress(progress, this);
            if (writeMp4(f)) ok(finishCb, f.getAbsolutePath(), this); else fail(finishCb, ERR_IO, this);
        }

        /**
         * Cancels nothing, because startCloudDataDownload writes its file before it returns.
         */
        @Override public void cancelCloudDataDownload(OperationCallBack cb) { ok(cb, "", this); }
    }
}
