// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.core.api.constant;

public enum TyDeviceActiveErrorCode {
    SUB_DEV_OVER_LIMIT("SUB_DEV_OVER_LIMIT");

    private final String errorCode;

    TyDeviceActiveErrorCode(String errorCode) { this.errorCode = errorCode; }

    public String getErrorCode() { return errorCode; }
}
