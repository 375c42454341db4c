/*
 * Blocks the pager's own drag handling while a flag is off, leaving programmatic page changes
 * untouched.
 */
package com.mobile.hydrology_site.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages can be switched off from swiping (setSwipeEnabled(false)); setCurrentItem
 * still changes the page.
 */
public class FixedViewPager extends ViewPager {
    /**
     * Starts true, so the pager swipes like a plain ViewPager until setSwipeEnabled(false) is
     * called.
     */
    private boolean swipeEnabled = true;

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && skips the super call when disabled, so the pager never starts tracking a drag and
        // child views keep the touch stream.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same gate for touches that reach the pager itself; false reports the event as not
        // consumed.
        return swipeEnabled && super.onTouchEvent(ev);
    }
}
