package com.mobile.basesdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class ConfigCommonPara implements java.io.Serializable {
    private int enable;
    private int para_type;

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setPara_type(int para_type) {
        this.para_type = para_type;
    }
}
