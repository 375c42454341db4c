/*
 * STAND-IN for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served): only the members the
 * app calls. Charts keep their data sets and draw them as plain lines and bars.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

/** Bars and lines in one chart, drawn in the set order (later on top). */
public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider, BarDataProvider {
    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            mDrawOrder = order;
        }
    }

    private boolean mDrawBarShadow;

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    @Override
    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawLimitLines(canvas);
        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.BAR) {
                drawBars(canvas, getBarData());
            } else if (order == DrawOrder.LINE) {
                drawLines(canvas, getLineData());
            }
        }
    }
}
