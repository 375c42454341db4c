/*
 * Models a site-and-alarm response as a status envelope (count, status code, status message)
 * around a list of per-station ContentBean records. Each ContentBean carries a station's
 * descriptive text, numeric levels and flows, coordinates, and two nested lists: alarm types
 * (AlarmTypeListBean) and station attributes (StationAttributesBean). Every class is a plain
 * holder that is filled through its setters and read through its getters, with no validation,
 * conversion or derived values. An unset object field reads as null and an unset numeric field
 * reads as zero.
 */
package com.mobile.hydrology_map.bean;

import java.util.List;

/**
 * The envelope enforces no rule tying count to the content list, so count can differ from
 * content.size().
 */
public class ResponseSiteAndAlarm {

    /**
     * This is a primitive int, so it reads 0 when never set. It cannot be told apart from a real
     * count of zero.
     */
    private int count;
    /**
     * The status code is held as a String, so any check against it must use equals rather than ==.
     */
    private String statusCode;
    private String statusMessage;
    /**
     * This stays null until setContent runs, so callers must check for null before iterating over
     * it.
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

    /**
     * This stores the given list reference itself, so the caller and this object share one list.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Holds one station record. String fields default to null, double fields default to 0.0, and
     * the one int field defaults to 0.
     */
    public static class ContentBean {

        /**
         * The field name is spelled adress, and getAdress and setAdress follow that spelling.
         * Renaming the field therefore also means renaming both accessors.
         */
        private String adress;
        private String bankType;
        /**
         * Like every double field in this record, an unset value reads as 0.0, the same as a
         * genuine zero.
         */
        private double baseElevation;
        private String baseSurfaceName;
        private String basinName;
        private String cameraId;
        private String caption;
        private double catchmentArea;
        private String comments;
        /**
         * Date and time values such as createDate, modiTime and startReportDate are kept as raw
         * Strings. Nothing here parses or checks their format.
         */
        private String createDate;
        private String dataCollectionUnit;
        private String dataCollectionValue;
        private String devSerialNum;
        /**
         * This is the record's only int field. It reads 0 when never set.
         */
        private int dischargeDataCollectWay;
        private double dischargeDataRatio;
        private String enableFlag;
        private double estuaryDistance;
        private String exchangeManagementUnit;
        private String floatReportLevel;
        private String informationManagementUnit;
        /**
         * Latitude and longitude are stored as separate doubles with no range check. An unset
         * station reports 0.0, 0.0, and nothing in this class combines them into a LatLng.
         */
        private double latitude;
        private double longitude;
        private String modiTime;
        private double modifiedBaseValue;
        private String orgCaption;
        private String orgId;
        private String pinYinCode;
        private String riverName;
        private String riverSystemName;
        private String sId;
        /**
         * The safe and warning thresholds for level and flow are independent fields. No ordering
         * between a safe value and its warning value is checked.
         */
        private double saftyWaterFlow;
        private double saftyWaterLevel;
        private String startReportDate;
        private double stationPosition;
        private String stationType;
        private String stcd;
        private String subordinateIndustryUnit;
        private double warningWaterFlow;
        private double warningWaterLevel;
        private String xzqhm;
        /**
         * Both nested lists stay null until their setters run.
         */
        private List<AlarmTypeListBean> alarmTypeList;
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

        public double getCatchmentArea() {
            return catchmentArea;
        }

        public void setCatchmentArea(double catchmentArea) {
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

        public double getEstuaryDistance() {
            return estuaryDistance;
        }

        public void setEstuaryDistance(double estuaryDistance) {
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

        public double getModifiedBaseValue() {
            return modifiedBaseValue;
        }

        public void setModifiedBaseValue(double modifiedBaseValue) {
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
         * The accessors for sId are named getSId and setSId, with a capital S.
         */
        public String getSId() {
            return sId;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public double getSaftyWaterFlow() {
            return saftyWaterFlow;
        }

        public void setSaftyWaterFlow(double saftyWaterFlow) {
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

        public double getStationPosition() {
            return stationPosition;
        }

        public void setStationPosition(double stationPosition) {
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

        public double getWarningWaterFlow() {
            return warningWaterFlow;
        }

        public void setWarningWaterFlow(double warningWaterFlow) {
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

        /**
         * This returns the stored list itself, so changes made through it alter this record.
         */
        public List<AlarmTypeListBean> getAlarmTypeList() {
            return alarmTypeList;
        }

        public void setAlarmTypeList(List<AlarmTypeListBean> alarmTypeList) {
            this.alarmTypeList = alarmTypeList;
        }

        public List<StationAttributesBean> getStationAttributes() {
            return stationAttributes;
        }

        /**
         * The same reference sharing applies here: the given list is kept, not copied.
         */
        public void setStationAttributes(List<StationAttributesBean> stationAttributes) {
            this.stationAttributes = stationAttributes;
        }

        /**
         * Holds a station attribute as three Strings. Its stcd is a field of its own, and nothing
         * keeps it in step with the enclosing record's stcd.
         */
        public static class StationAttributesBean {
            private String caption;
            private String id;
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

        /**
         * An alarm-type entry that can be built empty or with only the station alarm type caption
         * filled in.
         */
        public static class AlarmTypeListBean {

            /**
             * Only stationAlarmTypeCaption is set here. The other four Strings remain null until
             * their setters run.
             */
            public AlarmTypeListBean(String stationAlarmTypeCaption) {
                this.stationAlarmTypeCaption = stationAlarmTypeCaption;
            }
            /**
             * Declaring the one-argument constructor removes Java's implicit no-argument
             * constructor, so this explicit empty one is what still allows an entry to be created
             * without arguments.
             */
            public AlarmTypeListBean() {
            }
            /**
             * These fields are declared after the constructors, and none has an initializer. Their
             * position therefore does not affect what a constructor leaves in them.
             */
            private String devAlarmTypeCaption;
            private String devAlarmTypeId;
            private String id;
            private String stationAlarmTypeCaption;
            private String stationAlarmTypeId;

            public String getDevAlarmTypeCaption() {
                return devAlarmTypeCaption;
            }

            public void setDevAlarmTypeCaption(String devAlarmTypeCaption) {
                this.devAlarmTypeCaption = devAlarmTypeCaption;
            }

            public String getDevAlarmTypeId() {
                return devAlarmTypeId;
            }

            public void setDevAlarmTypeId(String devAlarmTypeId) {
                this.devAlarmTypeId = devAlarmTypeId;
            }

            /**
             * This id belongs to the alarm entry and is independent of the ids in
             * StationAttributesBean and in the enclosing record.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStationAlarmTypeCaption() {
                return stationAlarmTypeCaption;
            }

            /**
             * Calling this setter replaces whatever caption the one-argument constructor stored.
             */
            public void setStationAlarmTypeCaption(String stationAlarmTypeCaption) {
                this.stationAlarmTypeCaption = stationAlarmTypeCaption;
            }

            public String getStationAlarmTypeId() {
                return stationAlarmTypeId;
            }

            public void setStationAlarmTypeId(String stationAlarmTypeId) {
                this.stationAlarmTypeId = stationAlarmTypeId;
            }
        }
    }
}
