/*
 * Basic-info query by orgId and a list of stcds.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Body of queryStationBasicInfo. */
public class RequestSiteBasicInfo {
    private String orgId;
    /**
     * Kept as the list passed in; stays null unless set.
     */
    private List<String> stcds;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public List<String> getStcds() {
        return stcds;
    }

    public void setStcds(List<String> stcds) {
        this.stcds = stcds;
    }
}
