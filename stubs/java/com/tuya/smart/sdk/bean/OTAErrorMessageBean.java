// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.sdk.bean;

public class OTAErrorMessageBean {
    private String text;

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }
}
