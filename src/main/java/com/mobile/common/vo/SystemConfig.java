package com.mobile.common.vo;

/**
 * The app's local settings, one row of the local database's system config table.
 */
public class SystemConfig implements java.io.Serializable {
    private int alarm_push;
    private int screenshots_number;
    /** 1: a snapshot in a multi-screen layout captures every window, not only the focused one. */
    public int split_snap;

    public int getAlarm_push() {
        return alarm_push;
    }

    public void setAlarm_push(int alarm_push) {
        this.alarm_push = alarm_push;
    }

    public int getScreenshots_number() {
        return screenshots_number;
    }

    public void setScreenshots_number(int screenshots_number) {
        this.screenshots_number = screenshots_number;
    }
}
