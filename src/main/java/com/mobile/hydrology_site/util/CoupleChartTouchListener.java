/*
 * Copies the source line chart's pan and zoom onto each destination chart on every touch event
 * this listener receives, without consuming the event.
 */
package com.mobile.hydrology_site.util;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 同步滑动图表
 */
public class CoupleChartTouchListener implements View.OnTouchListener {

    private LineChart srcChart;
    private LineChart[] dstCharts;

    public CoupleChartTouchListener(LineChart srcChart, LineChart... dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // When attached to the source chart, onTouch runs before the chart's own onTouchEvent, so
        // destinations get the transform as it stood after the previous event.
        syncCharts();
        // Returning false leaves the event to the view's own handling, so the source still pans
        // and zooms normally.
        return false;
    }

    /**
     * 同步方法
     */
    private void syncCharts() {
        // A null source or a null destination array makes syncing a no-op.
        if (srcChart == null || dstCharts == null) {
            return;
        }
        float[] mMatrix;
        float[] mValues = new float[9];
        Matrix srcMatrix;
        mMatrix = new float[9];
        Matrix src = srcChart.getViewPortHandler().getMatrixTouch();
        src.getValues(mMatrix);
        for (LineChart mChart : dstCharts) {
            srcMatrix = mChart.getViewPortHandler().getMatrixTouch();
            srcMatrix.getValues(mValues);
            mValues[Matrix.MTRANS_X] = mMatrix[Matrix.MTRANS_X];
            mValues[Matrix.MTRANS_Y] = mMatrix[Matrix.MTRANS_Y];
            mValues[Matrix.MSCALE_X] = mMatrix[Matrix.MSCALE_X];
            mValues[Matrix.MSCALE_Y] = mMatrix[Matrix.MSCALE_Y];
            mValues[Matrix.MSKEW_X] = mMatrix[Matrix.MSKEW_X];
            mValues[Matrix.MSKEW_Y] = mMatrix[Matrix.MSKEW_Y];
            mValues[Matrix.MPERSP_0] = mMatrix[Matrix.MPERSP_0];
            mValues[Matrix.MPERSP_1] = mMatrix[Matrix.MPERSP_1];
            mValues[Matrix.MPERSP_2] = mMatrix[Matrix.MPERSP_2];
            srcMatrix.setValues(mValues);
            // With all nine entries copied from the source, refresh gives each destination the
            // same transform and redraws it.
            mChart.getViewPortHandler().refresh(srcMatrix, mChart, true);
        }
    }

}
