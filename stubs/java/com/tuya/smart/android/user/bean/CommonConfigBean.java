// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.android.user.bean;

public class CommonConfigBean {
    private String router_help, method_url;

    public String getRouter_help() { return router_help; }

    public String getMethod_url() { return method_url; }
}
