package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class AbilityAssemble implements java.io.Serializable {
    private int iChn;
    private int iMajorType;
    private int iMinorType;

    public void setiChn(int iChn) {
        this.iChn = iChn;
    }

    public void setiMajorType(int iMajorType) {
        this.iMajorType = iMajorType;
    }

    public void setiMinorType(int iMinorType) {
        this.iMinorType = iMinorType;
    }
}
