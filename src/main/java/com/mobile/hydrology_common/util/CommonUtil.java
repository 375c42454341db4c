/*
 * Static helpers for converting between Calendar, Date, epoch millis and formatted strings, for
 * generating UUIDs, and for saving audio and location permission flags in SharedPreferences. It
 * also holds a one-second tap debounce shared by all callers through a static timestamp. The
 * methods do not call one another, apart from AppUtils using getUUID as a fallback device id.
 */
package com.mobile.hydrology_common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;


public class CommonUtil {
    //无数据标志
    public static final int NO_DATA_VALUE = -10000;

    //行政机构的通用ROOT根节点
    public static String ROOT_CODES_VALUE = "BH-0001";

    /**
     * Calendar.HOUR is the 12-hour field with no AM/PM marker, and minutes and seconds are not
     * zero-padded: 15:05:09 on 3 Jan 2024 prints "2024年1月3日3:5:9".
     */
    public static String CalendarToString(Calendar calendar) {
        return String.valueOf(calendar.get(Calendar.YEAR)) + "年" +
                (calendar.get(Calendar.MONTH) + 1) + "月" +
                calendar.get(Calendar.DAY_OF_MONTH) + "日" +
                calendar.get(Calendar.HOUR) + ":" +
                calendar.get(Calendar.MINUTE) + ":" +
                calendar.get(Calendar.SECOND);
    }

    /**
     * 24-hour, zero-padded, in the default time zone: 15:05:09 prints as "2024-01-03 15:05:09".
     */
    public static String CalendarToStringEx(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(calendar.getTime());
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss". On a parse failure the stack trace is printed and the
     * returned Calendar holds the current time, not an error.
     */
    public static Calendar calendarFromString(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (date != null)
            calendar.setTime(date);

        return calendar;
    }

    public static Calendar calendarFromStringEx(String strDate) {
        // Takes a date-only string such as "2024-01-03" and fixes it to midnight before parsing.
        strDate = strDate + " 00:00:00";

        Date date = TimeUtils.string2Date(strDate);
        Calendar calendar = Calendar.getInstance();
        // When the string cannot be parsed the Calendar keeps the current time.
        if (date != null)
            calendar.setTime(date);

        return calendar;
    }

    /**
     * 将时间戳转化为指定格式
     *
     * @param longTime 时间戳
     * @return {@link String}
     */
    public static String stringFromData(long longTime, String format, boolean isUTC) {
        // format is any SimpleDateFormat pattern, for example "yyyy-MM-dd".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        if (isUTC) {
            // isUTC formats in GMT; otherwise the device's default zone is used.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        }

        return simpleDateFormat.format(longTime);
    }

    public static String getUUID() {
        UUID uuid = UUID.randomUUID();
        String str = uuid.toString();
        // UUID strings never carry surrounding whitespace, so trim does not change the
        // 36-character result.
        return str.trim();
    }

    /**
     * Formats a duration in milliseconds as a clock reading. GMT avoids a zone offset, so
     * 3,725,000 ms gives "01:02:05"; durations of a day or more wrap, so 90,000,000 ms gives
     * "01:00:00".
     */
    public static String timeToData(long againTime) {
        Date date = new Date(againTime);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(date);
    }

    /**
     * 将普通的日期格式：yyyy-MM-dd HH:mm:ss
     * 转化为  时间戳 long 类型
     *
     * @param strDate
     * @return long
     * @throws ParseException
     */
    public static long dateToString(String strDate) throws ParseException {
        // Parsed in the default time zone, so the same string gives different millis on devices in
        // different zones; a mismatched string throws ParseException to the caller.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = format.parse(strDate);
        return date.getTime();
    }

    /**
     * 是否有语音权限
     *
     * @return
     */
    public static boolean isAudioPermission(Context mContext) {
        SharedPreferences spf = mContext.getSharedPreferences("audio_permission", Context.MODE_PRIVATE);
        // Returns a flag this app saved itself, not the system's current grant state; it is false
        // until saveAudioPermission has stored true.
        return spf.getBoolean("audio_tag", false);

    }

    /**
     * 保存语音权限
     */
    public static void saveAudioPermission(Context mContext, boolean isPermision) {
        SharedPreferences spf = mContext.getSharedPreferences("audio_permission", Context.MODE_PRIVATE);
        spf.edit().putBoolean("audio_tag", isPermision).apply();
    }

    /**
     * 是否有定位权限
     *
     * @return
     */
    public static boolean isLocationPermission(Context mContext) {
        SharedPreferences spf = mContext.getSharedPreferences("location_permission", Context.MODE_PRIVATE);
        return spf.getBoolean("location_tag", false);

    }

    /**
     * 保存定位权限
     */
    public static void saveLocationPermission(Context mContext, boolean isPermision) {
        SharedPreferences spf = mContext.getSharedPreferences("location_permission", Context.MODE_PRIVATE);
        // Uses its own preferences file, separate from the audio flag.
        spf.edit().putBoolean("location_tag", isPermision).apply();
    }


    //时间判断,防止短时间内多次点击数据错乱
    private static long lastClickTime;

    /**
     * 判断是否连续点击
     *
     * @return: 是否连续点击, true: 是
     */
    public synchronized static boolean isContinuousClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
