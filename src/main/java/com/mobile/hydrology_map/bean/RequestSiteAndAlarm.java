package com.mobile.hydrology_map.bean;

/** Body of realTimeData/listAlarmInfo: the stations of an organisation with their open alarm types. */
public class RequestSiteAndAlarm {
    private String orgId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
