/*
 * Serializable notice setting for one device event: the event id and name, whether notification is
 * on, and an integer alarm type. The accessors pass values through unchanged.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class TDAliDeviceNoticeInfo implements Serializable {

    public String eventId;
    public String eventName;
    public boolean noticeEnabled;
    public int alarmType;

    public int getAlarmType() {
        return alarmType;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public boolean isNoticeEnabled() {
        return noticeEnabled;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setNoticeEnabled(boolean noticeEnabled) {
        this.noticeEnabled = noticeEnabled;
    }

    @Override
    public String toString() {
        // String fields are single-quoted and a null string prints as 'null'. The boolean and the
        // int print bare.
        return "TDAliDeviceNoticeInfo{" +
                "eventId='" + eventId + '\'' +
                ", eventName='" + eventName + '\'' +
                ", noticeEnabled=" + noticeEnabled +
                ", alarmType=" + alarmType +
                '}';
    }
}
