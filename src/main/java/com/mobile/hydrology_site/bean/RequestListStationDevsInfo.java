/*
 * Holds a single stcd string, null until setStcd is called.
 */
package com.mobile.hydrology_site.bean;

public class RequestListStationDevsInfo {
    private String stcd;

    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }



}
