/*
 * A full-black view that fades from opaque to transparent over one second and then reports to its
 * delegate which splash step ended. showAnimation records the step index and starts the fade; when
 * it finishes, onAnimationEnd clears the background and passes that index to the delegate.
 * setDelegate must be called before the fade ends.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.dranonix.hydrology_video.R;

public class SplashView extends View {
    /**
     * The fade duration in milliseconds.
     */
    private static final int ANINATIONTIME = 1000;


    public SplashView(Context context) {
        super(context);
        this.context = context;
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private Context context;

    private int index;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(getResources().getColor(R.color.black));

    }

    public void showAnimation(int index) {
        // The index is stored so that onAnimationEnd can report the same value back once the fade
        // finishes.
        this.index = index;
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(ANINATIONTIME);
        alphaAnimation.setFillAfter(true);//设置为true，动画转化结束后被应用   这里动画结束后组件暂时没有消失，只能去掉各种背景
        startAnimation(alphaAnimation);
    }

    public interface MdlgSplashViewDelegate {
        void onSetAnimationEnd(int index);
    }

    private MdlgSplashViewDelegate delegate;

    public void setDelegate(MdlgSplashViewDelegate splashDelegate) {
        this.delegate = splashDelegate;
    }


    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();

        setBackgroundResource(0);
        delegate.onSetAnimationEnd(index);
    }
}
