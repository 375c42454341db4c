package com.dranonix.hydrology_video.bean;

/**
 * Query of the device that recorded an alarm: the alarm's id, sent as the query parameter sId.
 */
public class ResquestQueryDeviceInfo {

    private String sId;

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }
}
