// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.android.device.bean;

public class UpgradeInfoBean {
    private final int upgradeStatus;
    private final String version, currentVersion;

    /** upgradeStatus 1: a newer version can be installed. */
    public UpgradeInfoBean(int upgradeStatus, String version, String currentVersion) {
        this.upgradeStatus = upgradeStatus;
        this.version = version;
        this.currentVersion = currentVersion;
    }

    public int getUpgradeStatus() { return upgradeStatus; }

    public String getVersion() { return version; }

    public String getCurrentVersion() { return currentVersion; }
}
