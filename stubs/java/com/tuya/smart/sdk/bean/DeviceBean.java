// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.sdk.bean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceBean {
    private final String devId;
    private final Map<String, Object> dps = new ConcurrentHashMap<>();
    private volatile String name, deviceCategory, iconUrl, timezoneId, verSw, ip, mac;
    private volatile Boolean isOnline = Boolean.TRUE;

    public DeviceBean(String devId) { this.devId = devId; }

    public String getDevId() { return devId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getDeviceCategory() { return deviceCategory; }

    public void setDeviceCategory(String category) { this.deviceCategory = category; }

    public Map<String, Object> getDps() { return dps; }

    public String getIconUrl() { return iconUrl; }

    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }

    public String getTimezoneId() { return timezoneId; }

    public void setTimezoneId(String timezoneId) { this.timezoneId = timezoneId; }

    public String getVerSw() { return verSw; }

    public void setVerSw(String verSw) { this.verSw = verSw; }

    public String getIp() { return ip; }

    public void setIp(String ip) { this.ip = ip; }

    public String getMac() { return mac; }

    public void setMac(String mac) { this.mac = mac; }

    public Boolean getIsOnline() { return isOnline; }

    public void setIsOnline(Boolean online) { this.isOnline = online; }

    /** Cameras are not Zigbee gateways. */
    public boolean hasConfigZigbee() { return false; }
}
