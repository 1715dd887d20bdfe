// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.android.base;

import android.app.Application;
import com.tuya.smart.sdk.TuyaSdk;

public final class TuyaSmartSdk {
    private static String appKey, appSecret;

    private TuyaSmartSdk() {}

    public static void init(Application application) { TuyaSdk.setApplication(application); }

    public static void setAppkey(String key) { appKey = key; }

    public static void setAppSecret(String secret) { appSecret = secret; }

    public static String getAppkey() { return appKey; }

    public static String getAppSecret() { return appSecret; }
}
