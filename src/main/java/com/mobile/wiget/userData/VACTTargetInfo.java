package com.mobile.wiget.userData;

/**
 * Box of a target found by the video content analysis, in 1/10000 of the picture. Filled by the native decoder's user data.
 */
public class VACTTargetInfo {
    private int id;
    private int usLeft;
    private int usTop;
    private int usRight;
    private int usBottom;
    private int usDirection;
    private int usType;
    private int flashcount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUsLeft() {
        return usLeft;
    }

    public void setUsLeft(int usLeft) {
        this.usLeft = usLeft;
    }

    public int getUsTop() {
        return usTop;
    }

    public void setUsTop(int usTop) {
        this.usTop = usTop;
    }

    public int getUsRight() {
        return usRight;
    }

    public void setUsRight(int usRight) {
        this.usRight = usRight;
    }

    public int getUsBottom() {
        return usBottom;
    }

    public void setUsBottom(int usBottom) {
        this.usBottom = usBottom;
    }

    public int getUsDirection() {
        return usDirection;
    }

    public void setUsDirection(int usDirection) {
        this.usDirection = usDirection;
    }

    public int getUsType() {
        return usType;
    }

    public void setUsType(int usType) {
        this.usType = usType;
    }

    public int getFlashcount() {
        return flashcount;
    }

    public void setFlashcount(int flashcount) {
        this.flashcount = flashcount;
    }
}
