/*
 * Fills a chart marker popup for a line chart holding a flow line and a speed line, showing both
 * values at the touched x and the time that x stands for. refreshContent adds the whole seconds of
 * x to startTime, then reads the other line's value at the same x from the stored chart, so
 * touching either line shows flow first and speed second. When the other line has no entry there,
 * only the touched value is shown.
 */
package com.mobile.hydrology_site.wiget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.util.TimeOrStampUtil;

import java.text.ParseException;
import java.util.List;

public class MyMarkerView extends MarkerView {
    private final TextView tvContent, tvContent2,  tvContent_time;
    private final String startTime;
    private LineChart lineChart;

    public MyMarkerView(Context context, LineChart lineChart,int layoutResource, String startTime) {
        super(context, layoutResource);
        this.lineChart = lineChart;
        this.startTime = startTime;
        tvContent = findViewById(R.id.tvContent);
        tvContent2 = findViewById(R.id.tvContent2);
        tvContent_time = findViewById(R.id.tvContent_time);
    }

    @Override
    public void setOffset(MPPointF offsetX) {
        super.setOffset(offsetX);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // integer part of x is the offset in seconds from startTime
         String offset = (e.getX() + "").split("\\.")[0];
        long stampTime = 0;
        try {
            stampTime = Long.parseLong(TimeOrStampUtil.dateToStamp(startTime));
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }

        // As in the other markers, x=90.0 adds 90,000 ms, and a failed parse leaves the base at 0.
        stampTime = stampTime + Long.parseLong(offset) * 1000;
        // Data set 0 is captioned as flow and data set 1 as speed; the partner value is read from
        // whichever line was not touched.
        if (highlight.getDataSetIndex()==0) {
            // -1 marks "no partner value", so a partner entry whose y is exactly -1 is handled the
            // same as a missing one.
            float twoY = -1;
            if (lineChart != null) {
                LineData lineData = lineChart.getLineData();
                List<ILineDataSet> sets = lineData.getDataSets();
                // Needs at least two sets; with only one, there is no speed line and the marker
                // shows flow alone.
                if(sets!=null && sets.size() > 1 ){
                    ILineDataSet iDataSet2 = sets.get(1);
                    List<Entry> list =  iDataSet2.getEntriesForXValue(e.getX());
                    if(list!=null && list.size() > 0 ){
                        twoY = list.get(0).getY();
                    }
                }
            }

            if (twoY == -1) { tvContent2.setVisibility(GONE); tvContent.setText(getResources().getString(R.string.site_flow_un)+":"+highlight.getY()); }
            else {
                tvContent2.setVisibility(VISIBLE);
                tvContent.setText(getResources().getString(R.string.site_flow_un)+":"+highlight.getY());
                tvContent2.setText(getResources().getString(R.string.site_speed_un)+":"+twoY);
            }



        } else {
            float twoY = -1;
            if (lineChart != null) {
                LineData lineData = lineChart.getLineData();
                List<ILineDataSet> sets = lineData.getDataSets();
                if(sets!=null && sets.size() > 0 ){
                    ILineDataSet iDataSet2 = sets.get(0);
                    List<Entry> list =  iDataSet2.getEntriesForXValue(e.getX());
                    if(list!=null && list.size() > 0 ){
                        twoY = list.get(0).getY();
                    }
                }
            }

            // With no flow value at this x, the touched speed value alone goes in the first row
            // under the speed caption.
            if (twoY == -1) { tvContent2.setVisibility(GONE); tvContent.setText(getResources().getString(R.string.site_speed_un)+":"+highlight.getY()); }
            else {
                tvContent2.setVisibility(VISIBLE);
                // Flow stays in the first row and the touched speed in the second, matching the
                // order used when the flow line is touched.
                tvContent.setText(getResources().getString(R.string.site_flow_un)+":"+twoY);
                tvContent2.setText(getResources().getString(R.string.site_speed_un)+":"+highlight.getY());
            }
        }


        tvContent_time.setText(TimeOrStampUtil.stampToDate(String.valueOf(stampTime)));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
