/*
 * Groups a result code, a channel number and the LocationPoint coordinates of one location
 * configuration. pointCount is stored separately and is never compared with sites.length.
 */
package com.mobile.basesdk.bean;

import java.util.Arrays;

public class LocationConfig  {


    public int result;
    public int chnNum;
    public int pointCount;
    public LocationPoint[] sites;


    public int getChnNum() {
        return chnNum;
    }

    public int getPointCount() {
        return pointCount;
    }

    public int getResult() {
        return result;
    }

    public LocationPoint[] getSites() {
        return sites;
    }

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSites(LocationPoint[] sites) {
        this.sites = sites;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each LocationPoint through its own toString. It gives "null" for
        // an unset sites array and for any null element, so a partly filled object can still be
        // logged.
        return "LocationConfig{" + "result=" + result + ", chnNum=" + chnNum + ", pointCount=" + pointCount + ", sites=" + Arrays.toString(sites) + '}';
    }
}
