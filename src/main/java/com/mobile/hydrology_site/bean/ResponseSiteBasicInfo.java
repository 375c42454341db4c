/*
 * Holds a response with a count, a status code and message, and a list of ContentBean records,
 * each describing a site through text, whole-number and decimal fields plus a nested list of
 * StationAttributesBean items. Each class is a plain holder whose getters return a field and whose
 * setters overwrite it, with no validation, parsing or computation. Dates and times are kept as
 * Strings, coordinates and several levels as doubles, and some flows and distances as ints, so any
 * conversion or comparison happens in callers. Each StationAttributesBean carries its own stcd,
 * and nothing checks that it matches the stcd of the ContentBean holding it.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

public class ResponseSiteBasicInfo {
    /**
     * Separate from content: nothing compares it with content.size(), so a count of 3 with an
     * empty list is stored as given; it reads 0 when unset.
     */
    private int count;
    /**
     * Text, not a number, so callers compare it as a String; null until setStatusCode runs.
     */
    private String statusCode;
    private String statusMessage;
    /**
     * Null until set; setContent stores the caller's list reference itself, so later changes to
     * that list show through getContent, and readers must handle null as well as an empty list.
     */
    private List<ContentBean> content;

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

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested, so records are created without an enclosing ResponseSiteBasicInfo. Until set,
     * int fields read 0, double fields 0.0 and String or List fields null, so a real zero and a
     * missing value look the same.
     */
    public static class ContentBean {
        private String adress;
        private String bankType;
        /**
         * A double, so a value such as 12.5 keeps its fraction, unlike int fields such as
         * catchmentArea or estuaryDistance, whose setters take whole numbers only, so a caller
         * holding 12.5 must round or truncate before setting them.
         */
        private double baseElevation;
        private String baseSurfaceName;
        private String basinName;
        private String cameraId;
        private String caption;
        private int catchmentArea;
        private String comments;
        /**
         * Kept as text with no parsing, like modiTime and startReportDate; String.compareTo orders
         * them by characters, which matches time order only when every value uses the same
         * fixed-width format.
         */
        private String createDate;
        private String dataCollectionUnit;
        private String dataCollectionValue;
        private String devSerialNum;
        /**
         * Any int is accepted; this class defines no allowed values and does not check them.
         */
        private int dischargeDataCollectWay;
        private double dischargeDataRatio;
        /**
         * Stored as a String rather than a boolean, so callers test its text and must allow for
         * null when unset.
         */
        private String enableFlag;
        private int estuaryDistance;
        private String exchangeManagementUnit;
        private String floatReportLevel;
        private String id;
        private String informationManagementUnit;
        /**
         * No range check: any double, including NaN or values beyond plus or minus 90, is stored;
         * an unset field reads 0.0, which is also a valid coordinate, so unset and zero cannot be
         * told apart.
         */
        private double latitude;
        /**
         * Same as latitude, with no check against plus or minus 180 and the same 0.0 default.
         */
        private double longitude;
        private String modiTime;
        private int modifiedBaseValue;
        private String orgCaption;
        private String orgId;
        private String pinYinCode;
        private String riverName;
        private String riverSystemName;
        private String sId;
        /**
         * An int, while saftyWaterLevel beside it is a double; no ordering between these values
         * and the warning pair below is enforced, so saftyWaterLevel may be set above or below
         * warningWaterLevel.
         */
        private int saftyWaterFlow;
        private double saftyWaterLevel;
        private String startReportDate;
        private int stationPosition;
        private String stationType;
        private String stcd;
        private String subordinateIndustryUnit;
        /**
         * Paired with warningWaterLevel: flow as an int, level as a double, each 0 or 0.0 when
         * unset.
         */
        private int warningWaterFlow;
        private double warningWaterLevel;
        private String xzqhm;
        /**
         * Null until set; setStationAttributes keeps the given list reference, and nothing sets
         * the elements' stcd from this record.
         */
        private List<StationAttributesBean> stationAttributes;

        public String getAdress() {
            return adress;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        public String getBankType() {
            return bankType;
        }

        public void setBankType(String bankType) {
            this.bankType = bankType;
        }

        public double getBaseElevation() {
            return baseElevation;
        }

        public void setBaseElevation(double baseElevation) {
            this.baseElevation = baseElevation;
        }

        public String getBaseSurfaceName() {
            return baseSurfaceName;
        }

        public void setBaseSurfaceName(String baseSurfaceName) {
            this.baseSurfaceName = baseSurfaceName;
        }

        public String getBasinName() {
            return basinName;
        }

        public void setBasinName(String basinName) {
            this.basinName = basinName;
        }

        public String getCameraId() {
            return cameraId;
        }

        public void setCameraId(String cameraId) {
            this.cameraId = cameraId;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public int getCatchmentArea() {
            return catchmentArea;
        }

        public void setCatchmentArea(int catchmentArea) {
            this.catchmentArea = catchmentArea;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDataCollectionUnit() {
            return dataCollectionUnit;
        }

        public void setDataCollectionUnit(String dataCollectionUnit) {
            this.dataCollectionUnit = dataCollectionUnit;
        }

        public String getDataCollectionValue() {
            return dataCollectionValue;
        }

        public void setDataCollectionValue(String dataCollectionValue) {
            this.dataCollectionValue = dataCollectionValue;
        }

        public String getDevSerialNum() {
            return devSerialNum;
        }

        public void setDevSerialNum(String devSerialNum) {
            this.devSerialNum = devSerialNum;
        }

        public int getDischargeDataCollectWay() {
            return dischargeDataCollectWay;
        }

        public void setDischargeDataCollectWay(int dischargeDataCollectWay) {
            this.dischargeDataCollectWay = dischargeDataCollectWay;
        }

        public double getDischargeDataRatio() {
            return dischargeDataRatio;
        }

        public void setDischargeDataRatio(double dischargeDataRatio) {
            this.dischargeDataRatio = dischargeDataRatio;
        }

        public String getEnableFlag() {
            return enableFlag;
        }

        public void setEnableFlag(String enableFlag) {
            this.enableFlag = enableFlag;
        }

        public int getEstuaryDistance() {
            return estuaryDistance;
        }

        public void setEstuaryDistance(int estuaryDistance) {
            this.estuaryDistance = estuaryDistance;
        }

        public String getExchangeManagementUnit() {
            return exchangeManagementUnit;
        }

        public void setExchangeManagementUnit(String exchangeManagementUnit) {
            this.exchangeManagementUnit = exchangeManagementUnit;
        }

        public String getFloatReportLevel() {
            return floatReportLevel;
        }

        public void setFloatReportLevel(String floatReportLevel) {
            this.floatReportLevel = floatReportLevel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInformationManagementUnit() {
            return informationManagementUnit;
        }

        public void setInformationManagementUnit(String informationManagementUnit) {
            this.informationManagementUnit = informationManagementUnit;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getModiTime() {
            return modiTime;
        }

        public void setModiTime(String modiTime) {
            this.modiTime = modiTime;
        }

        public int getModifiedBaseValue() {
            return modifiedBaseValue;
        }

        public void setModifiedBaseValue(int modifiedBaseValue) {
            this.modifiedBaseValue = modifiedBaseValue;
        }

        public String getOrgCaption() {
            return orgCaption;
        }

        public void setOrgCaption(String orgCaption) {
            this.orgCaption = orgCaption;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getPinYinCode() {
            return pinYinCode;
        }

        public void setPinYinCode(String pinYinCode) {
            this.pinYinCode = pinYinCode;
        }

        public String getRiverName() {
            return riverName;
        }

        public void setRiverName(String riverName) {
            this.riverName = riverName;
        }

        public String getRiverSystemName() {
            return riverSystemName;
        }

        public void setRiverSystemName(String riverSystemName) {
            this.riverSystemName = riverSystemName;
        }

        /**
         * JavaBeans naming keeps a name as is when its first two letters are capitals, so the
         * Introspector names this property SId rather than sId.
         */
        public String getSId() {
            return sId;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public int getSaftyWaterFlow() {
            return saftyWaterFlow;
        }

        public void setSaftyWaterFlow(int saftyWaterFlow) {
            this.saftyWaterFlow = saftyWaterFlow;
        }

        public double getSaftyWaterLevel() {
            return saftyWaterLevel;
        }

        public void setSaftyWaterLevel(double saftyWaterLevel) {
            this.saftyWaterLevel = saftyWaterLevel;
        }

        public String getStartReportDate() {
            return startReportDate;
        }

        public void setStartReportDate(String startReportDate) {
            this.startReportDate = startReportDate;
        }

        public int getStationPosition() {
            return stationPosition;
        }

        public void setStationPosition(int stationPosition) {
            this.stationPosition = stationPosition;
        }

        public String getStationType() {
            return stationType;
        }

        public void setStationType(String stationType) {
            this.stationType = stationType;
        }

        public String getStcd() {
            return stcd;
        }

        public void setStcd(String stcd) {
            this.stcd = stcd;
        }

        public String getSubordinateIndustryUnit() {
            return subordinateIndustryUnit;
        }

        public void setSubordinateIndustryUnit(String subordinateIndustryUnit) {
            this.subordinateIndustryUnit = subordinateIndustryUnit;
        }

        public int getWarningWaterFlow() {
            return warningWaterFlow;
        }

        public void setWarningWaterFlow(int warningWaterFlow) {
            this.warningWaterFlow = warningWaterFlow;
        }

        public double getWarningWaterLevel() {
            return warningWaterLevel;
        }

        public void setWarningWaterLevel(double warningWaterLevel) {
            this.warningWaterLevel = warningWaterLevel;
        }

        public String getXzqhm() {
            return xzqhm;
        }

        public void setXzqhm(String xzqhm) {
            this.xzqhm = xzqhm;
        }

        public List<StationAttributesBean> getStationAttributes() {
            return stationAttributes;
        }

        public void setStationAttributes(List<StationAttributesBean> stationAttributes) {
            this.stationAttributes = stationAttributes;
        }

        /**
         * Static nested inside ContentBean, so it can be created without a ContentBean; its three
         * fields are Strings that read null until set.
         */
        public static class StationAttributesBean {
            private String caption;
            private String id;
            /**
             * A separate field from the enclosing record's stcd: nothing fills it from that value
             * or compares the two, so an attribute list may carry any code.
             */
            private String stcd;

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStcd() {
                return stcd;
            }

            public void setStcd(String stcd) {
                this.stcd = stcd;
            }
        }
    }
}
