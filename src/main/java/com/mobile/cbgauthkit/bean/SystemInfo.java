/*
 * Wraps the system-info response: a status code, a message and a content holding the platform flag
 * and the encryption switch, with a client-side appId kept on the same object.
 */
package com.mobile.cbgauthkit.bean;

/**
 * 平台系统信息（/pangu/appmanage/getSystemInfo 的返回）
 */
public class SystemInfo {

    private String statusCode;
    private String statusMessage;
    /**
     * Null until set, so callers reaching sysFlag or encryption must check it first.
     */
    private ContentBean content;
    /**
     * 客户端字段：请求时的设备号，不由服务器返回
     */
    private String appId;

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

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * A nested holder of two strings, both null until set.
     */
    public static class ContentBean {
        /**
         * 平台标识（登录时作为 sysId）
         */
        private String sysFlag;
        /**
         * "1" 表示登录密码需要 RSA 加密
         */
        private String encryption;

        public String getSysFlag() {
            return sysFlag;
        }

        public void setSysFlag(String sysFlag) {
            this.sysFlag = sysFlag;
        }

        /**
         * Returns the raw string with no normalisation, so a null or differently written value
         * never equals "1".
         */
        public String getEncryption() {
            return encryption;
        }

        public void setEncryption(String encryption) {
            this.encryption = encryption;
        }
    }
}
