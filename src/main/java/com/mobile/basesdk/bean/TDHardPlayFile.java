/*
 * Serializable description of one disk recording file, carrying its times both as strings and as
 * Calendar objects, plus name, size, snapshot URL and type codes. Ordering, equality and hashing
 * read different fields: compareTo uses calendarStartTime, while equals and hashCode use
 * strStartTime and strStopTime, and equals also compares fileSize. Nothing here keeps the string
 * and Calendar times in step, so callers must fill both consistently for sorting and deduplication
 * to agree.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Objects;

public class TDHardPlayFile implements Serializable,Comparable<TDHardPlayFile> {
    /**
     * 硬盘录像文件开始时间字符串
     */
    public String strStartTime;

    /**
     * 硬盘录像文件结束时间字符串
     */
    public String strStopTime;

    /**
     * 硬盘录像文件开始时间
     */
    public Calendar calendarStartTime;

    /**
     * 硬盘录像文件结束时间
     */
    public Calendar calendarStopTime;

    public String beginTime;

    public String endTime;

    public String fileName;

    public int fileSize;

    public String snapshotUrl;

    public int recordType;

    public int streamType;
    public int downloadState;

    /**
     * The order ignores stop time and size, so compareTo can return 0 for two files that equals
     * treats as different, and a sorted set would keep only one of them.
     */
    @Override
    public int compareTo(TDHardPlayFile o) {
        // Both objects need calendarStartTime set, because getTimeInMillis is called on it
        // directly. Dividing by 1000 compares whole seconds: starts at 12:00:00.200 and
        // 12:00:00.900 fall in the same second and compare as 0.
        return Long.compare(this.getCalendarStartTime().getTimeInMillis()/1000, o.getCalendarStartTime().getTimeInMillis()/1000);
    }


    @Override
    public int hashCode()
    {

        // Concatenating the two time strings keeps hashCode consistent with equals, since equal
        // objects have equal strStartTime and strStopTime; a null string simply contributes the
        // text null.
        return (strStartTime+strStopTime).hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if(this==other){
            return true;
        }

        if(other==null){
            return false;
        }

        // Exact class comparison, so an instance of a subclass is never equal to a plain
        // TDHardPlayFile.
        if(TDHardPlayFile.class!=other.getClass()){
            return false;
        }

        TDHardPlayFile hardPlayFile=(TDHardPlayFile) other;
        if(this.fileSize!=hardPlayFile.fileSize){
            return false;
        }

        // Objects.equals here and in the next check treats two null time strings as equal and
        // never throws.
        if(!Objects.equals(strStartTime, hardPlayFile.strStartTime)){
            return false;
        }

        if(!Objects.equals(strStopTime, hardPlayFile.strStopTime)){
            return false;
        }
        return true;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public Calendar getCalendarStartTime() {
        return calendarStartTime;
    }

    public Calendar getCalendarStopTime() {
        return calendarStopTime;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public String getStrStartTime() {
        return strStartTime;
    }

    public String getStrStopTime() {
        return strStopTime;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCalendarStartTime(Calendar calendarStartTime) {
        this.calendarStartTime = calendarStartTime;
    }

    public void setCalendarStopTime(Calendar calendarStopTime) {
        this.calendarStopTime = calendarStopTime;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public void setStrStartTime(String strStartTime) {
        this.strStartTime = strStartTime;
    }

    public void setStrStopTime(String strStopTime) {
        this.strStopTime = strStopTime;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TDHardPlayFile{");
        sb.append("strStartTime='").append(strStartTime).append('\'');
        sb.append(", strStopTime='").append(strStopTime).append('\'');
        sb.append(", calendarStartTime=").append(calendarStartTime);
        sb.append(", calendarStopTime=").append(calendarStopTime);
        sb.append(", beginTime='").append(beginTime).append('\'');
        sb.append(", endTime='").append(endTime).append('\'');
        sb.append(", fileName='").append(fileName).append('\'');
        sb.append(", fileSize=").append(fileSize);
        sb.append(", snapshotUrl='").append(snapshotUrl).append('\'');
        sb.append(", recordType=").append(recordType);
        sb.append(", streamType=").append(streamType);
        sb.append(", downloadState=").append(downloadState);
        sb.append('}');
        return sb.toString();
    }
}
