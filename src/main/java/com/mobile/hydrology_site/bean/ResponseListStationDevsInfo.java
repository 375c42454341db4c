/*
 * Holds the parsed answer as plain fields: a status pair plus a list of ContentBean rows, one per
 * device, each with its ids, caption, type and status codes and a list of role codes. Getters and
 * setters store and return the same references with no checks or copies, so an absent list stays
 * null and the caller must test for it.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Answer of listStationDevs: the devices of a station with their roles. */
public class ResponseListStationDevsInfo {
    private String statusCode;
    private String statusMessage;
    /**
     * Stays null until set, so iterating it unchecked throws NullPointerException when the answer
     * has no content.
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
        private String devId;
        private String stcd;
        private String devCaption;
        /**
         * These codes are Integer rather than int, so a code left unset reads back as null instead
         * of 0; unboxing it into an int throws NullPointerException.
         */
        private Integer devType;
        private Integer devStatus;
        private Integer deviceType;
        private Integer parentType;
        /**
         * The getter returns this very list, so changes made through it change the bean.
         */
        private List<Integer> devResponsibilityList;

        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public String getStcd() {
            return stcd;
        }

        public void setStcd(String stcd) {
            this.stcd = stcd;
        }

        public String getDevCaption() {
            return devCaption;
        }

        public void setDevCaption(String devCaption) {
            this.devCaption = devCaption;
        }

        public Integer getDevType() {
            return devType;
        }

        public void setDevType(Integer devType) {
            this.devType = devType;
        }

        public Integer getDevStatus() {
            return devStatus;
        }

        public void setDevStatus(Integer devStatus) {
            this.devStatus = devStatus;
        }

        public Integer getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(Integer deviceType) {
            this.deviceType = deviceType;
        }

        public Integer getParentType() {
            return parentType;
        }

        public void setParentType(Integer parentType) {
            this.parentType = parentType;
        }

        public List<Integer> getDevResponsibilityList() {
            return devResponsibilityList;
        }

        public void setDevResponsibilityList(List<Integer> devResponsibilityList) {
            this.devResponsibilityList = devResponsibilityList;
        }
    }
}
