/*
 * Groups the faces from one capture event: a face count, 32 FacePicData slots and the capture time
 * as hour, minute and second. The accessors only read or write the fields.
 */
package com.mobile.basesdk.bean;

import java.util.Arrays;

/**
 * 抓拍到人脸的信息
 */
public class FacePicInfo {
    public int  faceCount;
    /**
     * Created with 32 null slots; faceCount is stored apart and nothing ties it to how many slots
     * are filled, so a loop up to faceCount can still meet a null slot.
     */
    public FacePicData[] facePicDatas = new FacePicData[32];
    public int  hour ;                   //抓拍时间，时
    public int  min ;                    //抓拍时间，分
    public int  sec ;                    //抓拍时间，秒

    public int getFaceCount() {
        return faceCount;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public FacePicData[] getFacePicDatas() {
        return facePicDatas;
    }

    public void setFacePicDatas(FacePicData[] facePicDatas) {
        this.facePicDatas = facePicDatas;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getSec() {
        return sec;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }

    /**
     * Prints all 32 slots, showing null for empty ones and the full byte dump of each filled one.
     */
    @Override
    public String toString() {
        return "FacePicInfo{" +
                "faceCount=" + faceCount +
                ", hour=" + hour +
                ", min=" + min +
                ", sec=" + sec +
                ", facePicDatas=" + Arrays.toString(facePicDatas) +
                '}';
    }
}
