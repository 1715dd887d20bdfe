// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.camera.middleware.cloud.bean;

public class CloudDayBean {
    private final String uploadDay;
    private final long currentStartDayTime, currentDayEndTime;

    /** Times in epoch seconds. */
    public CloudDayBean(String uploadDay, long currentStartDayTime, long currentDayEndTime) {
        this.uploadDay = uploadDay;
        this.currentStartDayTime = currentStartDayTime;
        this.currentDayEndTime = currentDayEndTime;
    }

    public String getUploadDay() { return uploadDay; }

    public long getCurrentStartDayTime() { return currentStartDayTime; }

    public long getCurrentDayEndTime() { return currentDayEndTime; }
}
