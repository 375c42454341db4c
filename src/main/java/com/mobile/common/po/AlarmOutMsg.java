package com.mobile.common.po;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class AlarmOutMsg implements java.io.Serializable {
    private int alarmPortChn;
    private int stat;

    public int getAlarmPortChn() {
        return alarmPortChn;
    }

    public void setAlarmPortChn(int alarmPortChn) {
        this.alarmPortChn = alarmPortChn;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }
}
