/*
 * Defines a centered loading dialog built from the hc_loading_dialog layout, with an optional text
 * line below the indicator. setTvText fills and reveals that text only when it is non-empty.
 */
package com.mobile.hydrology_common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import com.mobile.hydrology_common.R;

public class HCLoadingDialog extends Dialog {
    private HCLoadingDialog HCLoadingDialog = null;
    public Animation animation;
    public TextView tvText;

    /**
     * Uses the HC_CustomProgressDialog style and asks for centered gravity through the window
     * attributes.
     */
    public HCLoadingDialog(Context context) {
        super(context, R.style.HC_CustomProgressDialog);
        setContentView(R.layout.hc_loading_dialog);
        tvText = (TextView) findViewById(R.id.tv_text);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
    }

    /**
     * Both constructors inflate hc_loading_dialog and assign tvText.
     */
    public HCLoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.hc_loading_dialog);
        tvText = (TextView) findViewById(R.id.tv_text);
    }


    /**
     * Null or empty text is ignored, so the text view keeps its current visibility and content.
     */
    public void setTvText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(text);
        }
    }


}
