/*
 * Mirrors a selection on a source line chart onto destination charts: each visible destination
 * highlights its entry at the same x value, and clearing the selection clears their highlights.
 */
package com.mobile.hydrology_site.util;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class CoupleChartValueSelectedListener implements OnChartValueSelectedListener {
    private LineChart srcChart;
    private LineChart[] dstCharts;

    public CoupleChartValueSelectedListener(LineChart srcChart, LineChart... dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Both fields must be non-null, though the source chart itself is not otherwise read.
        if (this.srcChart != null &&
                this.dstCharts != null) {
            for (LineChart dstChart : dstCharts) {
                // Charts that are INVISIBLE or GONE are skipped and keep any highlight they had.
                if (dstChart.getVisibility() == View.VISIBLE) {
                    List<ILineDataSet> dstDataSets = dstChart.getLineData().getDataSets();
                    if (dstDataSets != null && dstDataSets.size() > 0) {
                        // Only the first data set is searched. For example, selecting x=5
                        // highlights the first entry at x=5 there, and nothing changes if no entry
                        // sits at 5.
                        List<Entry> dstEntries = dstDataSets.get(0).getEntriesForXValue(e.getX());
                        if (dstEntries != null && dstEntries.size() > 0) {
                            Entry dstEntry = dstEntries.get(0);
                            dstChart.highlightValue(new Highlight(e.getX(), dstEntry.getY(), 0));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNothingSelected() {
        if (this.srcChart != null &&
                this.dstCharts != null) {
            for (LineChart dstChart : dstCharts) {
                if (dstChart.getVisibility() == View.VISIBLE) {
                    dstChart.highlightValues(null);
                }
            }
        }
    }
}
