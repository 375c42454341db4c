/*
 * Shows a single y value under a caption, plus the time reached by adding the whole seconds of x
 * to startTime, in a chart marker popup. The caption starts as the water level string, and
 * setMakerTxt can replace it before the next refresh.
 */
package com.mobile.hydrology_site.wiget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.util.TimeOrStampUtil;

import java.text.ParseException;

public class MyLvlMarkerView extends MarkerView {
    private final TextView tvContent, tvContent_time ;
    private final String startTime;
    private String txt = getResources().getString(R.string.water_level);

    public MyLvlMarkerView(Context context, int layoutResource,  String startTime) {
        super(context, layoutResource);
        this.startTime = startTime;
        tvContent = findViewById(R.id.tvContent);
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
        // Example: x=90.0 gives "90" and adds 90,000 ms; a failed parse above leaves the base at
        // 0, so the time counts from the epoch.
        stampTime = stampTime + Long.parseLong(offset) * 1000;
        // The value comes from the highlight rather than the entry.
        tvContent.setText(txt+":"+highlight.getY());
        tvContent_time.setText(TimeOrStampUtil.stampToDate(String.valueOf(stampTime)));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the popup horizontally just above the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public void setMakerTxt(String txt){
        this.txt = txt;
    }

}
