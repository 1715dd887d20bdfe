// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.activator.ui.kit.constant;

import com.tuya.smart.android.ble.api.ScanType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConstKt {
    private ConstKt() {}

    public static List<ScanType> getBlueScanDefaultTypeList() { return new ArrayList<>(Collections.singletonList(ScanType.SINGLE)); }
}
