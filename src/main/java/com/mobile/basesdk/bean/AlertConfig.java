package com.mobile.basesdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class AlertConfig implements java.io.Serializable {
    private int chanNo;
    private int selectType;

    public void setChanNo(int chanNo) {
        this.chanNo = chanNo;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }
}
