/*
 * Scroller whose scrolls all run for the duration fixed at construction: both startScroll
 * overloads hand mDuration to the parent, so any duration a caller passes is ignored.
 */
package com.mobile.hydrology_home.wiget.xbanner;

import android.content.Context;
import android.widget.Scroller;

/**
 * FixedSpeedScroller
 * 1. Control the animation time of viewpager
 */
public class XBannerScroller extends Scroller {
    /**
     * The 800 default is always overwritten by the only constructor.
     */
    private int mDuration = 800;//Default animation time 800ms

    XBannerScroller(Context context, int duration) {
        super(context);
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
