package com.mobile.wiget.userData;

/**
 * A level mark of a gauge overlay. Filled by the native decoder's user data.
 */
public class InnerGaugeLevel {
    private int uiColor;
    private int usSize;
    private float fLevel;

    public int getUiColor() {
        return uiColor;
    }

    public void setUiColor(int uiColor) {
        this.uiColor = uiColor;
    }

    public int getUsSize() {
        return usSize;
    }

    public void setUsSize(int usSize) {
        this.usSize = usSize;
    }

    public float getfLevel() {
        return fLevel;
    }

    public void setfLevel(float fLevel) {
        this.fLevel = fLevel;
    }
}
