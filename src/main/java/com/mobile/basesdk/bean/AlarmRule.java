package com.mobile.basesdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class AlarmRule implements java.io.Serializable {
    private int[] channal;
    private int delay_time;
    private int pre_enable;
    private int pre_time;

    public void setChannal(int[] channal) {
        this.channal = channal;
    }

    public void setDelay_time(int delay_time) {
        this.delay_time = delay_time;
    }

    public void setPre_enable(int pre_enable) {
        this.pre_enable = pre_enable;
    }

    public void setPre_time(int pre_time) {
        this.pre_time = pre_time;
    }
}
