package com.mobile.hydrology_alarm.business.alarm.bean;

/**
 * Request of the alarm's device info for playback: the station (stcd) and the alarm (alarmId).
 * Both stay null until set, and nothing checks them.
 */
public class PlayBackRequestBean {
    private String stcd;//设备id
    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }

    private String alarmId;

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }
}
