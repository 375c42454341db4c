package com.mobile.opensdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class ConfigAlarmEnable implements java.io.Serializable {
    private int enable;
    private int type;

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setType(int type) {
        this.type = type;
    }
}
