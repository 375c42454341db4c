package com.mobile.opensdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class PresetConfig implements java.io.Serializable {
    private int chnNum;
    private int cmdType;
    private int index;
    private int result;

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
