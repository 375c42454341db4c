/*
 * Holds one stcd string, the only query value.
 */
package com.mobile.hydrology_site.bean;

/** Query of getStationAttributeData. */
public class RequestSiteAttributeData {
    private String stcd;

    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }
}
