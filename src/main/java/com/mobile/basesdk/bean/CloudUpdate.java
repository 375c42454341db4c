package com.mobile.basesdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class CloudUpdate implements java.io.Serializable {
    private int iResult;
    private int iChn;

    public int getiResult() {
        return iResult;
    }

    public void setiChn(int iChn) {
        this.iChn = iChn;
    }
}
