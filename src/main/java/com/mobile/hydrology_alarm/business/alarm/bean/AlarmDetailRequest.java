/*
 * Request body holding the alarm id and type that goAlarmDetailActivity sends to fetch one alarm's
 * details; field names stay as written.
 */
package com.mobile.hydrology_alarm.business.alarm.bean;

public class AlarmDetailRequest {

    private String id;
    private String alamType;

    public AlarmDetailRequest(String id, String alamType) {
        this.id = id;
        this.alamType = alamType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlamType() {
        return alamType;
    }

    public void setAlamType(String alamType) {
        this.alamType = alamType;
    }
}
