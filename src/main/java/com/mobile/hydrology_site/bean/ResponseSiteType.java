/*
 * Holds a status pair plus a list of station types, each a sttp code, a caption and a select flag.
 * Nothing here limits the flag to one row, so any number of rows may be true.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Answer of queryStationTypes. */
public class ResponseSiteType {
    private String statusCode;
    private String statusMessage;
    /**
     * Null until set; the getter hands back this list itself, not a copy.
     */
    private List<ContentBean> content;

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

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        private String sttp;
        private String caption;
        /**
         * A primitive boolean, false until set.
         */
        private boolean select;

        public String getSttp() {
            return sttp;
        }

        public void setSttp(String sttp) {
            this.sttp = sttp;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
