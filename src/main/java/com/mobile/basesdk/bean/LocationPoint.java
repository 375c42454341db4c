/*
 * A single integer X/Y coordinate, used as an element of LocationConfig.sites. toString renders it
 * inside that array's printout.
 */
package com.mobile.basesdk.bean;

public class LocationPoint {


    public int XP;
    public int YP;

    public int getXP() {
        return XP;
    }

    public int getYP() {
        return YP;
    }

    public void setXP(int XP) {
        this.XP = XP;
    }

    public void setYP(int YP) {
        this.YP = YP;
    }

    @Override
    public String toString() {
        return "LocationPoint{" +
                "XP=" + XP +
                ", YP=" + YP +
                '}';
    }
}
