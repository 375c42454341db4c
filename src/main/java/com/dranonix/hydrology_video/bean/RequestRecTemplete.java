package com.dranonix.hydrology_video.bean;

/**
 * Body of the record-template request: the camera (channel id) and the time range, both times
 * as "yyyy-MM-dd HH:mm:ss".
 */
public class RequestRecTemplete {

    private String cameraId;

    private String startTime;

    private String endTime;

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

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
}
