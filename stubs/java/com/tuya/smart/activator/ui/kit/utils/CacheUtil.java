// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.ui.kit.utils;

import android.content.Context;
import com.tuyasmart.stencil.utils.PreferencesGlobalUtil;

public final class CacheUtil {
    private CacheUtil() {}

    public static void cacheWifiInfo(Context context, String ssid, String password) {
        if (ssid != null && !ssid.isEmpty()) PreferencesGlobalUtil.set("TY_WIFI_PASSWD" + ssid, password);
    }
}
