package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class ConfigAlarmRecordEnable implements java.io.Serializable {
    private int channel;
    private int enable;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
