package com.mobile.hydrology_site.bean;

/**
 * The platform's answer envelope: status code ("API-COMMON-INF-OK" on success), message and the
 * content of type T.
 */
public class BaseResponse<T> {
    private String statusCode;
    private String statusMessage;
    private T content;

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

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
