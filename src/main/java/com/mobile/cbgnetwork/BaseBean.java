/*
 * Gson fills these fields by name; only content can be replaced afterwards, and a field missing
 * from the reply keeps null or 0.
 */
package com.mobile.cbgnetwork;

/**
 * The platform's response envelope: statusCode, statusMessage, content and, for counts, count.
 */
public class BaseBean<T> {
    private String statusCode;
    private String statusMessage;
    private T content;
    private int count;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }
}
