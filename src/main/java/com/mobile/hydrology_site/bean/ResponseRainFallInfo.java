/*
 * Holds a status pair plus a list of rows, each a time string with two double readings. Rows keep
 * the order they were set in; nothing here sorts them or checks the running total against the
 * values.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Answer of queryHistoryRainfall: rainfall per time and the year's running total. */
public class ResponseRainFallInfo {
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
         * Kept as text in whatever format was set.
         */
        private String time;
        /**
         * Primitive doubles read 0.0 when unset, so a missing reading cannot be told apart from a
         * true zero.
         */
        private double value;
        private double yearAccumulateValue;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public double getYearAccumulateValue() {
            return yearAccumulateValue;
        }

        public void setYearAccumulateValue(double yearAccumulateValue) {
            this.yearAccumulateValue = yearAccumulateValue;
        }
    }
}
