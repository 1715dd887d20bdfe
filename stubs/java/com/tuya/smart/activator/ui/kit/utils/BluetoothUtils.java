// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.ui.kit.utils;

public final class BluetoothUtils {
    private BluetoothUtils() {}

    public static boolean isBluetoothEnabled() { return false; }
}
