// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.config.api;

import java.util.List;

public interface ITuyaDeviceActiveListener {
    void onDevicesAdd(List<String> devIds);

    void onRoomDataUpdate();

    void onOpenDevicePanel(String devId);
}
