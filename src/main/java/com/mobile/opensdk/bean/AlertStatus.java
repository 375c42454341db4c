package com.mobile.opensdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class AlertStatus implements java.io.Serializable {
    private int channelNum;

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }
}
