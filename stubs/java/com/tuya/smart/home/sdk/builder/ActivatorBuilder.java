// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

public class ActivatorBuilder {
    private String ssid, password, token;
    private Context context;
    private ActivatorModelEnum activatorModel;
    private long timeOut;
    private ITuyaSmartActivatorListener listener;

    public ActivatorBuilder setSsid(String ssid) { this.ssid = ssid; return this; }

    public ActivatorBuilder setPassword(String password) { this.password = password; return this; }

    public ActivatorBuilder setContext(Context context) { this.context = context; return this; }

    public ActivatorBuilder setActivatorModel(ActivatorModelEnum model) { this.activatorModel = model; return this; }

    public ActivatorBuilder setTimeOut(long seconds) { this.timeOut = seconds; return this; }

    public ActivatorBuilder setToken(String token) { this.token = token; return this; }

    public ActivatorBuilder setListener(ITuyaSmartActivatorListener listener) { this.listener = listener; return this; }

    public ActivatorModelEnum getActivatorModel() { return activatorModel; }

    public String getToken() { return token; }

    public ITuyaSmartActivatorListener getListener() { return listener; }
}
