// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.core.api.inter;

import com.tuya.smart.activator.core.api.bean.TyActivatorScanDeviceBean;
import com.tuya.smart.activator.core.api.bean.TyActivatorScanFailureBean;

public interface TyActivatorScanCallback {
    void scanFailure(TyActivatorScanFailureBean failure);

    void deviceFound(TyActivatorScanDeviceBean bean);

    void deviceUpdate(TyActivatorScanDeviceBean bean);

    void scanFinish();
}
