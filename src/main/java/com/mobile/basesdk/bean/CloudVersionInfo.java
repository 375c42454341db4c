/*
 * Holds four arrays, dates, strReserv strings, versions and channels, plus a count and a type;
 * getters exist for the four arrays, while iCount and iType can only be set.
 */
package com.mobile.basesdk.bean;

/**
 * Request/reply structure of the device SDK, filled by the caller or from the device's JSON reply.
 */
public class CloudVersionInfo implements java.io.Serializable {
    private String[] strDate;
    private String[] strReserv;
    private String[] strVer;
    /**
     * Every array is stored and returned by reference, not copied, so a change through a getter's
     * result changes this object.
     */
    private int[] iChn;
    /**
     * iCount is not checked against the length of any array; nothing in this class ties them
     * together.
     */
    private int iCount;
    private int iType;

    public String[] getStrDate() {
        return strDate;
    }

    public void setStrDate(String[] strDate) {
        this.strDate = strDate;
    }

    public String[] getStrReserv() {
        return strReserv;
    }

    public void setStrReserv(String[] strReserv) {
        this.strReserv = strReserv;
    }

    public String[] getStrVer() {
        return strVer;
    }

    public void setStrVer(String[] strVer) {
        this.strVer = strVer;
    }

    public int[] getiChn() {
        return iChn;
    }

    public void setiChn(int[] iChn) {
        this.iChn = iChn;
    }

    public void setiCount(int iCount) {
        this.iCount = iCount;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }
}
