/*
 * Holds one response whose content is a list of ContentBean records, each carrying its own lists
 * of AlarmTypeListBean and StationAttributesBean entries. Data is reached by walking from the
 * response to its content list, then into each record's alarmTypeList and stationAttributes. All
 * accessors are plain: list setters keep the list they are given and getters hand back that same
 * list, so a change made through one holder is seen by every other holder of it. Fields never set
 * keep Java defaults: 0 or 0.0 for numbers and null for Strings and lists. Nothing is validated,
 * and no order of calls is required.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

public class ResponseSiteAlarm {

    /**
     * Stored separately from content; nothing here keeps it equal to content.size().
     */
    private int count;
    private String statusCode;
    private String statusMessage;
    /**
     * Null until setContent is called, so callers that iterate it must handle both null and an
     * empty list.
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
     * Static nested class, so records can be created and filled without an enclosing
     * ResponseSiteAlarm instance.
     */
    public static class ContentBean {

        /**
         * Each double field reads 0.0 when unset, which cannot be told apart from a real 0.0.
         */
        private double modifiedBaseValue;
        /**
         * A double here but an int in ResponseRiverFlood.ContentBean, so moving a value such as
         * 12.7 across needs a cast that yields 12.
         */
        private double saftyWaterLevel;
        private double warningWaterLevel;
        private double baseElevation;
        private double catchmentArea;
        /**
         * Held as a String, so any leading zeros or letters are kept as given.
         */
        private String devSerialNum;
        private double saftyWaterFlow;
        private String cameraId;
        private double warningWaterFlow;
        /**
         * A double with no unit or range check in this class.
         */
        private double stationPosition;
        private String bankType;
        private String caption;
        private String modiTime;
        private String baseSurfaceName;
        /**
         * The accessors getAdress and setAdress carry this spelling, so callers must use it as it
         * stands.
         */
        private String adress;
        private String orgId;
        private String basinName;
        /**
         * A String rather than a number, so arithmetic needs parsing that this class does not do.
         */
        private String dataCollectionValue;
        private String pinYinCode;
        /**
         * A String rather than a boolean; this class applies no meaning to its values.
         */
        private String enableFlag;
        /**
         * Latitude and longitude default to 0.0 and are not range-checked, so an unset position
         * reads as 0.0, 0.0.
         */
        private double latitude;
        private String xzqhm;
        private double longitude;
        /**
         * Also present on StationAttributesBean; nothing here checks that the two values match.
         */
        private String stcd;
        private String riverName;
        private String dataCollectionUnit;
        private String floatReportLevel;
        private String comments;
        private String createDate;
        /**
         * The only int field in this record; an unset value reads 0.
         */
        private int dischargeDataCollectWay;
        private double dischargeDataRatio;
        private double estuaryDistance;
        private String exchangeManagementUnit;
        private String informationManagementUnit;
        private String orgCaption;
        private String riverSystemName;
        /**
         * The accessors are named getSId and setSId, which callers must use as written.
         */
        private String sId;
        private String startReportDate;
        private String stationType;
        private String subordinateIndustryUnit;
        /**
         * Null until set; the list reference is stored without copying.
         */
        private List<AlarmTypeListBean> alarmTypeList;
        /**
         * Same handling as alarmTypeList: null until set, and stored by reference.
         */
        private List<StationAttributesBean> stationAttributes;

        public double getModifiedBaseValue() {
            return modifiedBaseValue;
        }

        public void setModifiedBaseValue(double modifiedBaseValue) {
            this.modifiedBaseValue = modifiedBaseValue;
        }

        public double getSaftyWaterLevel() {
            return saftyWaterLevel;
        }

        public void setSaftyWaterLevel(double saftyWaterLevel) {
            this.saftyWaterLevel = saftyWaterLevel;
        }

        public double getWarningWaterLevel() {
            return warningWaterLevel;
        }

        public void setWarningWaterLevel(double warningWaterLevel) {
            this.warningWaterLevel = warningWaterLevel;
        }

        public double getBaseElevation() {
            return baseElevation;
        }

        public void setBaseElevation(double baseElevation) {
            this.baseElevation = baseElevation;
        }

        public double getCatchmentArea() {
            return catchmentArea;
        }

        public void setCatchmentArea(double catchmentArea) {
            this.catchmentArea = catchmentArea;
        }

        public String getDevSerialNum() {
            return devSerialNum;
        }

        public void setDevSerialNum(String devSerialNum) {
            this.devSerialNum = devSerialNum;
        }

        public double getSaftyWaterFlow() {
            return saftyWaterFlow;
        }

        public void setSaftyWaterFlow(double saftyWaterFlow) {
            this.saftyWaterFlow = saftyWaterFlow;
        }

        public String getCameraId() {
            return cameraId;
        }

        public void setCameraId(String cameraId) {
            this.cameraId = cameraId;
        }

        public double getWarningWaterFlow() {
            return warningWaterFlow;
        }

        public void setWarningWaterFlow(double warningWaterFlow) {
            this.warningWaterFlow = warningWaterFlow;
        }

        public double getStationPosition() {
            return stationPosition;
        }

        public void setStationPosition(double stationPosition) {
            this.stationPosition = stationPosition;
        }

        public String getBankType() {
            return bankType;
        }

        public void setBankType(String bankType) {
            this.bankType = bankType;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getModiTime() {
            return modiTime;
        }

        public void setModiTime(String modiTime) {
            this.modiTime = modiTime;
        }

        public String getBaseSurfaceName() {
            return baseSurfaceName;
        }

        public void setBaseSurfaceName(String baseSurfaceName) {
            this.baseSurfaceName = baseSurfaceName;
        }

        public String getAdress() {
            return adress;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getBasinName() {
            return basinName;
        }

        public void setBasinName(String basinName) {
            this.basinName = basinName;
        }

        public String getDataCollectionValue() {
            return dataCollectionValue;
        }

        public void setDataCollectionValue(String dataCollectionValue) {
            this.dataCollectionValue = dataCollectionValue;
        }

        public String getPinYinCode() {
            return pinYinCode;
        }

        public void setPinYinCode(String pinYinCode) {
            this.pinYinCode = pinYinCode;
        }

        public String getEnableFlag() {
            return enableFlag;
        }

        public void setEnableFlag(String enableFlag) {
            this.enableFlag = enableFlag;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getXzqhm() {
            return xzqhm;
        }

        public void setXzqhm(String xzqhm) {
            this.xzqhm = xzqhm;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getStcd() {
            return stcd;
        }

        public void setStcd(String stcd) {
            this.stcd = stcd;
        }

        public String getRiverName() {
            return riverName;
        }

        public void setRiverName(String riverName) {
            this.riverName = riverName;
        }

        public String getDataCollectionUnit() {
            return dataCollectionUnit;
        }

        public void setDataCollectionUnit(String dataCollectionUnit) {
            this.dataCollectionUnit = dataCollectionUnit;
        }

        public String getFloatReportLevel() {
            return floatReportLevel;
        }

        public void setFloatReportLevel(String floatReportLevel) {
            this.floatReportLevel = floatReportLevel;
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

        public String getInformationManagementUnit() {
            return informationManagementUnit;
        }

        public void setInformationManagementUnit(String informationManagementUnit) {
            this.informationManagementUnit = informationManagementUnit;
        }

        public String getOrgCaption() {
            return orgCaption;
        }

        public void setOrgCaption(String orgCaption) {
            this.orgCaption = orgCaption;
        }

        public String getRiverSystemName() {
            return riverSystemName;
        }

        public void setRiverSystemName(String riverSystemName) {
            this.riverSystemName = riverSystemName;
        }

        public String getSId() {
            return sId;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public String getStartReportDate() {
            return startReportDate;
        }

        public void setStartReportDate(String startReportDate) {
            this.startReportDate = startReportDate;
        }

        public String getStationType() {
            return stationType;
        }

        public void setStationType(String stationType) {
            this.stationType = stationType;
        }

        public String getSubordinateIndustryUnit() {
            return subordinateIndustryUnit;
        }

        public void setSubordinateIndustryUnit(String subordinateIndustryUnit) {
            this.subordinateIndustryUnit = subordinateIndustryUnit;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * record.
         */
        public List<AlarmTypeListBean> getAlarmTypeList() {
            return alarmTypeList;
        }

        /**
         * Keeps the caller's list rather than a copy; later changes to that list show up here.
         */
        public void setAlarmTypeList(List<AlarmTypeListBean> alarmTypeList) {
            this.alarmTypeList = alarmTypeList;
        }

        public List<StationAttributesBean> getStationAttributes() {
            return stationAttributes;
        }

        public void setStationAttributes(List<StationAttributesBean> stationAttributes) {
            this.stationAttributes = stationAttributes;
        }

        /**
         * Five String fields with two constructors; only stationAlarmTypeCaption can be set at
         * construction.
         */
        public static class AlarmTypeListBean {

            /**
             * Every field of this type is a String that stays null until set, except where the
             * one-argument constructor fills stationAlarmTypeCaption.
             */
            private String devAlarmTypeCaption;
            private String stationAlarmTypeCaption;
            private String devAlarmTypeId;
            private String stationAlarmTypeId;
            private String id;

            /**
             * Sets only stationAlarmTypeCaption; devAlarmTypeCaption, devAlarmTypeId,
             * stationAlarmTypeId and id stay null. For example, new AlarmTypeListBean("x") returns
             * "x" from getStationAlarmTypeCaption and null from getId.
             */
            public AlarmTypeListBean(String stationAlarmTypeCaption) {
                this.stationAlarmTypeCaption = stationAlarmTypeCaption;
            }

            /**
             * Declaring the one-argument constructor removes Java's implicit no-argument one, so
             * this explicit empty constructor is what keeps new AlarmTypeListBean() possible; it
             * leaves all five fields null.
             */
            public AlarmTypeListBean() {
            }


            public String getDevAlarmTypeCaption() {
                return devAlarmTypeCaption;
            }

            public void setDevAlarmTypeCaption(String devAlarmTypeCaption) {
                this.devAlarmTypeCaption = devAlarmTypeCaption;
            }

            public String getStationAlarmTypeCaption() {
                return stationAlarmTypeCaption;
            }

            /**
             * Overwrites any value given to the constructor.
             */
            public void setStationAlarmTypeCaption(String stationAlarmTypeCaption) {
                this.stationAlarmTypeCaption = stationAlarmTypeCaption;
            }

            public String getDevAlarmTypeId() {
                return devAlarmTypeId;
            }

            public void setDevAlarmTypeId(String devAlarmTypeId) {
                this.devAlarmTypeId = devAlarmTypeId;
            }

            public String getStationAlarmTypeId() {
                return stationAlarmTypeId;
            }

            public void setStationAlarmTypeId(String stationAlarmTypeId) {
                this.stationAlarmTypeId = stationAlarmTypeId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Holds a caption, an stcd and an id as Strings, all null until set, with no constructor
         * beyond the implicit no-argument one.
         */
        public static class StationAttributesBean {

            private String caption;
            /**
             * Stored independently of the enclosing record's stcd; a mismatch is not detected
             * here.
             */
            private String stcd;
            private String id;

            public String getCaption() {
                return caption;
            }

            public void setCaption(String caption) {
                this.caption = caption;
            }

            public String getStcd() {
                return stcd;
            }

            public void setStcd(String stcd) {
                this.stcd = stcd;
            }

            public String getId() {
                return id;
            }

            /**
             * Like every setter here, stores the value as given, including null.
             */
            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
