// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.core.api;

import com.tuya.smart.activator.core.api.bean.TyActivatorScanDeviceBean;
import java.util.List;

public final class TyDeviceActivator {
    public static final TyDeviceActivator INSTANCE = new TyDeviceActivator();

    private TyDeviceActivator() {}

    public void resetDevice(List<String> tokens, List<String> uuids) { }

    public void removeSubDeviceByScan(TyActivatorScanDeviceBean bean) { }
}
