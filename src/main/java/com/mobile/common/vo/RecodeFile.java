/*
 * Carries one album entry as plain mutable fields with a getter and setter each; nothing is
 * checked or derived, so any field may be null or 0 until it is set.
 */
package com.mobile.common.vo;

/**
 * A record file or snapshot of the local album: one row of the local database's record table.
 */
public class RecodeFile implements java.io.Serializable {
    /**
     * index is a plain int with no link to strId; it defaults to 0, so a 0 cannot tell an unset
     * index from a real one.
     */
    private int index;
    private String strChannelId;
    /**
     * Start and end each keep a date string and a time string apart; they are stored as text and
     * never parsed here, so this class checks neither their format nor that the end follows the
     * start.
     */
    private String strEndDate;
    private String strEndTime;
    private String strFileName;
    private String strId;
    private String strImage;
    private String strSavePath;
    private String strStartDate;
    private String strStartTime;
    /**
     * iFileSize is an int, so it holds at most 2147483647 in whatever unit the caller stores.
     */
    private int iFileSize;
    private int iFileType;
    /**
     * select starts false on each new object; its accessor is getSelect rather than the isSelect
     * form.
     */
    private boolean select;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getStrChannelId() {
        return strChannelId;
    }

    public void setStrChannelId(String strChannelId) {
        this.strChannelId = strChannelId;
    }

    public String getStrEndDate() {
        return strEndDate;
    }

    public void setStrEndDate(String strEndDate) {
        this.strEndDate = strEndDate;
    }

    public String getStrEndTime() {
        return strEndTime;
    }

    public void setStrEndTime(String strEndTime) {
        this.strEndTime = strEndTime;
    }

    public String getStrFileName() {
        return strFileName;
    }

    public void setStrFileName(String strFileName) {
        this.strFileName = strFileName;
    }

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getStrImage() {
        return strImage;
    }

    public void setStrImage(String strImage) {
        this.strImage = strImage;
    }

    public String getStrSavePath() {
        return strSavePath;
    }

    public void setStrSavePath(String strSavePath) {
        this.strSavePath = strSavePath;
    }

    public String getStrStartDate() {
        return strStartDate;
    }

    public void setStrStartDate(String strStartDate) {
        this.strStartDate = strStartDate;
    }

    public String getStrStartTime() {
        return strStartTime;
    }

    public void setStrStartTime(String strStartTime) {
        this.strStartTime = strStartTime;
    }

    public int getiFileSize() {
        return iFileSize;
    }

    public void setiFileSize(int iFileSize) {
        this.iFileSize = iFileSize;
    }

    public int getiFileType() {
        return iFileType;
    }

    public void setiFileType(int iFileType) {
        this.iFileType = iFileType;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
