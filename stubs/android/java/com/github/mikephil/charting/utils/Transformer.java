/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members the
 * app calls. Charts keep their data sets and draw them as plain lines and bars.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/** Maps chart values (x, y) to pixels of the content area. */
public class Transformer {
    private final Matrix mMatrix = new Matrix();

    /** Values xMin..xMax, yMin..yMax onto the content rectangle (y grows upwards). */
    public void prepare(float xMin, float xSpan, float yMin, float ySpan, RectF content) {
        mMatrix.reset();
        mMatrix.postTranslate(-xMin, -yMin);
        mMatrix.postScale(xSpan == 0 ? 1 : content.width() / xSpan, ySpan == 0 ? 1 : -content.height() / ySpan);
        mMatrix.postTranslate(content.left, content.bottom);
    }

    public void pointValuesToPixel(float[] pts) {
        mMatrix.mapPoints(pts);
    }

    public void rectValueToPixel(RectF r) {
        mMatrix.mapRect(r);
    }
}
