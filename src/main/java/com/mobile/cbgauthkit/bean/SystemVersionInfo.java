/*
 * Wraps the platform-version response with a status code, a message and an untyped content.
 */
package com.mobile.cbgauthkit.bean;

/**
 * 平台版本信息（/pangu/systemManager/querySystemInfoByPlatformFlg 的返回）
 * content 为 {keyword, value, platformFlg} 的列表
 */
public class SystemVersionInfo {

    private String statusCode;
    private String statusMessage;
    /**
     * Declared as Object, so the keyword/value list has no fixed type here and callers must cast
     * or convert it before reading any entry.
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
