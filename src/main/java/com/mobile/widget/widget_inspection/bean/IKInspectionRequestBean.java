/*
 * Holds the paging and filter values of one query as plain mutable fields, each with its own
 * getter and setter. Nothing is checked or defaulted, so unset numbers read 0 and unset strings
 * read null. The caller fills in whatever the query needs before handing it on.
 */
package com.mobile.widget.widget_inspection.bean;

/**
 * Filters and page of one work-order list query; the model copies them into the request body.
 */
public class IKInspectionRequestBean {

    private int pageNum;
    private int pageSize;
    /**
     * The time bounds are kept as free text with no format or order check here, so an end before
     * the start passes through unchanged.
     */
    private String dtStartTime;
    private String dtEndTime;
    private String sUploadType;
    private int moduleKey;
    private String taskKey;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getDtStartTime() {
        return dtStartTime;
    }

    public void setDtStartTime(String dtStartTime) {
        this.dtStartTime = dtStartTime;
    }

    public String getDtEndTime() {
        return dtEndTime;
    }

    public void setDtEndTime(String dtEndTime) {
        this.dtEndTime = dtEndTime;
    }

    public String getsUploadType() {
        return sUploadType;
    }

    public void setsUploadType(String sUploadType) {
        this.sUploadType = sUploadType;
    }

    public int getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(int moduleKey) {
        this.moduleKey = moduleKey;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }
}
