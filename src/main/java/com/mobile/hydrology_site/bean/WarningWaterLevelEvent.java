/*
 * Carries one warning water level as a double. The only constructor takes that level, e.g. new
 * WarningWaterLevelEvent(3.5).
 */
package com.mobile.hydrology_site.bean;

public class WarningWaterLevelEvent {
    private double WarningWaterLevel;

    public double getWarningWaterLevel() {
        return WarningWaterLevel;
    }

    public void setWarningWaterLevel(double warningWaterLevel) {
        WarningWaterLevel = warningWaterLevel;
    }

    public WarningWaterLevelEvent(double warningWaterLevel) {
        WarningWaterLevel = warningWaterLevel;
    }
}
