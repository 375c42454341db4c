/*
 * Holds the push configuration reply: a status code and message, and a nested ContentBean with the
 * push net mode number and an alias. Every field has a plain getter and setter and keeps its
 * default value until set.
 */
package com.mobile.hydrology_main.business.main.bean;

/**
 * 推送配置查询结果
 */
public class PushConfigResponseBean {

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

    /**
     * Static, so it can be created without an enclosing reply object.
     */
    public static class ContentBean {
        /**
         * 推送网络模式（PT_PushUtils.setPushLocalStatus）
         */
        private int pushNetMode;
        /**
         * 推送别名
         */
        private String jpushAlias;

        /**
         * 0 until set.
         */
        public int getPushNetMode() {
            return pushNetMode;
        }

        public void setPushNetMode(int pushNetMode) {
            this.pushNetMode = pushNetMode;
        }

        /**
         * Null until set.
         */
        public String getJpushAlias() {
            return jpushAlias;
        }

        public void setJpushAlias(String jpushAlias) {
            this.jpushAlias = jpushAlias;
        }
    }
}
