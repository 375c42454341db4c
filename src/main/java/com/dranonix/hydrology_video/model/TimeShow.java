package com.dranonix.hydrology_video.model;

import com.mobile.hydrology_albums.util.TimeShows;

import java.util.Calendar;

/**
 * The current time, read field by field (month counts from 0, as Calendar does), down to the millisecond.
 */
public class TimeShow extends TimeShows {

    public int getMilliSecond() {
        return calendar.get(Calendar.MILLISECOND);
    }
}
