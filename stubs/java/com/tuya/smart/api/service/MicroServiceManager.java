// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.api.service;

import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.standin.TuyaCloud;

public final class MicroServiceManager {
    private static final MicroServiceManager INSTANCE = new MicroServiceManager();
    private static final AbsBizBundleFamilyService FAMILY = new AbsBizBundleFamilyService() {
        @Override public long getCurrentHomeId() { return TuyaCloud.currentHomeId(); }
    };

    public static MicroServiceManager getInstance() { return INSTANCE; }

    /** Only the family service is here; any other name finds nothing. */
    @SuppressWarnings("unchecked")
    public <T> T findServiceByInterface(String name) {
        return AbsBizBundleFamilyService.class.getName().equals(name) ? (T) FAMILY : null;
    }
}
