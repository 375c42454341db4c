/*
 * A ListView that measures itself tall enough to hold all its rows, so it has nothing to scroll.
 */
package com.mobile.hydrology_site.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不可滚动的listView
 */

public class NoScrollableListView extends ListView {

    public NoScrollableListView(Context context) {
        super(context);
    }

    public NoScrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit; AT_MOST with this huge limit lets ListView measure every row.
        int measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
