/*
 * List query body with org, type and caption filters, paging, and a list of rainfall hour values.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Body of listWaterRegimeInfo. */
public class RequestSiteList {
    private String orgId;
    /**
     * A single String here, whereas RequestWaterQualityList carries a List of station types.
     */
    private String stationTypes;
    private String caption;
    /**
     * The int paging fields read 0 when never set.
     */
    private int currentPage;
    private int pageSize;
    /**
     * Because the field itself is named isNeedPage, its accessors are isIsNeedPage and
     * setIsNeedPage.
     */
    private boolean isNeedPage;
    /**
     * An Integer list kept as passed in; its accessors follow the field name as spelt,
     * getRealTimeRainfallHorus and setRealTimeRainfallHorus.
     */
    private List<Integer> realTimeRainfallHorus;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStationTypes() {
        return stationTypes;
    }

    public void setStationTypes(String stationTypes) {
        this.stationTypes = stationTypes;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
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

    public boolean isIsNeedPage() {
        return isNeedPage;
    }

    public void setIsNeedPage(boolean isNeedPage) {
        this.isNeedPage = isNeedPage;
    }

    public List<Integer> getRealTimeRainfallHorus() {
        return realTimeRainfallHorus;
    }

    public void setRealTimeRainfallHorus(List<Integer> realTimeRainfallHorus) {
        this.realTimeRainfallHorus = realTimeRainfallHorus;
    }
}
