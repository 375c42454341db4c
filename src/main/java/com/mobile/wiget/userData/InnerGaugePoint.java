package com.mobile.wiget.userData;

/**
 * A point of a gauge overlay. Filled by the native decoder's user data.
 */
public class InnerGaugePoint {
    private int usType;
    private int uPositionY;
    private int uRelativeHigh;
    private float fAbsHigh;

    public int getUsType() {
        return usType;
    }

    public void setUsType(int usType) {
        this.usType = usType;
    }

    public int getuPositionY() {
        return uPositionY;
    }

    public void setuPositionY(int uPositionY) {
        this.uPositionY = uPositionY;
    }

    public int getuRelativeHigh() {
        return uRelativeHigh;
    }

    public void setuRelativeHigh(int uRelativeHigh) {
        this.uRelativeHigh = uRelativeHigh;
    }

    public float getfAbsHigh() {
        return fAbsHigh;
    }

    public void setfAbsHigh(float fAbsHigh) {
        this.fAbsHigh = fAbsHigh;
    }
}
