/*
 * Pairs a device alarm id and caption with a site alarm id and caption under one String id, plus a
 * choose flag that starts false.
 */
package com.mobile.hydrology_site.bean;

public class PublishAlarmType {
    private String id;
    private int devAlarmId;
    private String siteAlarmCaption;
    private String devAlarmCaption;
    private int siteAlarmId;
    /**
     * The field is named isChoose, but its accessors isChoose and setChoose describe a property
     * named choose; tools that map by field name and tools that map by accessor therefore see
     * different names.
     */
    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDevAlarmId() {
        return devAlarmId;
    }

    public void setDevAlarmId(int devAlarmId) {
        this.devAlarmId = devAlarmId;
    }

    public String getSiteAlarmCaption() {
        return siteAlarmCaption;
    }

    public void setSiteAlarmCaption(String siteAlarmCaption) {
        this.siteAlarmCaption = siteAlarmCaption;
    }

    public String getDevAlarmCaption() {
        return devAlarmCaption;
    }

    public void setDevAlarmCaption(String devAlarmCaption) {
        this.devAlarmCaption = devAlarmCaption;
    }

    public int getSiteAlarmId() {
        return siteAlarmId;
    }

    public void setSiteAlarmId(int siteAlarmId) {
        this.siteAlarmId = siteAlarmId;
    }
}
