package com.mobile.wiget.userData;

/**
 * A line of an analysis rule: its points in 1/10000 of the picture. Filled by the native decoder's user data.
 */
public class TLineInfo {
    private int cPointNum;
    private int cClose;
    private int[] x = new int[8];
    private int[] y = new int[8];

    public int getcPointNum() {
        return cPointNum;
    }

    public int getcClose() {
        return cClose;
    }

    public int[] getX() {
        return x;
    }

    public int[] getY() {
        return y;
    }
}
