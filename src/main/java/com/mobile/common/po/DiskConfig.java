package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class DiskConfig implements java.io.Serializable {
    private int diskcnt;

    public void setDiskcnt(int diskcnt) {
        this.diskcnt = diskcnt;
    }
}
