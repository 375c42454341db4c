/*
 * Carries one stcd string, the only value of this request.
 */
package com.mobile.hydrology_site.bean;

/** Body of queryStationSensorRealTimeDataByPage. */
public class RequestSiteSensorInfo {
    private String stcd;

    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }
}
