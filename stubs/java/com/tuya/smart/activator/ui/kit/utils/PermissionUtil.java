// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.ui.kit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtil {
    private PermissionUtil() {}

    public static boolean checkSinglePermission(String permission, Context context) {
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
