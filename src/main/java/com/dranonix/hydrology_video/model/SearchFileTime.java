/*
 * Holds one range as a start and an end Calendar; the getters return the stored objects
 * themselves, so changing a Calendar obtained from a getter changes this range too.
 */
package com.dranonix.hydrology_video.model;

import java.util.Calendar;

/**
 * One searched time range of recorded video.
 */
public class SearchFileTime {
    private Calendar startTime;
    private Calendar endTime;

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }
}
