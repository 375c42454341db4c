/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members the
 * app calls. Charts keep their data sets and draw them as plain lines and bars.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode {
        LINEAR
    }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = 2.5f;
    private boolean mDrawFilled;
    private int mFillColor;
    private int mFillAlpha = 85;
    private Drawable mFillDrawable;
    private IFillFormatter mFillFormatter;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * Stored as given; the library clamps the width to at most 10 and converts it from dp to
     * pixels.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        mFillFormatter = formatter;
    }

    /**
     * These circle settings are dropped here; the library keeps them for drawing the points.
     */
    public void setCircleColor(int color) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }
}
