/*
 * Carries one set of video picture settings as public ints with getter and setter pairs:
 * brightness, chroma, contrast, saturation and mode, plus iCon and iOp. None of the setters checks
 * its value against a range.
 */
package com.mobile.basesdk.bean;

public class VideoParam {
    public int iCon;
    public int iOp;
    public int iVideoBrightness; // 亮度
    public int iVideoChroma;
    /**
     * The getter and setter for this field are named getiVideoConrtas and setiVideoConrtas,
     * without the trailing t. Anything that matches properties by name sees two different
     * spellings.
     */
    public int iVideoConrtast; // 对比度
    public int iVideoMode;
    public int iVideoSaturability; // 饱和度

    public int getiCon() {
        return iCon;
    }

    public int getiOp() {
        return iOp;
    }

    public int getiVideoBrightness() {
        return iVideoBrightness;
    }

    public int getiVideoChroma() {
        return iVideoChroma;
    }

    public int getiVideoConrtas() {
        return iVideoConrtast;
    }

    public int getiVideoMode() {
        return iVideoMode;
    }

    public int getiVideoSaturability() {
        return iVideoSaturability;
    }

    public void setiCon(int iCon) {
        this.iCon = iCon;
    }

    public void setiOp(int iOp) {
        this.iOp = iOp;
    }

    public void setiVideoBrightness(int iVideoBrightness) {
        this.iVideoBrightness = iVideoBrightness;
    }

    public void setiVideoChroma(int iVideoChroma) {
        this.iVideoChroma = iVideoChroma;
    }

    /**
     * Writes iVideoConrtast even though the parameter name drops the final t; both refer to the
     * same contrast value.
     */
    public void setiVideoConrtas(int iVideoConrtas) {
        this.iVideoConrtast = iVideoConrtas;
    }

    public void setiVideoMode(int iVideoMode) {
        this.iVideoMode = iVideoMode;
    }

    public void setiVideoSaturability(int iVideoSaturability) {
        this.iVideoSaturability = iVideoSaturability;
    }
}
