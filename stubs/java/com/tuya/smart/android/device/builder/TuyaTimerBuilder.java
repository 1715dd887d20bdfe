// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.android.device.builder;

import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;

public class TuyaTimerBuilder {
    private final Builder b;

    private TuyaTimerBuilder(Builder b) { this.b = b; }

    public String getTaskName() { return b.taskName; }

    public String getDevId() { return b.devId; }

    public String getActions() { return b.actions; }

    public String getLoops() { return b.loops; }

    public String getAliasName() { return b.aliasName; }

    public int getStatus() { return b.status; }

    public static class Builder {
        private String taskName, devId, actions, loops, aliasName;
        private TimerDeviceTypeEnum deviceType;
        private int status;
        private boolean appPush;

        public Builder taskName(String v) { taskName = v; return this; }

        public Builder devId(String v) { devId = v; return this; }

        public Builder deviceType(TimerDeviceTypeEnum v) { deviceType = v; return this; }

        public Builder actions(String v) { actions = v; return this; }

        public Builder loops(String v) { loops = v; return this; }

        public Builder aliasName(String v) { aliasName = v; return this; }

        public Builder status(int v) { status = v; return this; }

        public Builder appPush(boolean v) { appPush = v; return this; }

        public TuyaTimerBuilder build() { return new TuyaTimerBuilder(this); }
    }
}
