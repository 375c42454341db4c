package com.mobile.hydrology_set.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.mobile.hydrology_set.R;

/**
 * A small waiting dialog: a ring that turns while it is shown. animation is the turning, public so
 * that callers can reset it when they close the dialog.
 */
public class LoadingDialog extends Dialog {
    public Animation animation;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_loading_dialog);
        ImageView ring = findViewById(R.id.img_set_loading);
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        ring.startAnimation(animation);
    }
}
