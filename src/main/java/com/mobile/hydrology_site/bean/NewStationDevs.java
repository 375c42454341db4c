/*
 * Plain bean for one station device: server fields plus a local selection flag for the filter
 * list.
 */
package com.mobile.hydrology_site.bean;

/** A device of a station as the picture filter lists it. */
public class NewStationDevs {
    private String id;
    private String devId;
    private String devCaption;
    /**
     * devType and devStatus are boxed Integer, so a missing value stays null rather than reading
     * as 0.
     */
    private Integer devType;
    private Integer devStatus;
    /**
     * The same stcd key that the request beans in this package carry.
     */
    private String stcd;
    /**
     * A plain boolean, false on creation; read through isSelect.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevCaption() {
        return devCaption;
    }

    public void setDevCaption(String devCaption) {
        this.devCaption = devCaption;
    }

    public Integer getDevType() {
        return devType;
    }

    public void setDevType(Integer devType) {
        this.devType = devType;
    }

    public Integer getDevStatus() {
        return devStatus;
    }

    public void setDevStatus(Integer devStatus) {
        this.devStatus = devStatus;
    }

    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
