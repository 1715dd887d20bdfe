// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.home.sdk;

import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.standin.TuyaCloud;

/** Entry point of the account, home and device calls; all answer from the in-memory TuyaCloud. */
public final class TuyaHomeSdk {
    private static final TuyaCloud.UserApi USER = new TuyaCloud.UserApi();
    private static final TuyaCloud.HomeManagerApi HOMES = new TuyaCloud.HomeManagerApi();
    private static final TuyaCloud.DataApi DATA = new TuyaCloud.DataApi();
    private static final TuyaCloud.ActivatorApi ACTIVATOR = new TuyaCloud.ActivatorApi();
    private static final TuyaCloud.TimerApi TIMER = new TuyaCloud.TimerApi();

    private TuyaHomeSdk() {}

    public static TuyaCloud.UserApi getUserInstance() { return USER; }

    public static TuyaCloud.HomeManagerApi getHomeManagerInstance() { return HOMES; }

    public static TuyaCloud.HomeApi newHomeInstance(long homeId) { return new TuyaCloud.HomeApi(homeId); }

    public static TuyaCloud.DataApi getDataInstance() { return DATA; }

    public static ITuyaDevice newDeviceInstance(String devId) { return new TuyaCloud.DeviceApi(devId); }

    public static TuyaCloud.ActivatorApi getActivatorInstance() { return ACTIVATOR; }

    /**
     * devId is ignored here, unlike the Tuya SDK, where the gateway instance is bound to that
     * device.
     */
    public static TuyaCloud.GatewayApi newGatewayInstance(String devId) { return new TuyaCloud.GatewayApi(); }

    public static TuyaCloud.TimerApi getTimerInstance() { return TIMER; }

    public static ITuyaOta newOTAInstance(String devId) { return new TuyaCloud.OtaApi(devId); }

    /**
     * Does nothing in this stub, unlike the Tuya SDK, which releases its resources when the app
     * exits.
     */
    public static void onDestroy() { }
}
