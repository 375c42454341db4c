package com.mobile.wiget.userData;

/**
 * One no-parking area: its points in 1/10000 of the picture. Filled by the native decoder's user data.
 */
public class UserDataIllegalParkInfo {
    private int usPointNum;
    private int[] x = new int[16];
    private int[] y = new int[16];

    public int getUsPointNum() {
        return usPointNum;
    }

    public void setUsPointNum(int usPointNum) {
        this.usPointNum = usPointNum;
    }

    public int[] getX() {
        return x;
    }

    public void setX(int[] x) {
        this.x = x;
    }

    public int[] getY() {
        return y;
    }

    public void setY(int[] y) {
        this.y = y;
    }
}
