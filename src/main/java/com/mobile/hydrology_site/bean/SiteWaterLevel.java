/*
 * Holds three strings, an id, a caption and a station code, behind plain getters and setters;
 * nothing is checked, and each field stays null until set.
 */
package com.mobile.hydrology_site.bean;

/** A station attribute as kept in WaterSite.stationAttributes. */
public class SiteWaterLevel {
    private String id;
    private String caption;
    private String stcd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }
}
