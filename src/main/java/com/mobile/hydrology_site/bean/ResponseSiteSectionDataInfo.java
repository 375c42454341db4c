/*
 * Holds a status pair and a list of rows, each a reading's name, value text and unit plus an icon,
 * a water-quality flag and an out-of-range code. A no-argument constructor supports filling a row
 * through setters, and a full constructor builds a row in one call. The same type can therefore
 * hold both received rows and rows made in code.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Answer of queryStationSensorRealTimeDataByPage; its rows are also the tiles of the real-time tab. */
public class ResponseSiteSectionDataInfo {
    private String statusCode;
    private String statusMessage;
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

    public static class ContentBean {
        /**
         * A primitive int, so it reads 0 until set; neither the setter nor the constructor checks
         * its range.
         */
        private int typeIcon;
        private String dataTypeName;
        private String dataValue;
        private String unit;
        private boolean waterQuality;
        /**
         * Integer, so null means no value was given, which is distinct from any number; unboxing a
         * null into int throws NullPointerException.
         */
        private Integer outRange;

        public ContentBean() {
        }

        /**
         * Copies each argument straight into its field with no checks, so null strings and a null
         * outRange are kept.
         */
        public ContentBean(int typeIcon, String dataTypeName, String dataValue, String unit, boolean waterQuality, Integer outRange) {
            this.typeIcon = typeIcon;
            this.dataTypeName = dataTypeName;
            this.dataValue = dataValue;
            this.unit = unit;
            this.waterQuality = waterQuality;
            this.outRange = outRange;
        }

        public int getTypeIcon() {
            return typeIcon;
        }

        public void setTypeIcon(int typeIcon) {
            this.typeIcon = typeIcon;
        }

        public String getDataTypeName() {
            return dataTypeName;
        }

        public void setDataTypeName(String dataTypeName) {
            this.dataTypeName = dataTypeName;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public boolean isWaterQuality() {
            return waterQuality;
        }

        public void setWaterQuality(boolean waterQuality) {
            this.waterQuality = waterQuality;
        }

        public Integer getOutRange() {
            return outRange;
        }

        public void setOutRange(Integer outRange) {
            this.outRange = outRange;
        }
    }
}
