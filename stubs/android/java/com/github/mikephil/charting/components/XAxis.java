/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members the
 * app calls. Charts keep their data sets and draw them as plain lines and bars.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private float mLabelRotationAngle;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }
}
