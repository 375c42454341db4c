/*
 * Status of one alarm output channel: its number and a validity flag. A new instance reports
 * status 0, which the field comment defines as invalid.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class TDAlarmOutStatus  implements Serializable {

    public  int alarmOutChannelNo;
    public  int status;//0-无效，1-有效

    public int getAlarmOutChannelNo() {
        return alarmOutChannelNo;
    }

    public int getStatus() {
        return status;
    }

    public void setAlarmOutChannelNo(int alarmOutChannelNo) {
        this.alarmOutChannelNo = alarmOutChannelNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
