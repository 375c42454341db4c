/*
 * Holds one reply that carries a single ContentBean along with a count, a status code and a status
 * message, with getters and setters as its only behaviour. The ContentBean stores host, channel
 * and media-device fields, including addresses, ports, username and passwrod, and returns each
 * exactly as set. Here content is one object rather than a list, so count is not tied to any
 * collection size.
 */
package com.mobile.hydrology_site.bean;

public class ResponseVideoInfo {
    /**
     * content is null until setContent runs, so a chained call such as getContent().getHostIp() on
     * a fresh reply throws NullPointerException.
     */
    private ContentBean content;
    private int count;
    private String statusCode;
    private String statusMessage;


    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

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
     * ContentBean is static, so it can be created without an enclosing ResponseVideoInfo. It
     * differs from ResponseVideoPlay.ContentBean in that chType is a String here and an int there,
     * so the two cannot be copied field for field without converting chType.
     */
    public static class ContentBean {
        private String chCaption;
        private String chDeviceId;
        private String chId;
        private String devSupId;
        private String hostCaption;
        private String hostDeviceId;
        /**
         * hostIp and msDeviceIp are stored as plain strings, and no address format is checked.
         */
        private String hostIp;
        private String hostSubType;
        private String msDeviceId;
        private String msDeviceIp;
        /**
         * passwrod and username are held as plain strings and returned unchanged by their getters.
         */
        private String passwrod;
        private String username;
        private int chNum;
        private String chType;

        /**
         * Ports are ints with no range check, so values outside 0..65535 are kept as set, and an
         * unset port reads 0.
         */
        private int hostPort;
        private int hostType;
        /**
         * outerFlag and hostType are int codes; nothing here names or limits their values, and
         * both default to 0.
         */
        private int outerFlag;
        private int msDevicePort;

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

        public String getChType() {
            return chType;
        }

        public void setChType(String chType) {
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
    }
}
