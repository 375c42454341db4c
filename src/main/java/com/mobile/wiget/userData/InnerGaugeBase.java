package com.mobile.wiget.userData;

/**
 * Base of a gauge (water-level ruler) overlay drawn on the video. Filled by the native decoder's user data.
 */
public class InnerGaugeBase {
    private int usGaugeType;
    private int iLevelNum;
    private int uAbsPositiony;
    private int uAbsoluteUnit;
    private int uColor;
    private int uLineLength;
    private int uPositionx;
    private int uRelativeNum;
    private int uSize;

    public int getUsGaugeType() {
        return usGaugeType;
    }

    public int getiLevelNum() {
        return iLevelNum;
    }

    public int getuAbsPositiony() {
        return uAbsPositiony;
    }

    public int getuAbsoluteUnit() {
        return uAbsoluteUnit;
    }

    public int getuColor() {
        return uColor;
    }

    public int getuLineLength() {
        return uLineLength;
    }

    public int getuPositionx() {
        return uPositionx;
    }

    public int getuRelativeNum() {
        return uRelativeNum;
    }

    public int getuSize() {
        return uSize;
    }
}
