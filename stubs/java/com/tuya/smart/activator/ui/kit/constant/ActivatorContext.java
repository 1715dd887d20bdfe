// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.ui.kit.constant;

public final class ActivatorContext {
    public static final ActivatorContext INSTANCE = new ActivatorContext();

    private ActivatorContext() {}

    public boolean isSupportBluetooth() { return false; }
}
