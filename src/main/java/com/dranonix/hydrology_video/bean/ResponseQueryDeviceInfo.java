/*
 * Holds the envelope as plain fields with getters and setters. The device id sits one level down
 * in the nested ContentBean, so a reader goes through getContent(), which is null until set.
 */
package com.dranonix.hydrology_video.bean;

/**
 * Answer of the alarm's device query: the platform envelope with the channel's device id.
 */
public class ResponseQueryDeviceInfo {

    /**
     * Kept as a String, so it is compared as text, not as a number.
     */
    private String statusCode;

    private String statusMessage;

    private ContentBean content;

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

    public static class ContentBean {

        private String chDeviceId;

        public String getChDeviceId() {
            return chDeviceId;
        }

        public void setChDeviceId(String chDeviceId) {
            this.chDeviceId = chDeviceId;
        }
    }
}
