/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members the
 * app calls. Charts keep their data sets and draw them as plain lines and bars.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private float mLabelRotationAngle;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }
}
