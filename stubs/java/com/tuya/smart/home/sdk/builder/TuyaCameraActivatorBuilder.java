// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;

public class TuyaCameraActivatorBuilder {
    private String token, ssid, password;
    private long timeOut;
    private Context context;
    private ITuyaSmartCameraActivatorListener listener;

    public TuyaCameraActivatorBuilder setToken(String token) { this.token = token; return this; }

    public TuyaCameraActivatorBuilder setSsid(String ssid) { this.ssid = ssid; return this; }

    public TuyaCameraActivatorBuilder setPassword(String password) { this.password = password; return this; }

    public TuyaCameraActivatorBuilder setTimeOut(long seconds) { this.timeOut = seconds; return this; }

    public TuyaCameraActivatorBuilder setContext(Context context) { this.context = context; return this; }

    public TuyaCameraActivatorBuilder setListener(ITuyaSmartCameraActivatorListener listener) { this.listener = listener; return this; }

    public String getToken() { return token; }

    public String getSsid() { return ssid; }

    public String getPassword() { return password; }

    public ITuyaSmartCameraActivatorListener getListener() { return listener; }
}
