package com.mobile.hydrology_site.bean;

/** Query of queryDeviceInfoForVideoPlay. */
public class RequestVideoPlay {
    /**
     * Accessors getsId and setsId follow the field name sId as written.
     */
    private String sId;

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }
}
