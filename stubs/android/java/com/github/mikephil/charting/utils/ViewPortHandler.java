/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members the
 * app calls. Charts keep their data sets and draw them as plain lines and bars.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/** The chart's content area and its zoom/pan matrix. */
public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected final RectF mContentRect = new RectF();

    public void setContent(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** Takes over the given matrix and redraws the chart when asked. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
        return mMatrixTouch;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= x - 1;
    }
}
