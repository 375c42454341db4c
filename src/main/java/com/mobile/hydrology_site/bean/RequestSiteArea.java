/*
 * Org tree query body: paging, a root flag with a parent id, and two filter lists.
 */
package com.mobile.hydrology_site.bean;

import java.util.List;

/** Body of queryDeviceOrgTree. */
public class RequestSiteArea {
    private int currentPage;
    private int pageSize;
    private boolean needPage;
    /**
     * Because the field itself is named isRoot, its accessors are isIsRoot and setIsRoot.
     */
    private boolean isRoot;
    /**
     * Independent of isRoot; nothing here keeps the two consistent, so the caller sets whichever
     * the query needs.
     */
    private String parentId;
    /**
     * Both lists are kept as passed in and stay null unless set.
     */
    private List<String> deviceTypeList;
    private List<String> rootCodes;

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

    public boolean isIsRoot() {
        return isRoot;
    }

    public void setIsRoot(boolean isRoot) {
        this.isRoot = isRoot;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<String> getDeviceTypeList() {
        return deviceTypeList;
    }

    public void setDeviceTypeList(List<String> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

    public List<String> getRootCodes() {
        return rootCodes;
    }

    public void setRootCodes(List<String> rootCodes) {
        this.rootCodes = rootCodes;
    }
}
