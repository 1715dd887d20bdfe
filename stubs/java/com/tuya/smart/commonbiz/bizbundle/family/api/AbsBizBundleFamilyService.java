// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.commonbiz.bizbundle.family.api;

public abstract class AbsBizBundleFamilyService {
    public abstract long getCurrentHomeId();
}
