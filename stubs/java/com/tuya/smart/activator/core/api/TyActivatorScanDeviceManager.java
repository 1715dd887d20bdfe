// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.core.api;

import android.content.Context;
import com.tuya.smart.activator.core.api.bean.TyActivatorScanKey;
import com.tuya.smart.activator.core.api.bean.TyActivatorScanType;
import com.tuya.smart.activator.core.api.builder.TyActivatorScanBuilder;
import com.tuya.smart.activator.core.api.inter.TyActivatorScanCallback;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.standin.TuyaCloud;
import java.util.List;

/** Scans find no devices nearby: each search reports scanFinish and hands back a key. */
public final class TyActivatorScanDeviceManager {
    public static final TyActivatorScanDeviceManager INSTANCE = new TyActivatorScanDeviceManager();

    private TyActivatorScanDeviceManager() {}

    /**
     * Every argument but the callback goes unread; scanFinish is posted with no deviceFound or
     * scanFailure before it.
     */
    private TyActivatorScanKey finish(final TyActivatorScanCallback callback) {
        if (callback != null) TuyaCloud.post(new Runnable() { public void run() { callback.scanFinish(); } });
        return new TyActivatorScanKey();
    }

    public TyActivatorScanKey startEzDeviceSearch(Context context, String ssid, String pwd, String token, long timeout,
                                                  TyActivatorScanCallback callback) { return finish(callback); }

    public TyActivatorScanKey startFreePwdDeviceSearch(Context context, List<String> devIds, String token, long timeout,
                                                       TyActivatorScanCallback callback) { return finish(callback); }

    public TyActivatorScanKey startGatewayRouterDeviceSearch(Context context, String token, List<String> devIds, long timeout,
                                                             TyActivatorScanCallback callback) { return finish(callback); }

    public TyActivatorScanKey startLightningDeviceSearch(List<String> devIds, long timeout, TyActivatorScanCallback callback) { return finish(callback); }

    public TyActivatorScanKey startLocalGatewayDeviceSearch(long timeout, TyActivatorScanCallback callback) { return finish(callback); }

    public TyActivatorScanKey startGatewaySubDeviceSearch(String gwId, long timeout, TyActivatorScanCallback callback) { return finish(callback); }

    public TyActivatorScanKey startBlueToothDeviceSearch(long timeout, List<ScanType> types, TyActivatorScanCallback callback) { return finish(callback); }

    public TyActivatorScanKey startScan(TyActivatorScanBuilder builder, TyActivatorScanCallback callback) { return finish(callback); }

    public void stopScan(TyActivatorScanKey key) { }

    public void stopPartScan(TyActivatorScanKey key, TyActivatorScanType type) { }
}
