package com.mobile.hydrology_albums.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates of the album's group headers, in the form of RecodeFile's start date ("yyyy-MM-dd").
 */
public class CommonUtil {
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private CommonUtil() {
    }

    /** Today, e.g. "2026-12-16". */
    public static String getCurrentData() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(Calendar.getInstance().getTime());
    }

    /** The day before today, worked out from today's date. */
    public static String getYesterdayData() throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(getCurrentData()));
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format.format(calendar.getTime());
    }
}
