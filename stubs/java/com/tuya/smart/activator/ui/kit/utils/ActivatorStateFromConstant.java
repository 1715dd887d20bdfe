// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.ui.kit.utils;

/** Which scans the pairing screens offer: only EZ (Wi-Fi) here. */
public final class ActivatorStateFromConstant {
    public static final ActivatorStateFromConstant INSTANCE = new ActivatorStateFromConstant();

    private ActivatorStateFromConstant() {}

    public boolean isSupportBleScan() { return false; }

    public boolean isSupportLocalScan() { return false; }

    public boolean isSupportZigbeeScan() { return false; }

    public boolean isSupportLigthScan() { return false; }

    public boolean isSupportEZScan() { return true; }
}
