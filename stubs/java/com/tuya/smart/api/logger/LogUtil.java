// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.api.logger;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {}

    public static void d(String tag, String msg) { Log.d(tag, msg); }
}
