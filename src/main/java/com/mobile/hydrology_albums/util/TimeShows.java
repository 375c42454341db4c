package com.mobile.hydrology_albums.util;

import java.util.Calendar;

/**
 * The parts of the time at which it is made (month from 0, as Calendar gives it).
 */
public class TimeShows {
    protected final Calendar calendar = Calendar.getInstance();

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    public int getSecond() {
        return calendar.get(Calendar.SECOND);
    }
}
