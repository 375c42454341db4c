/*
 * Holds a date with the two figures rainNum and rainNumAnd, all as strings, with no parsing or
 * arithmetic between them.
 */
package com.mobile.hydrology_site.bean;

public class WaterRates {

    private String date;

    private String rainNum;

    private String rainNumAnd;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRainNum() {
        return rainNum;
    }

    public void setRainNum(String rainNum) {
        this.rainNum = rainNum;
    }

    public String getRainNumAnd() {
        return rainNumAnd;
    }

    public void setRainNumAnd(String rainNumAnd) {
        this.rainNumAnd = rainNumAnd;
    }
}
