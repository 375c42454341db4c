/*
 * Plain mutable holder for a device's time setting: an int enable flag, a Client_DVR_TIME value, a
 * long time_zone and two strings, ntp and ntp2. The fields are public, and the accessors only read
 * or write them, so nothing checks ranges or keeps the fields consistent.
 */
package com.mobile.basesdk.bean;

/**
 * 配置设备时间信息
 */
public class ConfigDevTime {

    public int enable;
    public Client_DVR_TIME time;
    public long time_zone;
    public String ntp;
    public String ntp2;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getNtp() {
        return ntp;
    }

    public void setNtp(String ntp) {
        this.ntp = ntp;
    }

    public String getNtp2() {
        return ntp2;
    }

    public void setNtp2(String ntp2) {
        this.ntp2 = ntp2;
    }

    public Client_DVR_TIME getTime() {
        return time;
    }

    public void setTime(Client_DVR_TIME time) {
        this.time = time;
    }

    public long getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(long time_zone) {
        this.time_zone = time_zone;
    }
}
