/*
 * Holds the media server answer: a status code and message, plus a list of CMMsInfo entries, each
 * with a plain getter and setter. content stays null until setContent is called, so code that
 * reads it has to allow for null.
 */
package com.mobile.hydrology_common.bean;

import java.util.ArrayList;

/**
 * Response of /pangu/device/external/queryMsInfoForVideoPlay: the media servers (MS) that the
 * video playback can log on to.
 */
public class ResponseMsInfo {

    private String statusCode;
    private String statusMessage;
    /**
     * The list passed to setContent is kept by reference.
     */
    private ArrayList<CMMsInfo> content;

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

    public ArrayList<CMMsInfo> getContent() {
        return content;
    }

    public void setContent(ArrayList<CMMsInfo> content) {
        this.content = content;
    }
}
