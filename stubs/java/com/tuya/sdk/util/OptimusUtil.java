// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.sdk.util;

import android.app.Application;

public final class OptimusUtil {
    private OptimusUtil() {}

    public static void init(Application application) { }
}
