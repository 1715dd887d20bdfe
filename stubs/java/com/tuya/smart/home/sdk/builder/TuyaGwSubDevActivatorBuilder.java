// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.home.sdk.builder;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaGwSubDevActivatorBuilder {
    private String devId;
    private long timeOut;
    private ITuyaSmartActivatorListener listener;

    public TuyaGwSubDevActivatorBuilder setDevId(String devId) { this.devId = devId; return this; }

    public TuyaGwSubDevActivatorBuilder setTimeOut(long seconds) { this.timeOut = seconds; return this; }

    public TuyaGwSubDevActivatorBuilder setListener(ITuyaSmartActivatorListener listener) { this.listener = listener; return this; }

    public String getDevId() { return devId; }

    public ITuyaSmartActivatorListener getListener() { return listener; }
}
