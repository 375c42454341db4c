/*
 * Fills a chart marker popup for a combined bar and line chart with the bar and line values at the
 * touched x and the time that x stands for. For each highlight, refreshContent reads the first bar
 * set and first line set of the stored chart, picks captions by type, adds whole hours or days of
 * x to the parsed startTime, then lets MarkerView lay the view out.
 */
package com.mobile.hydrology_site.wiget;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.util.TimeOrStampUtil;

import java.text.ParseException;
import java.util.List;

public class MyComMarkerView extends MarkerView {
    private final TextView tvContent, tvContent2,  tvContent_time;
    private final String startTime;
    /**
     * 1 means rainfall captions with x in hours, 2 means evaporation captions with x in days; any
     * other value leaves the texts unchanged and the time at startTime.
     */
    private int type;
    private int timeType;
    private CombinedChart combinedChart;
    private LinearLayout llRedEx;

    public MyComMarkerView(Context context, int  type, int timeType, CombinedChart combinedChart, int layoutResource, String startTime) {
        super(context, layoutResource);
        this.combinedChart = combinedChart;
        this.startTime = startTime;
        this.type = type;
        this.timeType = timeType;
        tvContent = findViewById(R.id.tvContent);
        tvContent2 = findViewById(R.id.tvContent2);
        tvContent_time = findViewById(R.id.tvContent_time);
        llRedEx = findViewById(R.id.ll_red_ex);
    }

    @Override
    public void setOffset(MPPointF offsetX) {
        super.setOffset(offsetX);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e == null) {
            return;
        }
        // integer part of x is the offset from startTime
         String offset = (e.getX() + "").split("\\.")[0];
        long stampTime = 0;
        try {
            // On a ParseException stampTime stays 0, so the time shown is counted from the epoch
            // instead of startTime.
            stampTime = Long.parseLong(TimeOrStampUtil.dateToStamp(startTime));
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        // Each stays 0 when no entry exists at this x, and that 0 is what the captions then show.
        float lineY = 0, barY = 0;
        if (combinedChart != null) {
            List<ILineDataSet> sets = combinedChart.getLineData().getDataSets();
            List<IBarDataSet> sets2 = combinedChart.getBarData().getDataSets();
            if(sets!=null && sets.size() > 0 && sets2!=null && sets2.size() >0 ){
                ILineDataSet iDataSet = sets.get(0);
                IBarDataSet iDataSet2 = sets2.get(0);

                List<Entry> lineEntryList =  iDataSet.getEntriesForXValue(e.getX());
                if(lineEntryList!=null && lineEntryList.size() > 0 ){
                    lineY = lineEntryList.get(0).getY();
                }

                List<BarEntry> barEntryList =  iDataSet2.getEntriesForXValue(e.getX());

                if(barEntryList!=null && barEntryList.size() > 0 ){
                    barY = barEntryList.get(0).getY();
                }

                // The bar color is read at x rounded to an index, so x=3.4 reads index 3; only a
                // red bar under type 2 shows the red row, and every other case hides it.
                int xIndex = Math.round(e.getX());
                int coclor = iDataSet2.getColor(xIndex);
                if(coclor == Color.RED && type == 2){
                    llRedEx.setVisibility(VISIBLE);
                }else{
                    llRedEx.setVisibility(GONE);
                }
            }
        }

        if(type == 1){
            tvContent2.setVisibility(VISIBLE);
            tvContent.setText(getResources().getString(R.string.rain_fall_un)+":"+barY);
            tvContent2.setText(getResources().getString(R.string.rain_fall_un_and)+":"+lineY);
            // Example: x=5.0 gives offset "5" and adds 5*3,600,000 = 18,000,000 ms.
            stampTime = stampTime + Long.parseLong(offset) * 60*60*1000;
        }else if(type == 2 ){
            tvContent2.setVisibility(VISIBLE);
            tvContent.setText(getResources().getString(R.string.evaporation_capacity_un)+":"+barY);
            tvContent2.setText(getResources().getString(R.string.evaporation_capacity_un_and)+":"+lineY);
            // Unless timeType is 2, one day is taken off, so x=3.0 lands 2 days (172,800,000 ms)
            // after startTime instead of 3.
            if(timeType != 2)   stampTime = stampTime + Long.parseLong(offset) * 24*60*60*1000 - 24*60*60*1000;
            else stampTime = stampTime + Long.parseLong(offset) * 24*60*60*1000;
        }

        tvContent_time.setText(TimeOrStampUtil.stampToDate(String.valueOf(stampTime)));
        // MarkerView measures and lays out the view here, so this runs last to size the popup to
        // the new texts.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height centres the popup just above
        // the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
