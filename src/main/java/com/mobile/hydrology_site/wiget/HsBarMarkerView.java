/*
 * Marker shown above a highlighted bar: refreshContent writes the label plus the highlighted y
 * value and, when available, the matching entry of originalXList as the time line.
 */
package com.mobile.hydrology_site.wiget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.mobile.hydrology_site.R;

import java.util.List;

public class HsBarMarkerView extends MarkerView {

    private final TextView tvContent;
    private final TextView tvContent_time;
    private List<String> originalXList;
    private String txt = getResources().getString(R.string.rain_fall_un);

    public HsBarMarkerView(Context context, int layoutResource, List<String> originalXList) {
        super(context, layoutResource);
        this.originalXList = originalXList;
        tvContent = findViewById(R.id.tvContent);
        tvContent_time = findViewById(R.id.tvContent_time);
    }

    @Override
    public void setOffset(MPPointF offset) {
        super.setOffset(offset);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Takes the integer part from the text of x; for example, 4.0 gives "4.0" and index 4.
        int index = Integer.parseInt((e.getX() + "").split("\\.")[0]);
        tvContent.setText(txt + ":" + highlight.getY());
        if (originalXList != null && originalXList.size() > index) {
            tvContent_time.setText(originalXList.get(index));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally and places it above the touch point; a 120 by 60 px
        // marker is shifted by (-60, -60).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * Replaces the label prefix, which starts as the rain_fall_un string.
     */
    public void setMakerTxt(String txt) {
        this.txt = txt;
    }
}
