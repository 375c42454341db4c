package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class AlarmOutPort implements java.io.Serializable {
    private int count;
    private AlarmOutMsg[] list;

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(AlarmOutMsg[] list) {
        this.list = list;
    }
}
