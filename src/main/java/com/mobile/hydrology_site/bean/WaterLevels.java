/*
 * Holds one chart point: the water level as text, a warning level as a primitive double that reads
 * 0.0 until set, and a date string; the level and date stay null until set.
 */
package com.mobile.hydrology_site.bean;

/** One point of the water-level chart. */
public class WaterLevels {
    private String waterLevel;
    private double waringWaterLevel;
    private String date;

    public String getWaterLevel() {
        return waterLevel;
    }

    public void setWaterLevel(String waterLevel) {
        this.waterLevel = waterLevel;
    }

    public double getWaringWaterLevel() {
        return waringWaterLevel;
    }

    public void setWaringWaterLevel(double waringWaterLevel) {
        this.waringWaterLevel = waringWaterLevel;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
