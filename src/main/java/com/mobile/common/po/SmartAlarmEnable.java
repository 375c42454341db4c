/*
 * Holds alarm settings: integer switches and levels, sound options, a rectangular area given by
 * top, left, width and height, an array of TaskSchedule entries and a multi-line support flag. The
 * accessors only read or replace fields and apply no range checks. Java serialization of a
 * non-null time_record walks into TaskSchedule and its RecRule arrays, so every object reached
 * must be serializable or writing fails with NotSerializableException.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class SmartAlarmEnable implements Serializable {
    private int alert_follow;
    private int alert_sensitive;
    private int alert_record;
    private int alert_capture;

    /**
     * Unlike the other fields this one is public, so it can be replaced without the setter. It is
     * null until set, and its length is never checked.
     */
    public TaskSchedule[] time_record;

    private int sound_enable;
    private int sound_number;

    /**
     * The area is kept as four independent ints. Nothing checks that they are non-negative or that
     * the rectangle fits within any frame.
     */
    private int area_height;
    private int area_width;
    private int area_top;
    private int area_left;

    private boolean isSupportMultiLineEnable;

    public int getAlert_follow() {
        return alert_follow;
    }

    public void setAlert_follow(int alert_follow) {
        this.alert_follow = alert_follow;
    }

    public int getAlert_sensitive() {
        return alert_sensitive;
    }

    public void setAlert_sensitive(int alert_sensitive) {
        this.alert_sensitive = alert_sensitive;
    }

    public int getAlert_record() {
        return alert_record;
    }

    public void setAlert_record(int alert_record) {
        this.alert_record = alert_record;
    }

    public int getAlert_capture() {
        return alert_capture;
    }

    public void setAlert_capture(int alert_capture) {
        this.alert_capture = alert_capture;
    }

    public int getSound_enable() {
        return sound_enable;
    }

    public void setSound_enable(int sound_enable) {
        this.sound_enable = sound_enable;
    }

    public int getSound_number() {
        return sound_number;
    }

    public void setSound_number(int sound_number) {
        this.sound_number = sound_number;
    }

    public TaskSchedule[] getTime_record() {
        return time_record;
    }

    /**
     * Stores the array reference as given, so later edits to the caller's array change this
     * object's schedule.
     */
    public void setTime_record(TaskSchedule[] time_record) {
        this.time_record = time_record;
    }

    public int getArea_height() {
        return area_height;
    }

    public void setArea_height(int area_height) {
        this.area_height = area_height;
    }

    public int getArea_width() {
        return area_width;
    }

    public void setArea_width(int area_width) {
        this.area_width = area_width;
    }

    public int getArea_top() {
        return area_top;
    }

    public void setArea_top(int area_top) {
        this.area_top = area_top;
    }

    public int getArea_left() {
        return area_left;
    }

    public void setArea_left(int area_left) {
        this.area_left = area_left;
    }

    /**
     * Because the field name already starts with "is", the getter keeps that name and the setter
     * drops the prefix, so JavaBeans tools report a property named supportMultiLineEnable.
     */
    public boolean isSupportMultiLineEnable() {
        return isSupportMultiLineEnable;
    }

    public void setSupportMultiLineEnable(boolean supportMultiLineEnable) {
        isSupportMultiLineEnable = supportMultiLineEnable;
    }
}
