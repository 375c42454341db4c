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

    public int getuPositionY() {
        return uPositionY;
    }

    public int getuRelativeHigh() {
        return uRelativeHigh;
    }

    public float getfAbsHigh() {
        return fAbsHigh;
    }
}
