/*
 * Holds the status strings and a list of ContentBean entries, each an alarm type's id and caption
 * plus a select flag. The flag is plain client state beside the answer's data, so a list can mark
 * which type is chosen; nothing here keeps more than one entry from being selected.
 */
package com.dranonix.hydrology_video.business.videoplay.model;

import java.util.List;

/** Answer of listAlarmTypeInfo: the alarm types a station alarm can be published with. */
public class ResponsePushAlarmType {
    private String statusCode;
    private String statusMessage;
    /**
     * Has no default: it stays null until setContent runs, so callers need to check it before
     * iterating.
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
     * Static nested class, so entries can be created without an outer ResponsePushAlarmType.
     */
    public static class ContentBean {
        private String stationAlarmTypeId;
        private String stationAlarmTypeCaption;
        /**
         * Defaults to false on each entry until setSelect is called.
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
