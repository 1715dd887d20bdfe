// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.android.camera.sdk;

import com.tuya.smart.android.camera.sdk.api.ITuyaIPCPTZ;
import com.tuya.smart.standin.TuyaCameras;
import com.tuya.smart.standin.TuyaCloud;

public final class TuyaIPCSdk {
    private static final TuyaCameras.Core CORE = new TuyaCameras.Core();
    private static final TuyaCameras.CloudApi CLOUD = new TuyaCameras.CloudApi();

    private TuyaIPCSdk() {}

    public static TuyaCameras.Core getCameraInstance() { return CORE; }

    public static TuyaCameras.CloudApi getCloud() { return CLOUD; }

    public static ITuyaIPCPTZ getPTZInstance(String devId) { return new TuyaCloud.PtzApi(devId); }
}
