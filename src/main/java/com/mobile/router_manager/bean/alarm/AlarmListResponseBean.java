/*
 * Plain data holder for the alarm list reply: a status code and message, plus a list of alarm
 * entries. Only the nested ContentBean implements Serializable, so a single entry can go into an
 * Intent or Bundle as a Serializable extra while the whole reply cannot. With Gson's default
 * naming, renaming a field stops it from being filled.
 */
package com.mobile.router_manager.bean.alarm;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the alarm list (/pangu/sl/alarmMoudle/listAlarmInfo). An entry also travels as an
 * intent extra, a Gson string and an EventBus message to the alarm detail.
 */
public class AlarmListResponseBean {

    /**
     * Kept as text, so any success check compares strings, not numbers.
     */
    private String statusCode;
    private String statusMessage;
    /**
     * Null when never set; check before iterating.
     */
    private List<ContentBean> content;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static, so an entry is built and serialized without an outer instance. A non-static inner
     * class would drag the non-serializable outer reply along and fail to serialize.
     */
    public static class ContentBean implements Serializable {

        private String sid;
        private String stcd;
        /**
         * The accessors getsDeviceId and setsDeviceId keep the lower-case s, following the bean
         * convention for a field whose second letter is upper case; renaming them changes the
         * property name that bean-based tools see.
         */
        private String sDeviceId;
        private String stationName;
        private String alarmType;
        private String stationAlarmTypeName;
        private String alarmLevelName;
        private String alarmTime;
        private String description;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getStcd() {
            return stcd;
        }

        public void setStcd(String stcd) {
            this.stcd = stcd;
        }

        public String getsDeviceId() {
            return sDeviceId;
        }

        public void setsDeviceId(String sDeviceId) {
            this.sDeviceId = sDeviceId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(String alarmType) {
            this.alarmType = alarmType;
        }

        public String getStationAlarmTypeName() {
            return stationAlarmTypeName;
        }

        public void setStationAlarmTypeName(String stationAlarmTypeName) {
            this.stationAlarmTypeName = stationAlarmTypeName;
        }

        public String getAlarmLevelName() {
            return alarmLevelName;
        }

        public void setAlarmLevelName(String alarmLevelName) {
            this.alarmLevelName = alarmLevelName;
        }

        public String getAlarmTime() {
            return alarmTime;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }
}
