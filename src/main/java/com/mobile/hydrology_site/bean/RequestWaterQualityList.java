/*
 * Water quality query by orgId and caption, filtered by lists of attribute ids and station types.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Body of waterQualityData/queryCurByPage. */
public class RequestWaterQualityList {
    private String orgId;
    private String caption;
    /**
     * Both lists are kept as passed in and stay null unless set; stationTypes here is a List,
     * unlike the single String in RequestSiteList.
     */
    private List<String> attributeIds;
    private List<String> stationTypes;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public List<String> getAttributeIds() {
        return attributeIds;
    }

    public void setAttributeIds(List<String> attributeIds) {
        this.attributeIds = attributeIds;
    }

    public List<String> getStationTypes() {
        return stationTypes;
    }

    public void setStationTypes(List<String> stationTypes) {
        this.stationTypes = stationTypes;
    }
}
