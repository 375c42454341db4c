/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members the
 * app calls. Charts keep their data sets and draw them as plain lines and bars.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;

/** A chart with an x axis and a left and right y axis; draws its lines, bars and limit lines. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final XAxis mXAxis = new XAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /**
     * These switches do nothing here: this chart has no grid background and no drag, scale or
     * double-tap zoom at all.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** The whole x range shows (no zoom in this stand-in). */
    public float getLowestVisibleX() {
        return mXChartMin;
    }

    public float getHighestVisibleX() {
        return mXChartMax;
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        mXAxis.calculate(mXChartMin, mXChartMax);
        mXChartMin = mXAxis.getAxisMinimum();
        mXChartMax = mXAxis.getAxisMaximum();
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            float min = Float.MAX_VALUE;
            float max = -Float.MAX_VALUE;
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getAxisDependency() == axis.getAxisDependency() && set.getEntryCount() > 0) {
                    min = Math.min(min, set.getYMin());
                    max = Math.max(max, set.getYMax());
                }
            }
            axis.calculate(min == Float.MAX_VALUE ? 0 : min, max == -Float.MAX_VALUE ? 0 : max);
        }
    }

    /** Maps values of the axis' range onto the content area. */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        // A new Transformer on each call, fitted to the current ranges, where the library keeps
        // one per axis.
        YAxis axis = which == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        Transformer t = new Transformer();
        t.prepare(mXChartMin, mXChartMax - mXChartMin, axis.getAxisMinimum(), axis.getAxisMaximum() - axis.getAxisMinimum(),
                mViewPortHandler.getContentRect());
        return t;
    }

    /** Axes are never drawn upside down here. */
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    protected float pixelY(YAxis.AxisDependency dependency, float y) {
        YAxis axis = dependency == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        RectF c = mViewPortHandler.getContentRect();
        float span = axis.getAxisMaximum() - axis.getAxisMinimum();
        return span == 0 ? c.centerY() : c.bottom - (y - axis.getAxisMinimum()) / span * c.height();
    }

    protected void drawLines(Canvas canvas, LineData data) {
        if (data == null) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        // Straight segments only: no circles, fills, values or curved modes, which the library
        // draws as each set's settings ask.
        for (ILineDataSet set : data.getDataSets()) {
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i - 1);
                Entry b = set.getEntryForIndex(i);
                canvas.drawLine(pixelX(a.getX()), pixelY(set.getAxisDependency(), a.getY()),
                        pixelX(b.getX()), pixelY(set.getAxisDependency(), b.getY()), mPaint);
            }
        }
    }

    protected void drawBars(Canvas canvas, BarData data) {
        if (data == null) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        float span = Math.max(1f, mXChartMax - mXChartMin + 1);
        float half = mViewPortHandler.getContentRect().width() / span * data.getBarWidth() / 2;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mPaint.setColor(set.getColor(i));
                float x = pixelX(e.getX());
                canvas.drawRect(x - half, pixelY(set.getAxisDependency(), e.getY()), x + half,
                        pixelY(set.getAxisDependency(), Math.max(0f, (set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft).getAxisMinimum())), mPaint);
            }
        }
    }

    protected void drawLimitLines(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        RectF c = mViewPortHandler.getContentRect();
        // Only the line is drawn; the library also draws the limit line's label.
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            for (LimitLine l : axis.getLimitLines()) {
                mPaint.setColor(l.getLineColor());
                mPaint.setStrokeWidth(l.getLineWidth());
                float y = pixelY(axis.getAxisDependency(), l.getLimit());
                canvas.drawLine(c.left, y, c.right, y, mPaint);
            }
        }
    }
}
