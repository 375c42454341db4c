package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class DeviceAbility implements java.io.Serializable {
    private int chnNum;
    private int count;
    private int[] id_list;
    private int result;
    private int[] value_list;

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId_list(int[] id_list) {
        this.id_list = id_list;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setValue_list(int[] value_list) {
        this.value_list = value_list;
    }
}
