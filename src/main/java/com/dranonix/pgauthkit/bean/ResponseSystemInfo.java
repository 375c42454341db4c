/*
 * Reply holder for the system-info call: a status code string and a content object whose one
 * field, sysFlag, is read to fill RequestLoginInfo's sysId.
 */
package com.dranonix.pgauthkit.bean;

/**
 * 平台系统信息（/pangu/appmanage/getSystemInfo 的返回）
 */
public class ResponseSystemInfo {

    private String statusCode;
    private ContentBean content;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * content stays null unless set, so getContent().getSysFlag() needs a null check on content
     * first.
     */
    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * 平台标识（登录时作为 sysId）
         */
        private String sysFlag;

        public String getSysFlag() {
            return sysFlag;
        }

        public void setSysFlag(String sysFlag) {
            this.sysFlag = sysFlag;
        }
    }
}
