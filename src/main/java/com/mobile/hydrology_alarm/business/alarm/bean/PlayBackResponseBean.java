/*
 * Carries a status code and message, a count, and one ContentBean of channel, host and
 * media-device connection details, with no logic beyond getters, setters and ContentBean's
 * toString. content stays null until it is set, and count starts at 0.
 */
package com.mobile.hydrology_alarm.business.alarm.bean;

import java.io.Serializable;

/**
 * Only ContentBean implements Serializable, so it can go through Java serialization on its own.
 * Serializing a whole response would throw NotSerializableException.
 */
public class PlayBackResponseBean {

    /**
     * Public as well as having accessors, so code may assign it directly and bypass setContent;
     * both routes write this same field.
     */
    public ContentBean content;
    /**
     * Not tied to content, which holds a single bean, so the class never checks count against it.
     */
    private int count;
    /**
     * Held as text, so callers must compare it as a string; the class attaches no meaning to any
     * code.
     */
    private String statusCode;
    private String statusMessage;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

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

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Channel, host device and media-device details for one channel. Every field is stored exactly
     * as set, with 0, false or null until a setter runs.
     */
    public static class ContentBean implements Serializable {

        private int chNum;
        /**
         * Both ports here and hostPort are plain ints with no range check.
         */
        private int msDevicePort;
        private String hostIp;
        private String password;
        private String msDeviceId;
        private String chId;
        /**
         * Defaults to false until setOuterFlag is called.
         */
        private boolean outerFlag;
        private int chType;
        private String hostCaption;
        private String hostSubType;
        private String hostDeviceId;
        private int hostType;
        private String chCaption;
        private String msDeviceIp;
        private int hostPort;
        private String devSupId;
        private String chDeviceId;
        private String username;

        public int getChNum() {
            return chNum;
        }

        public void setChNum(int chNum) {
            this.chNum = chNum;
        }

        public int getMsDevicePort() {
            return msDevicePort;
        }

        public void setMsDevicePort(int msDevicePort) {
            this.msDevicePort = msDevicePort;
        }

        public String getHostIp() {
            return hostIp;
        }

        public void setHostIp(String hostIp) {
            this.hostIp = hostIp;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getMsDeviceId() {
            return msDeviceId;
        }

        public void setMsDeviceId(String msDeviceId) {
            this.msDeviceId = msDeviceId;
        }

        public String getChId() {
            return chId;
        }

        public void setChId(String chId) {
            this.chId = chId;
        }

        public boolean isOuterFlag() {
            return outerFlag;
        }

        public void setOuterFlag(boolean outerFlag) {
            this.outerFlag = outerFlag;
        }

        public int getChType() {
            return chType;
        }

        public void setChType(int chType) {
            this.chType = chType;
        }

        public String getHostCaption() {
            return hostCaption;
        }

        public void setHostCaption(String hostCaption) {
            this.hostCaption = hostCaption;
        }

        public String getHostSubType() {
            return hostSubType;
        }

        public void setHostSubType(String hostSubType) {
            this.hostSubType = hostSubType;
        }

        public String getHostDeviceId() {
            return hostDeviceId;
        }

        public void setHostDeviceId(String hostDeviceId) {
            this.hostDeviceId = hostDeviceId;
        }

        public int getHostType() {
            return hostType;
        }

        public void setHostType(int hostType) {
            this.hostType = hostType;
        }

        public String getChCaption() {
            return chCaption;
        }

        public void setChCaption(String chCaption) {
            this.chCaption = chCaption;
        }

        public String getMsDeviceIp() {
            return msDeviceIp;
        }

        public void setMsDeviceIp(String msDeviceIp) {
            this.msDeviceIp = msDeviceIp;
        }

        public int getHostPort() {
            return hostPort;
        }

        public void setHostPort(int hostPort) {
            this.hostPort = hostPort;
        }

        public String getDevSupId() {
            return devSupId;
        }

        public void setDevSupId(String devSupId) {
            this.devSupId = devSupId;
        }

        public String getChDeviceId() {
            return chDeviceId;
        }

        public void setChDeviceId(String chDeviceId) {
            this.chDeviceId = chDeviceId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public String toString() {
            // Prints all eighteen fields in declaration order. A null string comes out as 'null'
            // inside its quotes, which reads the same as the text null.
            return "ContentBean{" +
                    "chNum=" + chNum +
                    ", msDevicePort=" + msDevicePort +
                    ", hostIp='" + hostIp + '\'' +
                    ", password='" + password + '\'' +
                    ", msDeviceId='" + msDeviceId + '\'' +
                    ", chId='" + chId + '\'' +
                    ", outerFlag=" + outerFlag +
                    ", chType=" + chType +
                    ", hostCaption='" + hostCaption + '\'' +
                    ", hostSubType='" + hostSubType + '\'' +
                    ", hostDeviceId='" + hostDeviceId + '\'' +
                    ", hostType=" + hostType +
                    ", chCaption='" + chCaption + '\'' +
                    ", msDeviceIp='" + msDeviceIp + '\'' +
                    ", hostPort=" + hostPort +
                    ", devSupId='" + devSupId + '\'' +
                    ", chDeviceId='" + chDeviceId + '\'' +
                    ", username='" + username + '\'' +
                    '}';
        }
    }
}
