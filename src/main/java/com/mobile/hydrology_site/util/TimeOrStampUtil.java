/*
 * Converts between millisecond timestamp strings and text in yyyy-MM-dd HH:mm:ss or yyyy-MM-dd
 * form, using the device's default time zone in both directions.
 */
package com.mobile.hydrology_site.util;

import com.blankj.utilcode.util.StringUtils;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeOrStampUtil {

    public static String  dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Unparsable text throws ParseException to the caller; text after a full match is ignored
        // by parse.
        Date date = simpleDateFormat.parse(s);
        // The result is milliseconds since the epoch, as a decimal string.
        return String.valueOf(date.getTime());
    }
    //时间戳转时间
    public static String stampToDate(String timeStamp){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A non-numeric or null string throws NumberFormatException. The value is read as
        // milliseconds, so a stamp in seconds comes out far too close to the epoch.
        Long lt = new Long(timeStamp);
        Date date = new Date(lt);
        String time = simpleDateFormat.format(date);
        return time;
    }

    //时间戳转时间
    public static String stampToDateJustDay(String timeStamp){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Parses the same way as stampToDate; only the time of day is dropped from the output.
        Long lt = new Long(timeStamp);
        Date date = new Date(lt);
        String time = simpleDateFormat.format(date);
        return time;
    }

    /**
     * 将时分秒格式的日期转为天的日期
     * @param oldFormat yyyy-MM-dd HH:mm:ss
     * @return yyyy-MM-dd
     */
    public static String changeYMDHMS2YMD(String oldFormat){

        // Empty input and parse failures both return an empty string, the failure after logging,
        // so callers cannot tell them apart.
        if (StringUtils.isEmpty(oldFormat)) return "";
        String temp="yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat oldTime = new SimpleDateFormat(temp);

        SimpleDateFormat newTime = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // 时间字符串转Date
            Date oldDate = oldTime.parse(oldFormat);
            if (oldDate == null){
                BCLLog.e("changeYMDHMS2YMD","时间转换结果为空......待转换数据："+ oldFormat);
                return "";
            } else {
                // Date转时间字符串
                return newTime.format(oldDate);
            }

        } catch (ParseException ex) {
            BCLLog.e("changeYMDHMS2YMD","时间转换出错......待转换数据："+ oldFormat);
            ex.printStackTrace();
            return "";
        }
    }

}
