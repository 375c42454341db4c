/*
 * Holds one reply with a count, a status code, a status message and a single ContentBean, and
 * renders both levels as text through toString. The outer toString embeds content by string
 * concatenation, which calls ContentBean.toString when content is set and prints null when it is
 * not. ContentBean has the same eighteen field names as ResponseVideoInfo.ContentBean but stores
 * chType as an int. Fields are filled only through setters and returned unchanged by getters.
 */
package com.mobile.hydrology_site.bean;

public class ResponseVideoPlay {
    private int count;
    private String statusCode;
    private String statusMessage;
    private ContentBean content;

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
     * Builds a one-line summary in which strings are wrapped in single quotes and numbers are not.
     * A fresh instance prints ResponseVideoPlay{count=0, statusCode='null', statusMessage='null',
     * content=null}, where a null string shows as 'null', the same as the text null would.
     */
    @Override
    public String toString() {
        return "ResponseVideoPlay{" +
                "count=" + count +
                ", statusCode='" + statusCode + '\'' +
                ", statusMessage='" + statusMessage + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * ContentBean is a static nested class, so it can be created without an enclosing reply; its
     * toString is what the outer toString inlines for content.
     */
    public static class ContentBean {

        private int chNum;
        /**
         * msDevicePort and hostPort are ints with no range check, and both read 0 when unset.
         */
        private int msDevicePort;
        private String hostIp;
        private String passwrod;
        private String msDeviceId;
        private String chId;
        /**
         * outerFlag and hostType are int codes; nothing here names or limits their values.
         */
        private int outerFlag;
        /**
         * chType is an int here, defaulting to 0, while ResponseVideoInfo.ContentBean keeps it as
         * a String, so values moving between the two need converting.
         */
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

        public String getPasswrod() {
            return passwrod;
        }

        public void setPasswrod(String passwrod) {
            this.passwrod = passwrod;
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

        public int getOuterFlag() {
            return outerFlag;
        }

        public void setOuterFlag(int outerFlag) {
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
         * Lists all eighteen fields in declaration order, passwrod and username included, so any
         * log or message built from this string carries their values as they are. For example,
         * after only setChNum(2) the string begins ContentBean{chNum=2, msDevicePort=0,
         * hostIp='null', and continues the same way.
         */
        @Override
        public String toString() {
            return "ContentBean{" +
                    "chNum=" + chNum +
                    ", msDevicePort=" + msDevicePort +
                    ", hostIp='" + hostIp + '\'' +
                    ", passwrod='" + passwrod + '\'' +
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
