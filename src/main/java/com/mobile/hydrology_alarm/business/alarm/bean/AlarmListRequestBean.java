/*
 * Holds the alarm list query: a time range, an alarm level, lists of stcds and alarm types, an
 * orgId, and paging. Each field has a plain getter and setter with no checks. Fields never set
 * keep the Java defaults: null for strings and lists, 0 for the ints.
 */
package com.mobile.hydrology_alarm.business.alarm.bean;

import java.util.List;

/**
 * Body of the alarm list query (listAlarmInfo). fastjson writes it through the getters, so the
 * JSON keys are the field names.
 */
public class AlarmListRequestBean {

    private String startTime;
    private String endTime;
    private String alarmLevel;
    /**
     * pageSize and currentPage are sent as 0 unless a caller sets them.
     */
    private int pageSize;
    /**
     * The setter keeps the caller's list reference, so changing that list afterwards also changes
     * this request.
     */
    private List<String> stcds;
    private String orgId;
    private int currentPage;
    private List<String> alarmTypes;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<String> getStcds() {
        return stcds;
    }

    public void setStcds(List<String> stcds) {
        this.stcds = stcds;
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

    public List<String> getAlarmTypes() {
        return alarmTypes;
    }

    public void setAlarmTypes(List<String> alarmTypes) {
        this.alarmTypes = alarmTypes;
    }
}
