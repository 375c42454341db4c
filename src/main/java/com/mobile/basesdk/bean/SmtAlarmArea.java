/*
 * Serializable alarm region for one channel. X and Y are parallel arrays, so point i is (X[i],
 * Y[i]), and PointNum and RegionNum are kept alongside them. The arrays are stored by reference,
 * and nothing checks that their lengths match each other or PointNum.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class SmtAlarmArea  implements Serializable{

    public int Chn;
    public int PointNum;
    public int RegionNum;
    public int[] X;
    public int[] Y;


    public int getChn() {
        return Chn;
    }

    public int getPointNum() {
        return PointNum;
    }

    public int getRegionNum() {
        return RegionNum;
    }

    public int[] getX() {
        return X;
    }

    public int[] getY() {
        return Y;
    }

    public void setChn(int chn) {
        Chn = chn;
    }

    public void setPointNum(int pointNum) {
        PointNum = pointNum;
    }

    public void setRegionNum(int regionNum) {
        RegionNum = regionNum;
    }

    public void setX(int[] x) {
        X = x;
    }

    public void setY(int[] y) {
        Y = y;
    }
}
