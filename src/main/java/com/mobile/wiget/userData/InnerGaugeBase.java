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

    public void setUsGaugeType(int usGaugeType) {
        this.usGaugeType = usGaugeType;
    }

    public int getiLevelNum() {
        return iLevelNum;
    }

    public void setiLevelNum(int iLevelNum) {
        this.iLevelNum = iLevelNum;
    }

    public int getuAbsPositiony() {
        return uAbsPositiony;
    }

    public void setuAbsPositiony(int uAbsPositiony) {
        this.uAbsPositiony = uAbsPositiony;
    }

    public int getuAbsoluteUnit() {
        return uAbsoluteUnit;
    }

    public void setuAbsoluteUnit(int uAbsoluteUnit) {
        this.uAbsoluteUnit = uAbsoluteUnit;
    }

    public int getuColor() {
        return uColor;
    }

    public void setuColor(int uColor) {
        this.uColor = uColor;
    }

    public int getuLineLength() {
        return uLineLength;
    }

    public void setuLineLength(int uLineLength) {
        this.uLineLength = uLineLength;
    }

    public int getuPositionx() {
        return uPositionx;
    }

    public void setuPositionx(int uPositionx) {
        this.uPositionx = uPositionx;
    }

    public int getuRelativeNum() {
        return uRelativeNum;
    }

    public void setuRelativeNum(int uRelativeNum) {
        this.uRelativeNum = uRelativeNum;
    }

    public int getuSize() {
        return uSize;
    }

    public void setuSize(int uSize) {
        this.uSize = uSize;
    }
}
