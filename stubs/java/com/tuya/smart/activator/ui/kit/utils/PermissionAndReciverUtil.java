// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.ui.kit.utils;

import android.app.Activity;

public final class PermissionAndReciverUtil {
    private PermissionAndReciverUtil() {}

    /** 0: Bluetooth is not usable. */
    public static int getBleState(Activity activity) { return 0; }
}
