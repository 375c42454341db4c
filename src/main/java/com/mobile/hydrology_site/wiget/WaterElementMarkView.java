/*
 * Chart marker that shows the element name with the highlighted y value, and a date-time computed
 * from the entry's x value. The x value is read as a number of seconds after startTime.
 */
package com.mobile.hydrology_site.wiget;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.mobile.hydrology_site.R;
import com.mobile.hydrology_site.util.TimeOrStampUtil;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.text.ParseException;

public class WaterElementMarkView extends MarkerView {

    private TextView tvContent;
    private TextView tvContentTime;
    private String element;
    private final String startTime;

    /**
     * The layout passed in must contain tvContent and tvContent_time, since both are looked up
     * here.
     */
    public WaterElementMarkView(Context context, int layoutResource,String element,String startTime) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContentTime = (TextView) findViewById(R.id.tvContent_time);
        this.element = element;
        this.startTime = startTime;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // With no entry or an empty element name, nothing is updated and super.refreshContent is
        // skipped.
        if (e!=null&&!StringUtils.isEmpty(element)){
            // Only the integer part of x is used, taken from its string form. For example, x =
            // 3600.0 becomes "3600", which adds 3,600,000 ms to the start stamp.
            String enstr=e.getX()+"";
            String[] eventm = enstr.split("\\.");
            if (eventm==null||eventm.length==0){
                return;
            }
            long time=0;
            try {
                // If startTime cannot be parsed, the error is logged and the base stays 0, so the
                // offset alone is formatted.
                time = Long.parseLong(TimeOrStampUtil.dateToStamp(startTime));
            } catch (ParseException parseException) {
                BCLLog.e("WaterElementMarkView","转换标记view时间出错.....");
                parseException.printStackTrace();
            }
            time = time +Long.parseLong(eventm[0])*1000;
            tvContent.setText(element + ":" + highlight.getY());
            tvContentTime.setText( TimeOrStampUtil.stampToDate(String.valueOf(time)));
            super.refreshContent(e, highlight);
        }

    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so it sits centred
        // above the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
