/*
 * Models a reply made of a status (statusCode, statusMessage), a count and one ContentBean. The
 * ContentBean names a station by stationName and stcd and carries a list of
 * StationStageInformationDetailsBean entries, each holding readings and thresholds for one time
 * value. Data flows one way, from the outer object down through content into the detail list, and
 * no class computes anything. Both nested classes are static, so they can be created without an
 * outer instance.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

public class ResponseHistorySiteInfo {

    /**
     * content is a single ContentBean, not a list, so one reply holds one station's entries.
     */
    private ContentBean content;
    /**
     * count is stored on its own; nothing ties it to the size of the detail list, so the two can
     * differ.
     */
    private int count;
    /**
     * statusCode is a String, so checks against it must compare text with equals rather than
     * numbers.
     */
    private String statusCode;
    private String statusMessage;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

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

    /**
     * Static, so a ContentBean can be created and filled without any ResponseHistorySiteInfo
     * instance.
     */
    public static class ContentBean {

        private String stationName;
        private String stcd;
        /**
         * The list is stored and returned as the same reference, and is null until set.
         */
        private List<StationStageInformationDetailsBean> stationStageInformationDetails;

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getStcd() {
            return stcd;
        }

        public void setStcd(String stcd) {
            this.stcd = stcd;
        }

        public List<StationStageInformationDetailsBean> getStationStageInformationDetails() {
            return stationStageInformationDetails;
        }

        public void setStationStageInformationDetails(List<StationStageInformationDetailsBean> stationStageInformationDetails) {
            this.stationStageInformationDetails = stationStageInformationDetails;
        }

        /**
         * One entry in the detail list, also static, so it can be built without either outer
         * class.
         */
        public static class StationStageInformationDetailsBean {

            /**
             * accumulateDischarge, discharge and stageGaugeValue are typed Object, so they can
             * hold any value; callers must check the runtime type before any numeric use.
             */
            private Object accumulateDischarge;
            private Object discharge;
            /**
             * overWarningStage and warningStage are primitive doubles that default to 0.0, so a
             * value that was never set cannot be told apart from a real zero.
             */
            private double overWarningStage;
            private String pictureUrl;
            private String staffGaugeNum;
            /**
             * stage is a String while the thresholds are doubles, so comparing them needs parsing
             * first; for example Double.parseDouble("12.5") gives 12.5, which can then be checked
             * against warningStage.
             */
            private String stage;
            private Object stageGaugeValue;
            /**
             * time is kept as text with no parsing or format check here.
             */
            private String time;
            private double warningStage;
            private String waterPotential;

            public Object getAccumulateDischarge() {
                return accumulateDischarge;
            }

            public void setAccumulateDischarge(Object accumulateDischarge) {
                this.accumulateDischarge = accumulateDischarge;
            }

            public Object getDischarge() {
                return discharge;
            }

            public void setDischarge(Object discharge) {
                this.discharge = discharge;
            }

            public double getOverWarningStage() {
                return overWarningStage;
            }

            public void setOverWarningStage(double overWarningStage) {
                this.overWarningStage = overWarningStage;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public String getStaffGaugeNum() {
                return staffGaugeNum;
            }

            public void setStaffGaugeNum(String staffGaugeNum) {
                this.staffGaugeNum = staffGaugeNum;
            }

            public String getStage() {
                return stage;
            }

            public void setStage(String stage) {
                this.stage = stage;
            }

            public Object getStageGaugeValue() {
                return stageGaugeValue;
            }

            public void setStageGaugeValue(Object stageGaugeValue) {
                this.stageGaugeValue = stageGaugeValue;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public double getWarningStage() {
                return warningStage;
            }

            public void setWarningStage(double warningStage) {
                this.warningStage = warningStage;
            }

            public String getWaterPotential() {
                return waterPotential;
            }

            public void setWaterPotential(String waterPotential) {
                this.waterPotential = waterPotential;
            }
        }
    }
}
