/*
 * Describes one time window of a blocking schedule: an enable value with start and end values. All
 * three are plain ints with no range or order checks.
 */
package com.mobile.basesdk.bean;

public class VideoBlockingTimeInfo {

    public int Enable;
    public int EndTm;
    public int StartTm;

    public int getEnable() {
        return Enable;
    }

    public int getEndTm() {
        return EndTm;
    }

    public int getStartTm() {
        return StartTm;
    }

    public void setEnable(int enable) {
        this.Enable = enable;
    }

    public void setEndTm(int endTm) {
        this.EndTm = endTm;
    }

    public void setStartTm(int startTm) {
        this.StartTm = startTm;
    }

    @Override
    public String toString() {
        // Relabels the fields as isEnable, startTime and endTime, and prints the start before the
        // end.
        return "DCMVideoBlockingTimeInfo{" + "isEnable=" + Enable +
                ", startTime=" + StartTm + ", endTime=" + EndTm +
                '}';
    }
}
