/*
 * Serializable smart alarm settings: action switches for recording, capture, sensitivity and
 * follow, a detection area, a sound alarm choice, a multi-select flag and a schedule array. All
 * fields are public values whose accessors only read or assign them.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class SmartAlarmEnable  implements Serializable{

    public int alert_record;
    public int alert_capture;
    public int alert_sensitive;
    public int alert_follow;

    /**
     * The area is a top-left corner plus a size. The right edge is area_left + area_width, so left
     * 10 with width 100 spans 10 to 110, and the bottom works the same way from area_top and
     * area_height.
     */
    public int area_top;
    public int area_left;
    public int area_width;
    public int area_height;

    /**
     * 声音报警是否启用：
     * 0:不启用
     * 1：启用，启用后又两种类型 单音和组合音
     */
    public int sound_enable;
    /**
     * if enable = 1 单音:number = 0~16
     * 组合音:0x8000：当前组合音
     * 0x8001~0x8010：自定义组合音1~16
     */
    public int sound_number;
    /**
     * 添加多选特性
     */
    public boolean isSupportMultiLineEnable;
    /**
     * Stored and returned by reference through its accessors, with no length check.
     */
    public TaskSchedule[] time_record;//finmask 共2个字节（16bit）位值为1代表选中，值为0代表不选中

    public int getAlert_capture() {
        return alert_capture;
    }

    public int getAlert_follow() {
        return alert_follow;
    }

    public int getAlert_record() {
        return alert_record;
    }

    public int getAlert_sensitive() {
        return alert_sensitive;
    }

    public int getArea_height() {
        return area_height;
    }

    public int getArea_left() {
        return area_left;
    }

    public int getArea_top() {
        return area_top;
    }

    public int getArea_width() {
        return area_width;
    }

    public int getSound_enable() {
        return sound_enable;
    }

    public int getSound_number() {
        return sound_number;
    }

    public TaskSchedule[] getTime_record() {
        return time_record;
    }

    public void setAlert_capture(int alert_capture) {
        this.alert_capture = alert_capture;
    }

    public void setAlert_follow(int alert_follow) {
        this.alert_follow = alert_follow;
    }

    public void setAlert_record(int alert_record) {
        this.alert_record = alert_record;
    }

    public void setAlert_sensitive(int alert_sensitive) {
        this.alert_sensitive = alert_sensitive;
    }

    public void setArea_height(int area_height) {
        this.area_height = area_height;
    }

    public void setArea_left(int area_left) {
        this.area_left = area_left;
    }

    public void setArea_top(int area_top) {
        this.area_top = area_top;
    }

    public void setArea_width(int area_width) {
        this.area_width = area_width;
    }

    public void setSound_enable(int sound_enable) {
        this.sound_enable = sound_enable;
    }

    /**
     * With the ranges above, 0x8003 selects custom combined tone 3 and 0x8010 selects tone 16,
     * because 0x8001 maps to 1.
     */
    public void setSound_number(int sound_number) {
        this.sound_number = sound_number;
    }

    /**
     * The isSupportMultiLineEnable()/setSupportMultiLineEnable() pair follows the boolean bean
     * pattern, so tools see a property named supportMultiLineEnable.
     */
    public boolean isSupportMultiLineEnable() {
        return isSupportMultiLineEnable;
    }

    public void setSupportMultiLineEnable(boolean supportMultiLineEnable) {
        isSupportMultiLineEnable = supportMultiLineEnable;
    }

    public void setTime_record(TaskSchedule[] time_record) {
        this.time_record = time_record;
    }
}
