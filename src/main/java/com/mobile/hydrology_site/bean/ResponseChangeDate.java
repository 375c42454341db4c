/*
 * Answer envelope holding a status code and message around a list of time rows, each row made of
 * four strings.
 */
package com.mobile.hydrology_site.bean;

import java.util.Date;
import java.util.List;

/** Answer of queryStationHydrologicInfomationByTime: stage, discharge and velocity by time. */
public class ResponseChangeDate {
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
     * Static nested, so rows can be built without an outer instance.
     */
    public static class ContentBean {
        private String time;
        /**
         * stage, discharge and velocity are kept as Strings, not numbers; turning "1.25" into 1.25
         * is left to whoever reads them, as is handling an empty value.
         */
        private String stage;
        private String discharge;
        private String velocity;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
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
