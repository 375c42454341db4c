/*
 * Mutable configuration for alarms from an external device. It holds the alarm kind, enable and
 * disarm switches, a time segment, a list of LinkInfo entries, and upper and lower temperature
 * limits in degrees Celsius. The accessors only read and write the public fields.
 */
package com.mobile.basesdk.bean;

import java.util.List;

/**
 * 外设报警配置参数
 */
public class ExtDevAlarmConfig {
    public int alarm_type; //0-锁OpenDoor 1-空气递质 2-门磁SearchDoorMagnet 3-烟感 4-防区 5-温湿度 6-设备报警配置
    public int alarm_enable;//0-关闭 1-打开
    public int disarm_enable;//0-关闭 1-打开
    public AlarmTimeSegment time_seg;
    /**
     * The getter returns the stored list itself, so changes made through it change this config; it
     * is null until set.
     */
    public List<LinkInfo> info;
    /**
     * Nothing checks that temp_up is above temp_down; for example, 10 and 30 are stored as given.
     */
    public int temp_up;//（℃）
    public int temp_down;//（℃）

    public int getAlarm_type() {
        return alarm_type;
    }

    public void setAlarm_type(int alarm_type) {
        this.alarm_type = alarm_type;
    }

    public int getAlarm_enable() {
        return alarm_enable;
    }

    public void setAlarm_enable(int alarm_enable) {
        this.alarm_enable = alarm_enable;
    }

    public int getDisarm_enable() {
        return disarm_enable;
    }

    public void setDisarm_enable(int disarm_enable) {
        this.disarm_enable = disarm_enable;
    }

    public AlarmTimeSegment getTime_seg() {
        return time_seg;
    }

    public void setTime_seg(AlarmTimeSegment time_seg) {
        this.time_seg = time_seg;
    }

    public List<LinkInfo> getInfo() {
        return info;
    }

    public void setInfo(List<LinkInfo> info) {
        this.info = info;
    }

    public int getTemp_up() {
        return temp_up;
    }

    public void setTemp_up(int temp_up) {
        this.temp_up = temp_up;
    }

    public int getTemp_down() {
        return temp_down;
    }

    public void setTemp_down(int temp_down) {
        this.temp_down = temp_down;
    }

    /**
     * Omits temp_up and temp_down; time_seg and info print through their own toString, or as null.
     */
    @Override
    public String toString() {
        return "ExtDevAlarmConfig [alarm_type=" + alarm_type
                + ", alarm_enable=" + alarm_enable + ", disarm_enable="
                + disarm_enable + ", time_seg=" + time_seg + ", info=" + info
                + "]";
    }

}
