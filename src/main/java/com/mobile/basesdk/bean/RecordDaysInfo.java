/*
 * Carries one year and month, a status code, and the list of days in that month that have
 * recordings. recordDayCount and dayList are set separately, so readers should not assume that the
 * count equals dayList.length.
 */
package com.mobile.basesdk.bean;

import java.util.Arrays;

public class RecordDaysInfo {

    public int year;
    public int month;
    public int stat;
    public int recordDayCount;
    public int dayList[];

    public int[] getDayList() {
        return dayList;
    }

    public int getMonth() {
        return month;
    }

    public int getRecordDayCount() {
        return recordDayCount;
    }

    public int getStat() {
        return stat;
    }

    public int getYear() {
        return year;
    }

    public void setDayList(int[] dayList) {
        this.dayList = dayList;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setRecordDayCount(int recordDayCount) {
        this.recordDayCount = recordDayCount;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the day numbers in array order, or "null" when dayList was never
        // set.
        return "RecordDaysInfo{" +
                "year=" + year + ", month=" + month + ", stat=" + stat + ", recordDayCount=" + recordDayCount + ", dayList=" + Arrays.toString(dayList) + '}';
    }
}
