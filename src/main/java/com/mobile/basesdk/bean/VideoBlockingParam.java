/*
 * Holds one weekday entry of a video blocking schedule: a weekday label, a weekday id, and a list
 * of time windows. All three are public fields that also have getter and setter pairs.
 */
package com.mobile.basesdk.bean;

import java.util.ArrayList;

public class VideoBlockingParam {

    public ArrayList<VideoBlockingTimeInfo> videoBlockingTimeInfos;

    public String weekInfo; // 周信息

    public int weekInfoId; // 周id

    /**
     * The Dcm getter and setter read and write the videoBlockingTimeInfos field directly. The
     * setter stores the caller's list by reference, so later changes to that list show up here.
     */
    public ArrayList<VideoBlockingTimeInfo> getDcmVideoBlockingTimeInfos() {
        return videoBlockingTimeInfos;
    }

    public String getWeekInfo() {
        return weekInfo;
    }

    public int getWeekInfoId() {
        return weekInfoId;
    }

    public void setDcmVideoBlockingTimeInfos(ArrayList<VideoBlockingTimeInfo> videoBlockingTimeInfos) {
        this.videoBlockingTimeInfos = videoBlockingTimeInfos;
    }

    public void setWeekInfo(String weekInfo) {
        this.weekInfo = weekInfo;
    }

    public void setWeekInfoId(int weekInfoId) {
        this.weekInfoId = weekInfoId;
    }

    @Override
    public String toString() {
        // The labels here differ from the field names, so the list prints as
        // dcmVideoBlockingTimeInfos. A null label or list prints as "null".
        return "DCMVideoBlockingParam{" + "weekInfo='" + weekInfo + '\'' +
                ", weekInfoId=" + weekInfoId + ", dcmVideoBlockingTimeInfos=" + videoBlockingTimeInfos +
                '}';
    }
}
