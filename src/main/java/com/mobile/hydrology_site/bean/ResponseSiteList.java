/*
 * Holds one reply listing sites, purely as stored values with no logic of its own. The outer class
 * keeps a count, a status code, a status message and a list of ContentBean entries. Each
 * ContentBean keeps one entry's text and numeric fields plus a nested RainfallDataMap and a list
 * of StationAttributesBean. Data goes in only through setters and comes back out through getters,
 * with nothing computed, validated or copied on the way. No call order is required, but every
 * field reads as its Java default until its setter runs: null for strings, lists and objects, and
 * 0 or 0.0 for numbers.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

public class ResponseSiteList {

    /**
     * count is stored separately from content and is never compared with content.size(), so a
     * reply with count 5 and a list of three entries is kept exactly as given.
     */
    private int count;
    /**
     * statusCode is held as text rather than a number, so callers compare it as a String, and it
     * stays null when no value was set.
     */
    private String statusCode;
    private String statusMessage;
    /**
     * content keeps the caller's list reference itself and getContent returns that same object, so
     * a change made through either side is seen by both; it is null, not an empty list, until
     * setContent runs.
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
     * Replaces the stored reference; null is accepted, and later getContent calls then return
     * null.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * ContentBean is a static nested class, so it needs no ResponseSiteList instance and can be
     * built and filled on its own; one instance describes one element of content.
     */
    public static class ContentBean {

        /**
         * String fields here stay null until set, so code that reads adress, bankType or similar
         * fields must handle null.
         */
        private String adress;
        private String bankType;
        /**
         * baseElevation and the other double fields default to 0.0, so an unset value cannot be
         * told apart from a real zero; only the boxed Double values in RainfallDataMap can be
         * null.
         */
        private double baseElevation;
        private String baseSurfaceName;
        private String basinName;
        private String cameraId;
        private String caption;
        private String comments;
        private String createDate;
        private String dataCollectionUnit;
        private String dataCollectionValue;
        private String devSerialNum;
        /**
         * dischargeDataCollectWay is an int code; nothing here limits its range or names its
         * values, and it reads 0 when unset.
         */
        private int dischargeDataCollectWay;
        /**
         * enableFlag is a String rather than a boolean, so checks on it compare text; no allowed
         * values are enforced here.
         */
        private String enableFlag;
        private String exchangeManagementUnit;
        private String floatReportLevel;
        private String informationManagementUnit;
        /**
         * latitude and longitude are plain doubles with no range check, so values outside -90..90
         * or -180..180 are stored unchanged.
         */
        private double latitude;
        private double longitude;

        private String orgCaption;
        private String orgId;
        private String pinYinCode;

        /**
         * rainfallDataMap is null until set, so calling getRainfallDataMap().getHour6() on a fresh
         * ContentBean throws NullPointerException.
         */
        private RainfallDataMap rainfallDataMap;
        private String riverName;
        private String riverSystemName;
        private String sId;
        /**
         * saftyWaterFlow and saftyWaterLevel are doubles, while warningWaterLevel is a String.
         * Comparing a level with its warning value therefore needs the text parsed first, e.g.
         * Double.parseDouble("12.5") gives 12.5, which can then be checked against a
         * saftyWaterLevel of 12.0.
         */
        private double saftyWaterFlow;
        private double saftyWaterLevel;
        private String stage;
        private String startReportDate;
        private String stationType;
        private String stcd;
        private double velocity;
        private double warningWaterFlow;
        private String warningWaterLevel;

        /**
         * modiTime, updateTime, createDate and startReportDate are all kept as raw strings; no
         * date format is parsed or enforced here.
         */
        private String modiTime;//修改时间
        private String subordinateIndustryUnit;//仪器负责人
        private String updateTime;
        private String url;//站点链接
        /**
         * discharge, dischargeDataRatio and velocity are independent doubles, and nothing here
         * derives one from another, so a ratio is stored as given rather than computed from
         * discharge.
         */
        private double discharge;//流量
        private double dischargeDataRatio;//流量比率
        private double estuaryDistance;//距离
        private double stationPosition;
        private double catchmentArea; //流域面积
        /**
         * waterPotential is an int, so unlike the double fields around it, it cannot hold a
         * fractional value.
         */
        private int waterPotential;
        private double modifiedBaseValue;
        private String xzqhm;
        /**
         * stationAttributes, like content, is stored by reference and stays null until set;
         * getStationAttributes returns that same list.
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

        public String getEnableFlag() {
            return enableFlag;
        }

        public void setEnableFlag(String enableFlag) {
            this.enableFlag = enableFlag;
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

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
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

        public String getStcd() {
            return stcd;
        }

        public void setStcd(String stcd) {
            this.stcd = stcd;
        }

        public double getVelocity() {
            return velocity;
        }

        public void setVelocity(double velocity) {
            this.velocity = velocity;
        }

        public double getWarningWaterFlow() {
            return warningWaterFlow;
        }

        public void setWarningWaterFlow(double warningWaterFlow) {
            this.warningWaterFlow = warningWaterFlow;
        }

        public String getWarningWaterLevel() {
            return warningWaterLevel;
        }

        /**
         * Stores the text as given without parsing it, so any string is accepted here, including
         * one that is not numeric.
         */
        public void setWarningWaterLevel(String warningWaterLevel) {
            this.warningWaterLevel = warningWaterLevel;

        }


        public String getSubordinateIndustryUnit() {
            return subordinateIndustryUnit;
        }

        public void setSubordinateIndustryUnit(String subordinateIndustryUnit) {
            this.subordinateIndustryUnit = subordinateIndustryUnit;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWaterPotential() {
            return waterPotential;
        }

        public void setWaterPotential(int waterPotential) {
            this.waterPotential = waterPotential;
        }


        public double getDischarge() {
            return discharge;
        }

        public void setDischarge(double discharge) {
            this.discharge = discharge;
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



        public double getStationPosition() {
            return stationPosition;
        }

        public void setStationPosition(double stationPosition) {
            this.stationPosition = stationPosition;
        }

        public double getCatchmentArea() {
            return catchmentArea;
        }

        public void setCatchmentArea(double catchmentArea) {
            this.catchmentArea = catchmentArea;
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
         * Returns the held object itself, so setting hour6 or hour24 on the result changes this
         * bean's rainfall values.
         */
        public RainfallDataMap getRainfallDataMap() {
            return rainfallDataMap;
        }

        public void setRainfallDataMap(RainfallDataMap rainfallDataMap) {
            this.rainfallDataMap = rainfallDataMap;
        }

        /**
         * RainfallDataMap uses boxed Double fields, so a missing value stays null instead of
         * becoming 0.0. Unboxing, as in double h = map.getHour24(), throws NullPointerException
         * when the value is null.
         */
        public static class RainfallDataMap {
            /**
             * hour24 and hour6 are public and also have accessors, so code may assign them
             * directly and bypass the setters; both paths change the same field.
             */
            public Double hour24;
            public Double hour6;

            public Double getHour6() {
                return hour6;
            }

            public void setHour6(Double hour6) {
                this.hour6 = hour6;
            }

            public Double getHour24() {
                return hour24;
            }

            public void setHour24(Double hour24) {
                this.hour24 = hour24;
            }
        }

        /**
         * StationAttributesBean is another static nested type holding three strings. Each entry
         * carries its own stcd, and nothing here checks it against the enclosing ContentBean's
         * stcd.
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
    }
}
