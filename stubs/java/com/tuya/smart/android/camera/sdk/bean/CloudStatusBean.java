// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.android.camera.sdk.bean;

public class CloudStatusBean {
    private final int status;

    /** 10001: not purchased, 10011: expired, anything else: active. */
    public CloudStatusBean(int status) { this.status = status; }

    public int getStatus() { return status; }
}
