/*
 * Holds a time segment as an array of days plus a start and a stop time, each split into hour,
 * minute and second; it has setters and no getters.
 */
package com.mobile.basesdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class AlarmTimeSegment implements java.io.Serializable {
    /**
     * The array is stored as passed in, not copied, so changing it after setDay_list changes this
     * segment too.
     */
    private int[] day_list;
    private int start_hour;
    private int start_minute;
    private int start_second;
    private int stop_hour;
    private int stop_minute;
    private int stop_second;

    public void setDay_list(int[] day_list) {
        this.day_list = day_list;
    }

    public void setStart_hour(int start_hour) {
        this.start_hour = start_hour;
    }

    public void setStart_minute(int start_minute) {
        this.start_minute = start_minute;
    }

    public void setStart_second(int start_second) {
        this.start_second = start_second;
    }

    public void setStop_hour(int stop_hour) {
        this.stop_hour = stop_hour;
    }

    public void setStop_minute(int stop_minute) {
        this.stop_minute = stop_minute;
    }

    public void setStop_second(int stop_second) {
        this.stop_second = stop_second;
    }
}
