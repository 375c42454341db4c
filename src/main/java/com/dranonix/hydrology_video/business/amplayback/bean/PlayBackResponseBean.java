/*
 * Holds the playback lookup response: a status code and message, a count, and a nested ContentBean
 * with host, msDevice and channel details. Only ContentBean is Serializable, so the content can be
 * passed on by itself while the outer wrapper cannot.
 */
package com.dranonix.hydrology_video.business.amplayback.bean;

import java.io.Serializable;

public class PlayBackResponseBean {

    /**
     * HAalarmPlayBackModel compares this with CMWebMacro.API_COMMON_INF_OK; only an equal value
     * counts as success.
     */
    private String statusCode;
    /**
     * Passed unchanged to the failure callback when the status code is not the success code.
     */
    private String statusMessage;
    /**
     * Public as well as reachable through getContent and setContent, so both paths read and write
     * the same reference; it stays null unless set.
     */
    public ContentBean content;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int count;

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

    /**
     * Returns the same object as the public content field, or null if none was set.
     */
    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Flat record of one channel's connection data; the model hands this to the success callback,
     * not the whole response.
     */
    public static class ContentBean implements Serializable {

        /**
         * Numeric fields stay 0 and the boolean false when never set, so a 0 cannot be told apart
         * from an absent value.
         */
        private int chNum;
        private int msDevicePort;
        private String hostIp;
        /**
         * Paired with username further down; both are plain Strings and null when absent.
         */
        private String password;
        private String msDeviceId;
        /**
         * chId, chCaption and chDeviceId are Strings, while chNum and chType are ints.
         */
        private String chId;
        private boolean outerFlag;
        private int chType;
        private String hostCaption;
        /**
         * Unlike hostType, which is an int, hostSubType is kept as a String.
         */
        private String hostSubType;
        private String hostDeviceId;
        private int hostType;
        private String chCaption;
        /**
         * Together with msDevicePort this forms a second address and port pair, separate from
         * hostIp and hostPort.
         */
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

        /**
         * Builds a one-line dump of every ContentBean field in declaration order; Strings are
         * wrapped in single quotes and nulls print as null.
         */
        @Override
        public String toString() {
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
