/*
 * Holds one reply listing entries, each a ContentDTO with position, organisation and type fields
 * and a list of DataListDTO values, plus a count, a status code and a status message. Each
 * DataListDTO pairs a value with its type, unit, lower and upper limits and an outRange flag, all
 * supplied from outside. Nothing here compares a value with its limits or sets outRange itself.
 * Data passes in through setters and out through getters unchanged, and no call order is required.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

public class ResponseWaterQualityList {
    /**
     * count is independent of content's size, and nothing checks that the two agree.
     */
    private int count;
    private String statusCode;
    private String statusMessage;

    /**
     * content is null until setContent runs, and getContent returns the same list object that was
     * passed in, not a copy.
     */
    private List<ContentDTO> content;

    public List<ContentDTO> getContent() {
        return this.content;
    }

    public void setContent(List<ContentDTO> content) {
        this.content = content;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return this.statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public static class ContentDTO {
        private String caption;
        private String iconCode;
        private double latitude;
        private double longitude;
        private String orgCaption;
        private String orgId;
        /**
         * This outRange is stored separately from each DataListDTO's outRange and is never derived
         * from them, so an entry may hold 0 while one of its dataList items holds 1.
         */
        private int outRange;
        /**
         * reportTime is typed Object, so it keeps whatever value was set, whether a String, a
         * number or null; callers must check its runtime type before casting, or a
         * ClassCastException follows.
         */
        private Object reportTime;
        private String sId;
        private String stationType;
        private String stationTypeCaption;
        private String stcd;

        /**
         * dataList stays null until set, so looping over getDataList() on a fresh ContentDTO
         * throws NullPointerException.
         */
        private List<DataListDTO> dataList;

        public String getCaption() {
            return this.caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public List<DataListDTO> getDataList() {
            return this.dataList;
        }

        public void setDataList(List<DataListDTO> dataList) {
            this.dataList = dataList;
        }

        public String getIconCode() {
            return this.iconCode;
        }

        public void setIconCode(String iconCode) {
            this.iconCode = iconCode;
        }

        public double getLatitude() {
            return this.latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return this.longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getOrgCaption() {
            return this.orgCaption;
        }

        public void setOrgCaption(String orgCaption) {
            this.orgCaption = orgCaption;
        }

        public String getOrgId() {
            return this.orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public int getOutRange() {
            return this.outRange;
        }

        public void setOutRange(int outRange) {
            this.outRange = outRange;
        }

        public Object getReportTime() {
            return this.reportTime;
        }

        public void setReportTime(Object reportTime) {
            this.reportTime = reportTime;
        }

        public String getSId() {
            return this.sId;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public String getStationType() {
            return this.stationType;
        }

        public void setStationType(String stationType) {
            this.stationType = stationType;
        }

        public String getStationTypeCaption() {
            return this.stationTypeCaption;
        }

        public void setStationTypeCaption(String stationTypeCaption) {
            this.stationTypeCaption = stationTypeCaption;
        }

        public String getStcd() {
            return this.stcd;
        }

        public void setStcd(String stcd) {
            this.stcd = stcd;
        }

        /**
         * DataListDTO is a static nested type that can be created without a ContentDTO; one
         * instance holds one value together with its limits.
         */
        public static class DataListDTO {
            private int dataType;
            private String dataTypeName;
            private String dataUnit;
            /**
             * dataValue is an Object, unlike the double limits, so comparing it with lowerLimit or
             * upperLimit needs a type check and conversion first. For example, a Double 7.2
             * unboxes directly, while a String "7.2" must be parsed.
             */
            private Object dataValue;
            /**
             * lowerLimit and upperLimit default to 0.0 when unset, so an absent limit reads the
             * same as a limit of zero, and nothing checks that lowerLimit is not above upperLimit.
             */
            private double lowerLimit;
            private int outRange;
            private double upperLimit;

            public int getDataType() {
                return this.dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public String getDataTypeName() {
                return this.dataTypeName;
            }

            public void setDataTypeName(String dataTypeName) {
                this.dataTypeName = dataTypeName;
            }

            public String getDataUnit() {
                return this.dataUnit;
            }

            public void setDataUnit(String dataUnit) {
                this.dataUnit = dataUnit;
            }

            public Object getDataValue() {
                return this.dataValue;
            }

            public void setDataValue(Object dataValue) {
                this.dataValue = dataValue;
            }

            public double getLowerLimit() {
                return this.lowerLimit;
            }

            public void setLowerLimit(double lowerLimit) {
                this.lowerLimit = lowerLimit;
            }

            public int getOutRange() {
                return this.outRange;
            }

            public void setOutRange(int outRange) {
                this.outRange = outRange;
            }

            public double getUpperLimit() {
                return this.upperLimit;
            }

            public void setUpperLimit(double upperLimit) {
                this.upperLimit = upperLimit;
            }
        }
    }
}
