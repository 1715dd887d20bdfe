// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.ui.kit.bean;

public class DeviceGatewayBean {
    private String devId, devIcon, devName, roomName;
    private boolean online;
    private long roomId;

    public String getDevId() { return devId; }

    public void setDevId(String v) { devId = v; }

    public boolean isOnline() { return online; }

    public void setOnline(boolean v) { online = v; }

    public void setDevIcon(String v) { devIcon = v; }

    public String getDevName() { return devName; }

    public void setDevName(String v) { devName = v; }

    public void setRoomId(long v) { roomId = v; }

    public void setRoomName(String v) { roomName = v; }
}
