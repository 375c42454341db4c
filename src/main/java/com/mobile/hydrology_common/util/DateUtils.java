package com.mobile.hydrology_common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date to text and back with a pattern such as "yyyy-MM-dd".
 */
public class DateUtils {

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The date the text starts with, or null when it does not match the pattern. */
    public static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
