package com.mobile.basesdk.bean;

import java.io.Serializable;
import java.util.Locale;

/**
 * Date and time as the device SDK passes it, field by field (month 1-12).
 */
public class Client_DVR_TIME implements Serializable {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int millisecond;

    public Client_DVR_TIME() {
    }

    /**
     * @param time "yyyy-MM-dd HH:mm:ss"; fields that are missing or do not parse stay 0
     */
    public Client_DVR_TIME(String time) {
        if (time == null) {
            return;
        }
        String[] parts = time.trim().split("[- :]+");
        int[] values = new int[6];
        for (int i = 0; i < parts.length && i < values.length; i++) {
            try {
                values[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                values[i] = 0;
            }
        }
        year = values[0];
        month = values[1];
        day = values[2];
        hour = values[3];
        minute = values[4];
        second = values[5];
    }

    /**
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public String client_DVR_TIME_To_String() {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }

    /**
     * @return the date and the time separated by one space, "yyyy-MM-dd HH:mm:ss"
     */
    public String client_DVR_TIME_To_String1() {
        return client_DVR_TIME_To_String();
    }
}
