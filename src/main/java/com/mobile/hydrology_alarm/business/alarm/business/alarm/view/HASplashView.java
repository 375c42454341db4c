/*
 * A full-area white view that fades from opaque to transparent over one second when showAnimation
 * is called, then reports the index it was given to its delegate. setDelegate must be called
 * before the fade ends, because onAnimationEnd calls the delegate directly.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.mobile.hydrology_alarm.R;

/**
 * 类描述  ：SplashView
 * 备注消息：  渐变视图
 */
public class HASplashView extends View {
    /**
     * Fade duration in milliseconds.
     */
    private static final int ANINATIONTIME = 1000;
    private MdlgSplashViewDelegate delegate;
    /**
     * Stored by showAnimation and passed back unchanged in onSetAnimationEnd.
     */
    private int index;
    private Context context;

    public HASplashView(Context context) {
        super(context);
        this.context = context;
    }

    public HASplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(getResources().getColor(R.color.white));
    }

    public void showAnimation(int index) {
        this.index = index;
        Animation alphaAni = new AlphaAnimation(1.0f, 0f);
        alphaAni.setDuration(ANINATIONTIME);
        // Keeps the view at alpha 0 after the fade, so it stays invisible.
        alphaAni.setFillAfter(true);
        startAnimation(alphaAni);
    }

    public void setDelegate(MdlgSplashViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        setBackgroundResource(0);
        delegate.onSetAnimationEnd(index);
    }

    public interface MdlgSplashViewDelegate {

        void onSetAnimationEnd(int index);
    }
}
