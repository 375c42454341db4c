/*
 * Rainfall history query for one stcd between a start and end time given as strings.
 */
package com.mobile.hydrology_site.bean;

/** Body of queryHistoryRainfall. */
public class RequestRainFallInfo {
    private String stcd;
    /**
     * An int that reads 0 when never set; its values are chosen by the caller.
     */
    private int timeType;
    private String startTime;
    private String endTime;

    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
