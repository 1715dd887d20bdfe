// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.core.api.bean;

public class TyActivatorScanFailureBean {
    private final String errorCode;

    public TyActivatorScanFailureBean(String errorCode) { this.errorCode = errorCode; }

    public String getErrorCode() { return errorCode; }
}
