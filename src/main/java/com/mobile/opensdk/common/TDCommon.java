package com.mobile.opensdk.common;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Small helpers shared by the device and player classes.
 */
public class TDCommon {

    /**
     * Turns a device ability string, flags separated by colons (as TDDeviceAuth reads it), into
     * an int array by position. An empty or non-numeric field counts as 0.
     */
    public static int[] getAblity(String strAblity) {
        if (TextUtils.isEmpty(strAblity)) {
            return new int[0];
        }
        String[] fields = strAblity.split(":");
        int[] ablity = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            try {
                ablity[i] = Integer.parseInt(fields[i].trim());
            } catch (NumberFormatException e) {
                ablity[i] = 0;
            }
        }
        return ablity;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds since the epoch; 0 when the text does not parse.
     */
    public static long dateToStamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
