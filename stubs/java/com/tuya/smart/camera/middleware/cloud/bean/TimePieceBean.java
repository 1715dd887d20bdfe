// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.camera.middleware.cloud.bean;

public class TimePieceBean {
    private final long startTime, endTime;

    /** Times in epoch seconds. */
    public TimePieceBean(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() { return startTime; }

    public long getEndTime() { return endTime; }
}
