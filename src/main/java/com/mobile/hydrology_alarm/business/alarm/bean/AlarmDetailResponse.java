/*
 * Models the alarm detail reply: a count, a status code and message, and a list of ContentBean
 * alarm records. The members are plain getters and setters with no checks, so an unset String or
 * list is null, an int is 0 and a boolean is false. AlarmServiceImpl reads only the content list,
 * takes its first record and copies six of its strings into an alarm list bean before opening the
 * detail page.
 */
package com.mobile.hydrology_alarm.business.alarm.bean;

import java.util.List;

public class AlarmDetailResponse {

    /**
     * Not consulted by AlarmServiceImpl, which decides from the content list's size instead, so a
     * count above 0 with an empty list still shows the empty toast.
     */
    private int count;
    /**
     * The status code is kept as a String and is not checked before content is read.
     */
    private String statusCode;
    private String statusMessage;
    /**
     * May be null; AlarmServiceImpl checks both for null and for size 0 before calling get(0).
     */
    private List<ContentBean> content;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One alarm record. Only sDeviceId, sAlarmEventName, sDescribe, sAlarmLevelName, dtTime and
     * sDeviceName are read by the shown code; the paging, search and export fields are carried but
     * unused here.
     */
    public static class ContentBean {

        private int iDataType;
        private int pageSize;
        /**
         * Declared as Object, like startTime, endTime and the list-like fields, so whatever value
         * is stored here keeps no declared type and needs a cast before use.
         */
        private Object orgDeviceTreeVoList;
        /**
         * Copied to the list bean as the station name.
         */
        private String sDeviceName;
        /**
         * Copied through setsDeviceId on the list bean.
         */
        private String sDeviceId;
        /**
         * Kept as a String and copied as the alarm time without parsing, so its format is whatever
         * the server sent.
         */
        private String dtTime;
        /**
         * Becomes the list bean's description.
         */
        private String sDescribe;
        private String updateFieldValue;
        /**
         * Its type declares no fields, so this holds an empty object or null.
         */
        private CellStyleMapBean cellStyleMap;
        private Object startTime;
        private String sAlarmEventId;
        private boolean exportAlarmPic;
        private String updateField;
        private String sSnapPictures;
        /**
         * This event name, not sAlarmTypeName, becomes the station alarm type name on the detail
         * page.
         */
        private String sAlarmEventName;
        private boolean alarmTypeShow;
        private String excelTime;
        private int pageNum;
        private Object timeSearchAfterString;
        private String sId;
        private int iEventSub;
        private Object sDeviceIdList;
        private Object alarmTypeIdList;
        private String sVideoFile;
        private String sAlarmTypeId;
        /**
         * Copied as the alarm level name; the matching sAlarmLevelId is not carried over.
         */
        private String sAlarmLevelName;
        private boolean searchAfter;
        private Object endTime;
        private boolean page;
        /**
         * Not copied by the shown code; the page shows sAlarmEventName in its place.
         */
        private String sAlarmTypeName;
        private int iEvent;
        private String sAlarmLevelId;
        private Object iEventList;
        private String sAlarmKey;

        /**
         * Accessors use a capital letter after the leading prefix, for example getSDeviceId for
         * sDeviceId and getIEvent for iEvent, and callers elsewhere use those names.
         */
        public String getSAlarmLevelId() {
            return sAlarmLevelId;
        }

        public void setSAlarmLevelId(String sAlarmLevelId) {
            this.sAlarmLevelId = sAlarmLevelId;
        }

        public int getIEvent() {
            return iEvent;
        }

        public void setIEvent(int iEvent) {
            this.iEvent = iEvent;
        }

        public Object getIEventList() {
            return iEventList;
        }

        public void setIEventList(Object iEventList) {
            this.iEventList = iEventList;
        }

        public int getIDataType() {
            return iDataType;
        }

