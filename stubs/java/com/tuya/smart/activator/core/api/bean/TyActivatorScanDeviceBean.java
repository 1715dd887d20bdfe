// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.core.api.bean;

import java.util.ArrayList;
import java.util.List;

public class TyActivatorScanDeviceBean {
    private final String uniqueId;
    private final List<TyDeviceActiveModeEnum> supprotActivatorTypeList = new ArrayList<>();
    private final List<TyActivatorScanType> scanDeviceTypeList = new ArrayList<>();

    public TyActivatorScanDeviceBean(String uniqueId) { this.uniqueId = uniqueId; }

    public String getUniqueId() { return uniqueId; }

    public List<TyDeviceActiveModeEnum> getSupprotActivatorTypeList() { return supprotActivatorTypeList; }

    public List<TyActivatorScanType> getScanDeviceTypeList() { return scanDeviceTypeList; }
}
