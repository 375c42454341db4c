/*
 * Holds an alarm type, an alarm id and a nested BusinessParameters with stage, velocity and
 * discharge as strings. SiteRabbitMQThread builds one from each message body and passes it to its
 * delegate on the main thread.
 */
package com.mobile.hydrology_site.bean;

/** A live water-level message of the data bus. */
public class WaterLevel {
    private String alarmType;
    private String alarmId;
    /**
     * Null until set; check it before reading any value.
     */
    private BusinessParameters businessParameters;

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public BusinessParameters getBusinessParameters() {
        return businessParameters;
    }

    public void setBusinessParameters(BusinessParameters businessParameters) {
        this.businessParameters = businessParameters;
    }

    public static class BusinessParameters {
        /**
         * Readings are text, so a null, empty or non-numeric value must be handled before parsing
         * it.
         */
        private String stage;
        private String velocity;
        private String discharge;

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
    }
}
