package com.mobile.basesdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class ConfigBlackwhite implements java.io.Serializable {
    private String[] filter_ip;
    private int filter_type;

    public void setFilter_ip(String[] filter_ip) {
        this.filter_ip = filter_ip;
    }

    public void setFilter_type(int filter_type) {
        this.filter_type = filter_type;
    }
}
