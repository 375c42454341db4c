package com.mobile.basesdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class LinkInfo implements java.io.Serializable {
    private int enable;
    private int id;
    private String name;
    private int type;

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
