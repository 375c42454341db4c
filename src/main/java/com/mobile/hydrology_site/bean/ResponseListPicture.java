/*
 * Picture query answer: a total count beside the status pair, and rows of url, time and device
 * name.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Answer of alarmCapture/queryPicture. */
public class ResponseListPicture {
    /**
     * Held apart from content and not computed from its size here; reads 0 when never set.
     */
    private int count;
    private String statusCode;
    private String statusMessage;
    /**
     * Null until set.
     */
    private List<ContentBean> content;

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

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * url, time and devName are all Strings as received; nothing here checks or parses them.
         */
        private String url;
        private String time;
        private String devName;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDevName() {
            return devName;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }
    }
}
