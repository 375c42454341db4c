/*
 * Request body pairing one stcd with a start and end time, held as strings in a nested interval
 * object.
 */
package com.mobile.hydrology_site.bean;

import java.util.Date;

/** Body of queryStationHydrologicInfomationByTime. */
public class RequestChangeDate {
    private String stcd;
    /**
     * Stays null until set; both of its times must be filled for it to carry a range.
     */
    private DateIntervalBean dateInterval;

    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }

    public DateIntervalBean getDateInterval() {
        return dateInterval;
    }

    public void setDateInterval(DateIntervalBean dateInterval) {
        this.dateInterval = dateInterval;
    }

    /**
     * Same two string fields as RequestListPicture.DateIntervalBean, but a distinct type, so one
     * cannot be passed for the other.
     */
    public static class DateIntervalBean {
        private String startTime;
        private String endTime;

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
}
