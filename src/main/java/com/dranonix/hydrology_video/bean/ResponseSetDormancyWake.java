/*
 * Holds an answer's status code and status message as two plain string fields, read and written
 * only through the getters and setters below, with no checks or other logic.
 */
package com.dranonix.hydrology_video.bean;

/**
 * Answer of setDormancyWake.
 */
public class ResponseSetDormancyWake {
    private String statusCode;
    private String statusMessage;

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
}
