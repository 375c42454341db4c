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

    public int[] getX() {
        return x;
    }

    public int[] getY() {
        return y;
    }
}
