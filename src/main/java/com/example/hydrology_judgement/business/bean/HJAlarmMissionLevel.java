/*
 * One alarm mission judgement level entry that can be passed between Android components as a
 * Parcelable. The Parcel constructor reads the eleven fields in exactly the order writeToParcel
 * writes them. Any field that is added, removed or reordered must change in both methods together,
 * or later fields read the wrong types. The getters and setters are plain accessors.
 */
package com.example.hydrology_judgement.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报警任务判定等级
 */
public class HJAlarmMissionLevel implements Parcelable {
    private String iDisable;
    private int iOrder;
    private String label;
    private boolean page;
    private int pageNum;
    private int pageSize;
    private String sCode;
    private String sId;
    private String sTag;
    private String sValue;
    private String value;

    /**
     * Leaves every field at its Java default: null strings, zero ints and page false.
     */
    public HJAlarmMissionLevel(){}
    /**
     * Must read in the same sequence as writeToParcel: strings, ints and a byte, interleaved.
     */
    protected HJAlarmMissionLevel(Parcel in) {
        iDisable = in.readString();
        iOrder = in.readInt();
        label = in.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 written for page.
        page = in.readByte() != 0;
        pageNum = in.readInt();
        pageSize = in.readInt();
        sCode = in.readString();
        sId = in.readString();
        sTag = in.readString();
        sValue = in.readString();
        value = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, one at a time or as sized arrays with
     * null slots.
     */
    public static final Creator<HJAlarmMissionLevel> CREATOR = new Creator<HJAlarmMissionLevel>() {
        @Override
        public HJAlarmMissionLevel createFromParcel(Parcel in) {
            return new HJAlarmMissionLevel(in);
        }

        @Override
        public HJAlarmMissionLevel[] newArray(int size) {
            return new HJAlarmMissionLevel[size];
        }
    };

    public String getiDisable() {
        return iDisable;
    }

    public void setiDisable(String iDisable) {
        this.iDisable = iDisable;
    }

    public int getiOrder() {
        return iOrder;
    }

    public void setiOrder(int iOrder) {
        this.iOrder = iOrder;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isPage() {
        return page;
    }

    public void setPage(boolean page) {
        this.page = page;
    }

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

    public String getsCode() {
        return sCode;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getsTag() {
        return sTag;
    }

    public void setsTag(String sTag) {
        this.sTag = sTag;
    }

    public String getsValue() {
        return sValue;
    }

    public void setsValue(String sValue) {
        this.sValue = sValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iDisable);
        dest.writeInt(iOrder);
        dest.writeString(label);
        // Parcel is written here with no boolean method, so page is stored as one byte: 1 for true
        // and 0 for false.
        dest.writeByte((byte) (page ? 1 : 0));
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
        dest.writeString(sCode);
        dest.writeString(sId);
        dest.writeString(sTag);
        dest.writeString(sValue);
        dest.writeString(value);
    }
}
