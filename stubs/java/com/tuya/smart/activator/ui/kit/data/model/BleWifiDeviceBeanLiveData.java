// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.ui.kit.data.model;

import androidx.lifecycle.MutableLiveData;
import com.tuya.smart.activator.core.api.bean.TyActivatorScanDeviceBean;

public class BleWifiDeviceBeanLiveData extends MutableLiveData<TyActivatorScanDeviceBean> {
    private static final BleWifiDeviceBeanLiveData INSTANCE = new BleWifiDeviceBeanLiveData();

    public static BleWifiDeviceBeanLiveData get() { return INSTANCE; }

    public void updateValue(TyActivatorScanDeviceBean bean) { postValue(bean); }
}
