/*
 * Holds a login-device check result as a status code, a message and an untyped content value; the
 * class only stores them and interprets none of them.
 */
package com.mobile.cbgauthkit.bean;

/**
 * 登录设备校验结果（/pangu/appmanage/checkLoginDevice 的返回）
 */
public class CheckDeviceInfo {

    private String statusCode;
    private String statusMessage;
    /**
     * Typed as Object, so callers must check and cast whatever value was set here before using it.
     */
    private Object content;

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

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
