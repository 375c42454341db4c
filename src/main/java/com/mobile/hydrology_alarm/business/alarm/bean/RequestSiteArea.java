/*
 * Holds one area tree query: paging values, a needPage flag, the device types, the parentId to
 * expand, and rootCodes. Each field has a plain getter and setter with no checks. Unset values
 * stay false, 0 or null.
 */
package com.mobile.hydrology_alarm.business.alarm.bean;

import java.util.List;

/**
 * Body of the area tree query (queryDeviceOrgTree): one level of the tree under parentId, or the
 * root level when isRoot is set.
 */
public class RequestSiteArea {

    private int currentPage;
    private int pageSize;
    /**
     * Both booleans are false unless set. The ints default to 0.
     */
    private boolean needPage;
    /**
     * The getter is named isIsRoot, so a serializer that follows the JavaBean getter rule sees a
     * property named isRoot, the same as the field.
     */
    private boolean isRoot;
    private List<String> deviceTypeList;
    private String parentId;
    /**
     * Like deviceTypeList, this list is stored by reference, not copied.
     */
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

    public List<String> getDeviceTypeList() {
        return deviceTypeList;
    }

    public void setDeviceTypeList(List<String> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<String> getRootCodes() {
        return rootCodes;
    }

    public void setRootCodes(List<String> rootCodes) {
        this.rootCodes = rootCodes;
    }
}
