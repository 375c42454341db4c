/*
 * Has the same seven fields as RequestHistorySiteInfo but is kept as its own type for its own
 * request.
 */
package com.mobile.hydrology_site.bean;

/** Body of queryStationVelocityInformation. */
public class RequestSpeedSiteInfo {
    private String stcd;
    /**
     * A String, so its format is whatever the caller writes into it.
     */
    private String time;
    /**
     * reportType and the two paging ints read 0 when never set.
     */
    private int reportType;
    private int currentPage;
    private int pageSize;
    /**
     * needPage and needDesc read false when never set.
     */
    private boolean needPage;
    private boolean needDesc;

    public String getStcd() {
        return stcd;
    }

    public void setStcd(String stcd) {
        this.stcd = stcd;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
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

    public boolean isNeedPage() {
        return needPage;
    }

    public void setNeedPage(boolean needPage) {
        this.needPage = needPage;
    }

    public boolean isNeedDesc() {
        return needDesc;
    }

    public void setNeedDesc(boolean needDesc) {
        this.needDesc = needDesc;
    }
}
