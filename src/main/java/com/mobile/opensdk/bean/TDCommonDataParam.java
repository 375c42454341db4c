/*
 * Holds a system date and time split into separate int fields for weekday, month, day, hour,
 * minute and second, with plain getters and setters.
 */
package com.mobile.opensdk.bean;

public class TDCommonDataParam {

        /**
         * sysWeekDay and sysMonth start at 1, while day, hour, minute and second start at 0; no
         * setter checks ranges.
         */
        private int sysWeekDay = 1;

    private int sysMonth = 1;

    private int sysDay;

    private int sysHour;

    private int sysMinute;

    public int getSysWeekDay() {
        return sysWeekDay;
    }

    public void setSysWeekDay(int sysWeekDay) {
        this.sysWeekDay = sysWeekDay;
    }

    public int getSysMonth() {
        return sysMonth;
    }

    public void setSysMonth(int sysMonth) {
        this.sysMonth = sysMonth;
    }

    public int getSysDay() {
        return sysDay;
    }

    public void setSysDay(int sysDay) {
        this.sysDay = sysDay;
    }

    public int getSysHour() {
        return sysHour;
    }

    public void setSysHour(int sysHour) {
        this.sysHour = sysHour;
    }

    public int getSysMinute() {
        return sysMinute;
    }

    public void setSysMinute(int sysMinute) {
        this.sysMinute = sysMinute;
    }

    public int getSysSecond() {
        return sysSecond;
    }

    public void setSysSecond(int sysSecond) {
        this.sysSecond = sysSecond;
    }

    /**
     * Declared after its accessors. Like the other unset int fields, it starts at 0.
     */
    private int sysSecond;
}
