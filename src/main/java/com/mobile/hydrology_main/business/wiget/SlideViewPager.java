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
     * Off by default, so swiping stays disabled until setSlide(true) is called.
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
     * Neither touch override calls super; the flag alone decides whether this pager claims the
     * gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSlide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
         return isSlide;
    }

    @Override
    public void setCurrentItem(int item)  //切换页面时不使用滑动动画
    {
        super.setCurrentItem(item, false);
    }
}
