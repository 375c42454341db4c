/*
 * Data holder for the alarm type reply: a status code and message, and a list of type entries,
 * each with an id and a caption. Neither class implements Serializable, so unlike alarm list
 * entries these cannot be passed as Serializable extras.
 */
package com.mobile.router_manager.bean.alarm;

import java.util.List;

/**
 * Response of the alarm type list (/pangu/sl/alarmMoudle/listAlarmTypeInfo); select is the
 * client's own mark of the chosen filter.
 */
public class ResponseAlarmType {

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

    public static class ContentBean {

        private String stationAlarmTypeId;
        private String stationAlarmTypeCaption;
        /**
         * Never filled from the reply, so it starts false on every parsed entry. It is lost
         * whenever the list is fetched again, so the chosen filter must be reapplied to the new
         * entries.
         */
        private boolean select;

        public String getStationAlarmTypeId() {
            return stationAlarmTypeId;
        }

        public void setStationAlarmTypeId(String stationAlarmTypeId) {
            this.stationAlarmTypeId = stationAlarmTypeId;
        }

        public String getStationAlarmTypeCaption() {
            return stationAlarmTypeCaption;
        }

        public void setStationAlarmTypeCaption(String stationAlarmTypeCaption) {
            this.stationAlarmTypeCaption = stationAlarmTypeCaption;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

    }
}
