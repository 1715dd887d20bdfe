// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import java.util.List;

public class HomeBean {
    private final long homeId;
    private final String name;
    private final List<DeviceBean> deviceList;

    public HomeBean(long homeId, String name, List<DeviceBean> deviceList) {
        this.homeId = homeId;
        this.name = name;
        this.deviceList = deviceList;
    }

    public long getHomeId() { return homeId; }

    public String getName() { return name; }

    public List<DeviceBean> getDeviceList() { return deviceList; }
}
