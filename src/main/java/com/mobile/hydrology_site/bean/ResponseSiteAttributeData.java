/*
 * Holds a status pair and a single ContentBean rather than a list, with stage, velocity,
 * discharge, rainfall and evaporation readings plus a url. Every reading is a String, so it is
 * shown as received, and any arithmetic must first parse it while allowing for null, empty or
 * non-numeric text.
 */
package com.mobile.hydrology_site.bean;

/** Answer of getStationAttributeData: a station's latest readings. */
public class ResponseSiteAttributeData {
    private String statusCode;
    private String statusMessage;
    /**
     * Null until set; check it before reaching any reading.
     */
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

    public static class ContentBean {
        /**
         * Stored as text, so units and decimal places are whatever was set; Double.parseDouble
         * throws NullPointerException on null and NumberFormatException on non-numeric text.
         */
        private String stage;
        private String velocity;
        private String discharge;
        private String rainfall;
        private String evaporation;
        /**
         * Kept as given; nothing here checks it or resolves it against a base.
         */
        private String url;

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getVelocity() {
            return velocity;
        }

        public void setVelocity(String velocity) {
            this.velocity = velocity;
        }

        public String getDischarge() {
            return discharge;
        }

        public void setDischarge(String discharge) {
            this.discharge = discharge;
        }

        public String getRainfall() {
            return rainfall;
        }

        public void setRainfall(String rainfall) {
            this.rainfall = rainfall;
        }

        public String getEvaporation() {
            return evaporation;
        }

        public void setEvaporation(String evaporation) {
            this.evaporation = evaporation;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
