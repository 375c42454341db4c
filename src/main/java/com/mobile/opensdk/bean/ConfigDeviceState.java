package com.mobile.opensdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class ConfigDeviceState implements java.io.Serializable {
    private int deal;

    public void setDeal(int deal) {
        this.deal = deal;
    }
}
