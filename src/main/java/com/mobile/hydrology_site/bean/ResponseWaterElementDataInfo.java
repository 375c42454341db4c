/*
 * Holds a status pair plus a list of readings, each a report-time string and a Double value, in
 * the order they were set.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Answer of waterQualityData/queryByType: one element's readings. */
public class ResponseWaterElementDataInfo {
    private String statusCode;
    private String statusMessage;
    /**
     * Null until set; the getter returns this list itself.
     */
    private List<ElementDataInfo> content;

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

    public List<ElementDataInfo> getContent() {
        return content;
    }

    public void setContent(List<ElementDataInfo> content) {
        this.content = content;
    }

    public static class ElementDataInfo {
        private String reportTime;
        /**
         * A boxed Double, so a reading can be null where a primitive would read 0.0; unboxing
         * null, as when summing into a double, throws NullPointerException.
         */
        private Double dataValue;

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        public Double getDataValue() {
            return dataValue;
        }

        public void setDataValue(Double dataValue) {
            this.dataValue = dataValue;
        }
    }
}
