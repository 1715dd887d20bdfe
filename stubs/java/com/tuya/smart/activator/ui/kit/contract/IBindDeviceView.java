// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.ui.kit.contract;

public interface IBindDeviceView {
    void showProgressAnimation();

    void showDeviceFindTip(String devId);

    void showBindDeviceSuccessTip();

    void showSuccessView();
}
