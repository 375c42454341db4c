/*
 * A mutable holder of the three request values, with one getter and setter per field and no
 * checks, so any int passes through to status and enable unchanged.
 */
package com.dranonix.hydrology_video.bean;

/**
 * Body of setDormancyWake: the low-power device, status 3 = wake / 2 = sleep, enable 0 = wake / 1 = sleep.
 */
public class RequestSetDormancyWake {
    private String deviceId;
    private int status;
    private int enable;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
