/*
 * Keeps destination line charts in step with one source chart. Every gesture callback from the
 * source copies its pan and zoom transform onto each destination, and a selection on the source
 * highlights the entry at the same x value on each destination. When isLoadMore is true, gesture
 * ends and drags check whether the visible x range touches either end of the data and report it
 * through OnEdgeListener. Subclasses can override the empty chartXxx hooks, each of which runs
 * after the charts have been synced.
 */
package com.mobile.hydrology_site.util;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class CoupleChartGestureListener implements OnChartGestureListener {
    private OnEdgeListener edgeListener;
    /**
     * Gates the edge checks in onChartGestureEnd; while it is false, canLoad never becomes true
     * and no edge callback fires.
     */
    private boolean isLoadMore;//是否需要加载前后更多的数据
    /**
     * Set true only when a gesture ends away from both edges, and cleared at each gesture start
     * and after an edge callback, so onChartTranslate reports an edge at most once until it is
     * armed again.
     */
    private boolean canLoad;//时间范围是否超过历史数据加载界限
    private LineChart srcChart;
    private LineChart[] dstCharts;

    public CoupleChartGestureListener(LineChart srcChart, final LineChart... dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
        isLoadMore = false;
        // This setter replaces any value-selected listener the source chart had before.
        srcChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                for (LineChart dstChart : dstCharts) {
                    List<ILineDataSet> dstDataSets = dstChart.getLineData().getDataSets();
                    if (dstDataSets != null && dstDataSets.size() > 0) {
                        // Destinations are matched by x only, in their first data set. If several
                        // entries share that x, the first is taken; a destination with no entry
                        // there keeps its old highlight.
                        List<Entry> dstEntries = dstDataSets.get(0).getEntriesForXValue(e.getX());
                        if (dstEntries != null && dstEntries.size() > 0) {
                            Entry dstEntry = dstEntries.get(0);
                            dstChart.highlightValue(new Highlight(e.getX(), dstEntry.getY(), 0));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                for (LineChart dstChart : dstCharts) {
                    dstChart.highlightValues(null);
                }
            }
        });
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Every new gesture starts with edge detection disarmed; only onChartGestureEnd arms it
        // again.
        canLoad = false;
        syncCharts();
        chartGestureStart(me, lastPerformedGesture);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if (isLoadMore) {
            float xMin = srcChart.getLowestVisibleX();//X轴起始刻度值
            float xMax = srcChart.getHighestVisibleX();//X轴结束刻度值
            // The left edge is tested first, so when the whole x range is visible only the left
            // callback fires. For example, visible 0..10 on data 0..10 reports edgeLoad(0, true).
            if (xMin == srcChart.getXChartMin()) {
                canLoad = false;
                if (null != edgeListener) {
                    edgeListener.edgeLoad(xMin, true);
                }
            } else if (xMax == srcChart.getXChartMax()) {//不能大于X轴最大值
                canLoad = false;
                if (null != edgeListener) {
                    edgeListener.edgeLoad(xMax, false);
                }
            } else {
                // Neither edge is visible, so later translate callbacks may report one.
                canLoad = true;
            }
        }
        syncCharts();
        chartGestureEnd(me, lastPerformedGesture);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        syncCharts();
        chartLongPressed(me);
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        syncCharts();
        chartDoubleTapped(me);
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        syncCharts();
        chartSingleTapped(me);
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        syncCharts();
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncCharts();

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        // Same edge test as at gesture end, but a position between the edges leaves canLoad as it
        // is.
        if (canLoad) {
            float xMin = srcChart.getLowestVisibleX();//X轴起始刻度值
            float xMax = srcChart.getHighestVisibleX();//X轴结束刻度值
            if (xMin == srcChart.getXChartMin()) {
                canLoad = false;
                if (null != edgeListener) {
                    edgeListener.edgeLoad(xMin, true);
                }
            } else if (xMax == srcChart.getXChartMax()) {//不能大于X轴最大值
                canLoad = false;
                if (null != edgeListener) {
                    edgeListener.edgeLoad(xMax, false);
                }
            }
        }
        syncCharts();
        chartTranslate(me, dX, dY);
    }

    /**
     * Empty hooks for subclasses, each called after syncCharts so an override sees the
     * destinations already aligned; fling and scale have no hook.
     */
    public void chartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    public void chartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    public void chartLongPressed(MotionEvent me) {
    }

    public void chartSingleTapped(MotionEvent me) {
    }

    public void chartDoubleTapped(MotionEvent me) {
    }

    public void chartTranslate(MotionEvent me, float dX, float dY) {
    }


    /**
     * 同步方法
     */
    private void syncCharts() {
        float[] mMatrix;
        float[] mValues = new float[9];
        Matrix srcMatrix;
        mMatrix = new float[9];
        Matrix src = srcChart.getViewPortHandler().getMatrixTouch();
        src.getValues(mMatrix);
        for (LineChart mChart : dstCharts) {
            srcMatrix = mChart.getViewPortHandler().getMatrixTouch();
            srcMatrix.getValues(mValues);
            // All nine matrix entries are overwritten from the source, so each destination ends
            // with the source's exact translation, scale, skew and perspective.
            mValues[Matrix.MTRANS_X] = mMatrix[Matrix.MTRANS_X];
            mValues[Matrix.MTRANS_Y] = mMatrix[Matrix.MTRANS_Y];
            mValues[Matrix.MSCALE_X] = mMatrix[Matrix.MSCALE_X];
            mValues[Matrix.MSKEW_Y] = mMatrix[Matrix.MSKEW_Y];
            mValues[Matrix.MSKEW_X] = mMatrix[Matrix.MSKEW_X];
            mValues[Matrix.MSCALE_Y] = mMatrix[Matrix.MSCALE_Y];
            mValues[Matrix.MPERSP_0] = mMatrix[Matrix.MPERSP_0];
            mValues[Matrix.MPERSP_1] = mMatrix[Matrix.MPERSP_1];
            mValues[Matrix.MPERSP_2] = mMatrix[Matrix.MPERSP_2];
            srcMatrix.setValues(mValues);
            // Passing true as the last argument makes the viewport handler redraw the destination
            // with the new matrix.
            mChart.getViewPortHandler().refresh(srcMatrix, mChart, true);
        }

    }

    /**
     * edge is the x value of the visible boundary that reached the end of the data; isLeft is true
     * for the lowest x and false for the highest.
     */
    public interface OnEdgeListener {
        void edgeLoad(float edge, boolean isLeft);
    }
}
