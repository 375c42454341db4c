package com.mobile.hydrology_alarm.business.alarm.bean;

/**
 * Request with a single field. stcd stays null until set, and nothing checks it.
 */
public class PlayBackRequestBean {
    private String stcd;//设备id
    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }
}
