/*
 * Holds a status pair plus one ContentBean per device: a record id, a device id, a caption, a
 * station code and two int codes for type and status. Unlike the device rows of
 * ResponseListStationDevsInfo, these codes are primitive ints, so an unset code reads 0, and there
 * is no role list.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Answer of queryStationDevs: the devices of the asked stations. */
public class ResponseStationDev {
    private String statusCode;
    private String statusMessage;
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
        /**
         * Both id and devId are kept; nothing here links one to the other or checks that either is
         * set.
         */
        private String id;
        private String devId;
        private String devCaption;
        private String stcd;
        /**
         * Reads 0 until set, so 0 cannot be told apart from a missing value.
         */
        private int devType;
        private int devStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public String getDevCaption() {
            return devCaption;
        }

        public void setDevCaption(String devCaption) {
            this.devCaption = devCaption;
        }

        public String getStcd() {
            return stcd;
        }

        public void setStcd(String stcd) {
            this.stcd = stcd;
        }

        public int getDevType() {
            return devType;
        }

        public void setDevType(int devType) {
            this.devType = devType;
        }

        public int getDevStatus() {
            return devStatus;
        }

        public void setDevStatus(int devStatus) {
            this.devStatus = devStatus;
        }
    }
}
