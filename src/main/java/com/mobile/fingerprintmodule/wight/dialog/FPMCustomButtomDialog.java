/*
 * Shows any layout resource as a full-width popup anchored to the bottom of the screen, dimming
 * the host Activity's window while it exists. The constructor inflates the layout and configures
 * the popup; callers reach its views through findViewById or getLayout and then call showBottom,
 * and the dismiss listener restores full opacity.
 */
package com.mobile.fingerprintmodule.wight.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mobile.fingerprintmodule.R;
import com.mobile.hydrology_common.util.DisplayUtil;
import com.dranonix.bclloglibrary.core.BCLLog;

public class FPMCustomButtomDialog extends PopupWindow {
    private View mView ;
    private int layoutRes ;
    private Context context ;

    public FPMCustomButtomDialog(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
        init();
    }

    private void init() {
        if(null == context) {
            BCLLog.e("context == null");
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(layoutRes, null);
        this.setContentView(mView);
        // The context is cast to Activity, so another Context type throws here; the dim to alpha
        // 0.4 is applied when the popup is built, not when it is shown.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.4f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
        this.setFocusable(true);
        this.setTouchable(true);
        // Being focusable with outside touch and a transparent background drawable lets taps
        // outside the popup dismiss it, which then runs the restore listener below.
        this.setOutsideTouchable(true);
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.anim_menu_bottombar);// 添加动画
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
            lp2.alpha = 1.0f;
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp2);
        });
    }

    public View getLayout() {
        return mView;
    }

    public View findViewById(int id) {
        // Returns null when init stopped early because the context was null.
        if(null == mView) return null;
        return mView.findViewById(id);
    }

    public void showBottom(View resView) {
        if(null == context) {
            BCLLog.e("context == null");
            return;
        }
        // The navigation bar height from DisplayUtil is used as the y offset, lifting the popup by
        // that many pixels above the bottom edge.
        int navigationBarHeightIfRoom = DisplayUtil.getNavigationBarHeightIfRoom(context);
        this.showAtLocation(resView, Gravity.BOTTOM, 0, navigationBarHeightIfRoom);
    }

}
