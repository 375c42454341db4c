/*
 * Nests the answer: content is one ContentBean whose only field is a list of detail rows, each a
 * time with discharge and velocity. To reach a row, check content and then the list for null,
 * since nothing here fills defaults. Discharge and velocity are text, so plotting them needs
 * parsing that tolerates null or empty values.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Answer of queryStationVelocityInformation. */
public class ResponseSpeedSiteInfo {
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

    public static class ContentBean {
        /**
         * Null until set; the getter returns this very list.
         */
        private List<StationVelocityInfomationDetailsBean> stationVelocityInfomationDetails;

        public List<StationVelocityInfomationDetailsBean> getStationVelocityInfomationDetails() {
            return stationVelocityInfomationDetails;
        }

        public void setStationVelocityInfomationDetails(List<StationVelocityInfomationDetailsBean> stationVelocityInfomationDetails) {
            this.stationVelocityInfomationDetails = stationVelocityInfomationDetails;
        }

        public static class StationVelocityInfomationDetailsBean {
            /**
             * All three values are Strings; rows stay in the order set, and nothing here sorts
             * them by time.
             */
            private String time;
            private String discharge;
            private String velocity;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getDischarge() {
                return discharge;
            }

            public void setDischarge(String discharge) {
                this.discharge = discharge;
            }

            public String getVelocity() {
                return velocity;
            }

            public void setVelocity(String velocity) {
                this.velocity = velocity;
            }
        }
    }
}