        public void setIDataType(int iDataType) {
            this.iDataType = iDataType;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public Object getOrgDeviceTreeVoList() {
            return orgDeviceTreeVoList;
        }

        public void setOrgDeviceTreeVoList(Object orgDeviceTreeVoList) {
            this.orgDeviceTreeVoList = orgDeviceTreeVoList;
        }

        public String getSDeviceName() {
            return sDeviceName;
        }

        public void setSDeviceName(String sDeviceName) {
            this.sDeviceName = sDeviceName;
        }

        public String getSDeviceId() {
            return sDeviceId;
        }

        public void setSDeviceId(String sDeviceId) {
            this.sDeviceId = sDeviceId;
        }

        public String getDtTime() {
            return dtTime;
        }

        public void setDtTime(String dtTime) {
            this.dtTime = dtTime;
        }

        public String getSDescribe() {
            return sDescribe;
        }

        public void setSDescribe(String sDescribe) {
            this.sDescribe = sDescribe;
        }

        public String getUpdateFieldValue() {
            return updateFieldValue;
        }

        public void setUpdateFieldValue(String updateFieldValue) {
            this.updateFieldValue = updateFieldValue;
        }

        public CellStyleMapBean getCellStyleMap() {
            return cellStyleMap;
        }

        public void setCellStyleMap(CellStyleMapBean cellStyleMap) {
            this.cellStyleMap = cellStyleMap;
        }

        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public String getSAlarmEventId() {
            return sAlarmEventId;
        }

        public void setSAlarmEventId(String sAlarmEventId) {
            this.sAlarmEventId = sAlarmEventId;
        }

        public boolean isExportAlarmPic() {
            return exportAlarmPic;
        }

        public void setExportAlarmPic(boolean exportAlarmPic) {
            this.exportAlarmPic = exportAlarmPic;
        }

        public String getUpdateField() {
            return updateField;
        }

        public void setUpdateField(String updateField) {
            this.updateField = updateField;
        }

        public String getSSnapPictures() {
            return sSnapPictures;
        }

        public void setSSnapPictures(String sSnapPictures) {
            this.sSnapPictures = sSnapPictures;
        }

        public String getSAlarmEventName() {
            return sAlarmEventName;
        }

        public void setSAlarmEventName(String sAlarmEventName) {
            this.sAlarmEventName = sAlarmEventName;
        }

        public boolean isAlarmTypeShow() {
            return alarmTypeShow;
        }

        public void setAlarmTypeShow(boolean alarmTypeShow) {
            this.alarmTypeShow = alarmTypeShow;
        }

        public String getSAlarmKey() {
            return sAlarmKey;
        }

        public void setSAlarmKey(String sAlarmKey) {
            this.sAlarmKey = sAlarmKey;
        }

        public String getExcelTime() {
            return excelTime;
        }

        public void setExcelTime(String excelTime) {
            this.excelTime = excelTime;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public Object getTimeSearchAfterString() {
            return timeSearchAfterString;
        }

        public void setTimeSearchAfterString(Object timeSearchAfterString) {
            this.timeSearchAfterString = timeSearchAfterString;
        }

        public String getSId() {
            return sId;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public int getIEventSub() {
            return iEventSub;
        }

        public void setIEventSub(int iEventSub) {
            this.iEventSub = iEventSub;
        }

        public Object getSDeviceIdList() {
            return sDeviceIdList;
        }

        public void setSDeviceIdList(Object sDeviceIdList) {
            this.sDeviceIdList = sDeviceIdList;
        }

        public Object getAlarmTypeIdList() {
            return alarmTypeIdList;
        }

        public void setAlarmTypeIdList(Object alarmTypeIdList) {
            this.alarmTypeIdList = alarmTypeIdList;
        }

        public String getSVideoFile() {
            return sVideoFile;
        }

        public void setSVideoFile(String sVideoFile) {
            this.sVideoFile = sVideoFile;
        }

        public String getSAlarmTypeId() {
            return sAlarmTypeId;
        }

        public void setSAlarmTypeId(String sAlarmTypeId) {
            this.sAlarmTypeId = sAlarmTypeId;
        }

        public String getSAlarmLevelName() {
            return sAlarmLevelName;
        }

        public void setSAlarmLevelName(String sAlarmLevelName) {
            this.sAlarmLevelName = sAlarmLevelName;
        }

        public boolean isSearchAfter() {
            return searchAfter;
        }

        public void setSearchAfter(boolean searchAfter) {
            this.searchAfter = searchAfter;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public boolean isPage() {
            return page;
        }

        public void setPage(boolean page) {
            this.page = page;
        }

        public String getSAlarmTypeName() {
            return sAlarmTypeName;
        }

        public void setSAlarmTypeName(String sAlarmTypeName) {
            this.sAlarmTypeName = sAlarmTypeName;
        }

        /**
         * Declares no members.
         */
        public static class CellStyleMapBean {
        }
    }
}
