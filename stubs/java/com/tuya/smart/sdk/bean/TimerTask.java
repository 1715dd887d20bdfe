// Stands in for the Tuya SDK (a device host that can't be had here), written from the app's calls.
package com.tuya.smart.sdk.bean;

import java.util.List;

public class TimerTask {
    private final List<Timer> timerList;

    public TimerTask(List<Timer> timerList) { this.timerList = timerList; }

    public List<Timer> getTimerList() { return timerList; }

    /** One timer of the task: the alias it was added with, and its remark (none is set on add). */
    public static class Timer {
        private final String timerId, aliasName, remark, time, loops;
        private volatile boolean open;

        public Timer(String timerId, String aliasName, String remark, String time, String loops, boolean open) {
            this.timerId = timerId;
            this.aliasName = aliasName;
            this.remark = remark;
            this.time = time;
            this.loops = loops;
            this.open = open;
        }

        public String getTimerId() { return timerId; }

        public String getAliasName() { return aliasName; }

        public String getRemark() { return remark; }

        public String getTime() { return time; }

        public String getLoops() { return loops; }

        public boolean isOpen() { return open; }

        public void setOpen(boolean open) { this.open = open; }
    }
}
