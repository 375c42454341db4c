package com.mobile.hydrology.business.bean;

/**
 * Answer of getConfigInfo: the value of the requested key of the server's properties file. For
 * login.properties/password_errors it is the allowed number of wrong gestures.
 */
public class ResponseConfigInfo {

    private String statusCode;
    private int content;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }
}
