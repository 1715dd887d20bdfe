// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.sdk;

import android.app.Application;
import com.tuya.smart.android.base.provider.ApiUrlProvider;

public final class TuyaSdk {
    private static Application application;
    private static ApiUrlProvider urlProvider;
    private static boolean debug;

    private TuyaSdk() {}

    /**
     * Ignores appKey, appSecret, platform, channel and ttid, which the SDK uses to register the
     * app.
     */
    public static void init(Application app, String appKey, String appSecret, String platform, String channel,
                            String ttid, ApiUrlProvider provider) {
        application = app;
        urlProvider = provider;
    }

    public static void setDebugMode(boolean on) { debug = on; }

    public static Application getApplication() { return application; }

    /** Used by TuyaSmartSdk.init. */
    public static void setApplication(Application app) { if (app != null) application = app; }
}
