package com.mobile.opensdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class VideoAlertTypeList implements java.io.Serializable {
    private int channel;

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
