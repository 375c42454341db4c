package com.mobile.wiget.userData;

/**
 * An analysis rule drawn on the video: its number, type and lines. Filled by the native decoder's user data.
 */
public class UDRuleData {
    private int cRuleNo;
    private int cVcaType;
    private int cOsd;
    private int cLineNum;
    private TLineInfo[] tLineInfos = new TLineInfo[64];

    public int getcRuleNo() {
        return cRuleNo;
    }

    public int getcVcaType() {
        return cVcaType;
    }

    public int getcOsd() {
        return cOsd;
    }

    public int getcLineNum() {
        return cLineNum;
    }

    public TLineInfo[] gettLineInfos() {
        return tLineInfos;
    }
}
