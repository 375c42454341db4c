package com.dranonix.tiandyui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Busy indicator: a round spinner in the middle of the area it covers. Hidden until
 * showProgressBar(); while shown it takes the touches, so the screen under it can't be used.
 */
public class CircleProgressBarView extends FrameLayout {

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setVisibility(GONE);
    }

    public void showProgressBar() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void hideProgressBar() {
        setVisibility(GONE);
    }
}
