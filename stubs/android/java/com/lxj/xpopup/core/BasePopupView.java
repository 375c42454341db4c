/*
 * STAND-IN for XPopup (com.lxj:xpopup, not served here): a popup the app fills with its own layout
 * (getImplLayoutId, set up once in initPopupContent on first show) and opens with show(). Shown in
 * an Android PopupWindow below the builder's anchor view (or centred on the activity without one).
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupView extends FrameLayout {
    /** The builder's settings (XPopup.Builder.asCustom). */
    public PopupInfo popupInfo;
    /** Holds the popup's own layout; its height is capped by popupInfo.maxHeight. */
    protected final FrameLayout implContainer;
    private PopupWindow window;
    private boolean contentInitialised;
    private boolean shown;

    public BasePopupView(Context context) {
        super(context);
        implContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = popupInfo == null ? 0 : popupInfo.maxHeight;
                if (max > 0) {
                    int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? max : Math.min(max, MeasureSpec.getSize(heightMeasureSpec));
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // taps on the content stay in the content
        implContainer.setClickable(true);
        addView(implContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The popup's own layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, the first time the popup is shown, after its layout is inflated. */
    protected void initPopupContent() {
    }

    /** Called each time the popup has closed. */
    protected void onDismiss() {
    }

    public boolean isShow() {
        return shown;
    }

    public BasePopupView show() {
        if (shown) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!contentInitialised) {
            contentInitialised = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), implContainer, true);
            }
            initPopupContent();
        }
        if (window == null) {
            window = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    popupInfo.autoOpenSoftInput);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(popupInfo.autoDismiss);
            window.setOnDismissListener(this::afterDismiss);
        }
        View anchor = popupInfo.atView;
        if (anchor == null) {
            Activity activity = activityOf(getContext());
            anchor = activity == null ? null : activity.getWindow().getDecorView();
            if (anchor == null) {
                return this;
            }
            window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } else {
            showAt(window, anchor);
        }
        shown = true;
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    /** Opens the window beside the anchor (below it). */
    protected void showAt(PopupWindow window, View anchor) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        afterDismiss();
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    private void afterDismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
