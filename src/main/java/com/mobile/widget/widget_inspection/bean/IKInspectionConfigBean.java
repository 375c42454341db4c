package com.mobile.widget.widget_inspection.bean;

/**
 * Inspection config from the server. The limits arrive as one JSON text in params; the models copy
 * them into the typed fields (photo count, video length in seconds, video count, video size).
 */
public class IKInspectionConfigBean {

    private String params;
    private int imgMin;
    private int imgMax;
    private int vMinLength;
    private int vMaxLength;
    private int vMinNum;
    private int vMaxNum;
    private int vMinSize;
    private int vMaxSize;

    public String getParams() {
        return params;
    }

    public int getImgMin() {
        return imgMin;
    }

    public void setImgMin(int imgMin) {
        this.imgMin = imgMin;
    }

    public int getImgMax() {
        return imgMax;
    }

    public void setImgMax(int imgMax) {
        this.imgMax = imgMax;
    }

    public void setvMinLength(int vMinLength) {
        this.vMinLength = vMinLength;
    }

    public int getvMaxLength() {
        return vMaxLength;
    }

    public void setvMaxLength(int vMaxLength) {
        this.vMaxLength = vMaxLength;
    }

    public int getvMinNum() {
        return vMinNum;
    }

    public void setvMinNum(int vMinNum) {
        this.vMinNum = vMinNum;
    }

    public int getvMaxNum() {
        return vMaxNum;
    }

    public void setvMaxNum(int vMaxNum) {
        this.vMaxNum = vMaxNum;
    }

    public void setvMinSize(int vMinSize) {
        this.vMinSize = vMinSize;
    }

    public int getvMaxSize() {
        return vMaxSize;
    }

    public void setvMaxSize(int vMaxSize) {
        this.vMaxSize = vMaxSize;
    }
}
