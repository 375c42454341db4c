/*
 * Status envelope around a list of dictionary entries, each with an id, code, value, caption and
 * label plus two local flags.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Answer of getDictValuesByType: the values of one dictionary. */
public class ResponseDictValuesByType {
    private String statusCode;
    private String statusMessage;
    /**
     * Null until set.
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

    /**
     * Static nested, so entries can be built without an outer instance.
     */
    public static class ContentBean {
        /**
         * sId, sCode and sValue have accessors with a capital S after get or set, e.g. getSId and
         * setSCode.
         */
        private String sId;
        private String sCode;
        private String sValue;
        private String caption;
        private String label;
        /**
         * Read through isSelect, while page below reads through getPage, though both are boolean.
         */
        private boolean select;
        /**
         * Reads false when never set.
         */
        private boolean page;

        public String getSId() {
            return sId;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public String getSCode() {
            return sCode;
        }

        public void setSCode(String sCode) {
            this.sCode = sCode;
        }

        public String getSValue() {
            return sValue;
        }

        public void setSValue(String sValue) {
            this.sValue = sValue;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Named getPage, not isPage, so anything that looks up boolean accessors by the "is"
         * prefix will not find it.
         */
        public boolean getPage() {
            return page;
        }

        public void setPage(boolean page) {
            this.page = page;
        }
    }
}
