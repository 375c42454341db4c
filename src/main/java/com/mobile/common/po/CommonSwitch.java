package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class CommonSwitch implements java.io.Serializable {
    private int chnNum;
    private int cmd;
    private int count;
    private int[] status;

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatus(int[] status) {
        this.status = status;
    }
}
