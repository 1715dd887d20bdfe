// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.config.api;

import android.app.Activity;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.standin.TuyaCloud;
import java.util.ArrayList;
import java.util.Collections;

/** The pairing UI: here it pairs one new camera into the home and reports it to the listener. */
public final class TuyaDeviceActivatorManager {
    private static volatile ITuyaDeviceActiveListener listener;

    private TuyaDeviceActivatorManager() {}

    public static void setListener(ITuyaDeviceActiveListener l) { listener = l; }

    public static void startDeviceActiveAction(Activity activity, long homeId) {
        final DeviceBean bean = TuyaCloud.pair(null, homeId);
        if (bean == null) return;
        TuyaCloud.post(new Runnable() {
            public void run() {
                ITuyaDeviceActiveListener l = listener;
                if (l != null) l.onDevicesAdd(new ArrayList<>(Collections.singletonList(bean.getDevId())));
            }
        });
    }
}
