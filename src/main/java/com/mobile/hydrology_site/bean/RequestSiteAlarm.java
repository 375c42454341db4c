/*
 * Alarm list query filtered by caption and orgId, with page number and size.
 */
package com.mobile.hydrology_site.bean;

/** Body of realTimeData/listAlarmInfo. */
public class RequestSiteAlarm {
    private String caption;
    private String orgId;
    /**
     * currentPage and pageSize are ints and read 0 when never set.
     */
    private int currentPage;
    private int pageSize;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
