package com.mobile.opensdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class PresetConfig implements java.io.Serializable {
    private int chnNum;
    private int cmdType;
    private int index;
    private int result;

    public int getChnNum() {
        return chnNum;
    }

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
