package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class AdecConfig implements java.io.Serializable {
    private int chnNum;
    private int chnStart;

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public void setChnStart(int chnStart) {
        this.chnStart = chnStart;
    }
}
