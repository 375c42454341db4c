package com.mobile.opensdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class ConfigVideoFlip implements java.io.Serializable {
    private long flip;

    public void setFlip(long flip) {
        this.flip = flip;
    }
}
