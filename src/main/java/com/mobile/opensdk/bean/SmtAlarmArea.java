/*
 * Serializable alarm-region description for one channel: a region count, a point count, and X and
 * Y coordinate arrays that are meant to be read in parallel.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

public class SmtAlarmArea implements Serializable {
    private int Chn;
    private int RegionNum;
    private int PointNum;
    /**
     * setX and setY store the caller's array reference and the getters return it, so later edits
     * through either reference show here; PointNum is never checked against the array lengths.
     */
    private int X[];
    private int Y[];

    public int getChn() {
        return Chn;
    }

    public void setChn(int chn) {
        Chn = chn;
    }

    public int getRegionNum() {
        return RegionNum;
    }

    public void setRegionNum(int regionNum) {
        RegionNum = regionNum;
    }

    public int getPointNum() {
        return PointNum;
    }

    public void setPointNum(int pointNum) {
        PointNum = pointNum;
    }

    public int[] getX() {
        return X;
    }

    public void setX(int[] x) {
        X = x;
    }

    public int[] getY() {
        return Y;
    }

    public void setY(int[] y) {
        Y = y;
    }
}
