// Stand-in for RecordDataExistTimeSegment of the time-ruler library (timerulers.yongxiang.com,
// served by no registry here): one recorded clip, from its start to its end in epoch milliseconds.
package timerulers.yongxiang.com.timerulerslib.views;

public class RecordDataExistTimeSegment {
    private final long startTimeInMillisecond;
    private final long endTimeInMillisecond;

    public RecordDataExistTimeSegment(long startTimeInMillisecond, long endTimeInMillisecond) {
        this.startTimeInMillisecond = startTimeInMillisecond;
        this.endTimeInMillisecond = endTimeInMillisecond;
    }

    public long getStartTimeInMillisecond() { return startTimeInMillisecond; }

    public long getEndTimeInMillisecond() { return endTimeInMillisecond; }
}
