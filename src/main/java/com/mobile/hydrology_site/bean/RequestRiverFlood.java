/*
 * Holds one stcd string that is given at construction; with no no-argument constructor, callers
 * must supply it when creating the object.
 */
package com.mobile.hydrology_site.bean;

public class RequestRiverFlood {

    private String stcd;

    public RequestRiverFlood(String stcd) {
        this.stcd = stcd;
    }

    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }
}
