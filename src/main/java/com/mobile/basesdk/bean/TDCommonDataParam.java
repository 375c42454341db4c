/*
 * Mutable holder for a system clock reading split into day, hour, minute, second, weekday and
 * month ints, with no year field and no range checks in any setter.
 */
package com.mobile.basesdk.bean;

public class TDCommonDataParam {

    public int sysDay;

    public int sysHour;

    public int sysMinute;

    public int sysSecond;

    /**
     * Weekday and month start at 1 while day, hour, minute and second start at 0, so an unfilled
     * object never reports month or weekday 0.
     */
    public int sysWeekDay = 1;

    public int sysMonth = 1;

    public int getSysDay() {
        return sysDay;
    }

    public int getSysHour() {
        return sysHour;
    }

    public int getSysMinute() {
        return sysMinute;
    }

    public int getSysMonth() {
        return sysMonth;
    }

    public int getSysSecond() {
        return sysSecond;
    }

    public int getSysWeekDay() {
        return sysWeekDay;
    }

    public void setSysDay(int sysDay) {
        this.sysDay = sysDay;
    }

    public void setSysHour(int sysHour) {
        this.sysHour = sysHour;
    }

    public void setSysMinute(int sysMinute) {
        this.sysMinute = sysMinute;
    }

    public void setSysMonth(int sysMonth) {
        this.sysMonth = sysMonth;
    }

    public void setSysSecond(int sysSecond) {
        this.sysSecond = sysSecond;
    }

    public void setSysWeekDay(int sysWeekDay) {
        this.sysWeekDay = sysWeekDay;
    }
}
