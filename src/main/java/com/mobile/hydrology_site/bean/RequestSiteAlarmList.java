/*
 * Holds the paging values pageSize and currentPage and the filter values orgId, alarmTypes and
 * stcds, each stored exactly as set.
 */
package com.mobile.hydrology_site.bean;

public class RequestSiteAlarmList {
    /**
     * Both paging ints default to 0 until set; nothing here checks that they are positive.
     */
    private int pageSize;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private String orgId;//用户机构ID
    private int currentPage;//当前页
    /**
     * alarmTypes and stcds are each a single String, unlike RequestStationDev, which holds its
     * stcds as a List<String>.
     */
    private String alarmTypes;//报警类型
    private String stcds;//报警站点编码

    public String getAlarmTypes() {
        return alarmTypes;
    }

    public void setAlarmTypes(String alarmTypes) {
        this.alarmTypes = alarmTypes;
    }

    public String getStcds() {
        return stcds;
    }

    public void setStcds(String stcds) {
        this.stcds = stcds;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
