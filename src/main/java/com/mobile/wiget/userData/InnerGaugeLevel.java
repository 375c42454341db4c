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

    public int getUsSize() {
        return usSize;
    }

    public float getfLevel() {
        return fLevel;
    }
}
