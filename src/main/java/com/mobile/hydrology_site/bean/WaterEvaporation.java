/*
 * Holds one evaporation record for a station: a start and end time, a chart time and date, the
 * evaporation amount, the yearAccumulateEvaporation amount, a picture URL and an alarm flag. Times
 * and dates stay as strings with no parsing here. The two amounts are Float, so either may be null
 * when the producer leaves it out.
 */
package com.mobile.hydrology_site.bean;

public class WaterEvaporation {


    private String chartTime;

    private String date;

    private String endTime;

    /**
     * This is a boxed Float, so null and 0 are distinct. Unboxing a null value throws
     * NullPointerException, so callers need a null check first.
     */
    private Float evaporation;

    private String pictureUrl;

    private String startTime;

    private String stationName;

    private String stcd;

    private Float yearAccumulateEvaporation;

    public Float getYearAccumulateEvaporation() {
        return yearAccumulateEvaporation;
    }

    public void setYearAccumulateEvaporation(Float yearAccumulateEvaporation) {
        this.yearAccumulateEvaporation = yearAccumulateEvaporation;
    }

    public String getChartTime() {
        return chartTime;
    }

    public void setChartTime(String chartTime) {
        this.chartTime = chartTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Float getEvaporation() {
        return evaporation;
    }

    public void setEvaporation(Float evaporation) {
        this.evaporation = evaporation;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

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

    /**
     * Primitive int, so an unset flag reads as 0. No range is enforced, and any int is stored.
     */
    private int ifOccurAlarm;

    public int getIfOccurAlarm() {
        return ifOccurAlarm;
    }

    public void setIfOccurAlarm(int ifOccurAlarm) {
        this.ifOccurAlarm = ifOccurAlarm;
    }

    @Override
    public String toString() {
        // Builds a one-line dump in field order. String fields and ifOccurAlarm are wrapped in
        // quotes, e.g. ifOccurAlarm='0' for an unset flag, while evaporation prints bare, e.g. 1.2
        // or null.
        return "WaterEvaporation{" +
                "chartTime='" + chartTime + '\'' +
                ", date='" + date + '\'' +
                ", endTime='" + endTime + '\'' +
                ", evaporation=" + evaporation +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", startTime='" + startTime + '\'' +
                ", stationName='" + stationName + '\'' +
                ", stcd='" + stcd + '\'' +
                ", ifOccurAlarm='" + ifOccurAlarm + '\'' +
                '}';
    }
}
