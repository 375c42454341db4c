/*
 * STAND-IN for XPopup (com.lxj:xpopup, not served here): a popup that opens just below its anchor
 * view and shades the rest of the screen beneath it; a tap on the shade closes it (autoDismiss).
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> {
            if (popupInfo == null || popupInfo.autoDismiss) {
                dismiss();
            }
        });
    }

    @Override
    protected void showAt(PopupWindow window, View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int below = getResources().getDisplayMetrics().heightPixels - location[1] - anchor.getHeight();
        if (below > 0) {
            window.setHeight(below);
        }
        window.showAsDropDown(anchor);
    }
}
