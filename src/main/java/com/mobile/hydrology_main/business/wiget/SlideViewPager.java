/*
 * ViewPager whose swipe gestures can be switched on and off, with programmatic page changes that
 * jump without scrolling.
 */
package com.mobile.hydrology_main.business.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可控制是否允许手势滑动的ViewPager
 *
 */

public class SlideViewPager extends ViewPager {

    /**
     * Starts false, so swiping is blocked until setSlide(true) is called.
     */
    private boolean isSlide = false;

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    /**
     * When the flag is off, neither touch override calls super, so this pager never claims the
     * gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
         return isSlide && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item)  //切换页面时不使用滑动动画
    {
        // Only the one-argument form is overridden; calling setCurrentItem(item, true) still
        // scrolls smoothly.
        super.setCurrentItem(item, false);
    }
}
