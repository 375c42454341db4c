/*
 * Shows one text message in a popup below an anchor view. The layout is inflated once and reused,
 * so setMessageText changes the text of the same popup that showMessage places.
 */
package com.mobile.hydrology_login.business.login.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mobile.hydrology_login.R;

/**
 * 输入框下方的提示信息框
 */
public class ShowMessage {

    private final PopupWindow popupWindow;
    private final TextView messageText;

    public ShowMessage(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.hl_pop_show_message, null);
        messageText = contentView.findViewById(R.id.tv_show_message);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside close the popup, and because it takes no focus, focus and the keyboard
        // stay with the input field.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
    }

    /**
     * 在输入框下方显示
     */
    public void showMessage(View anchor) {
        // A popup that is already showing ignores a new showAsDropDown, so it is closed first in
        // order to move it to the new anchor.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAsDropDown(anchor);
    }

    public void setMessageText(String text) {
        messageText.setText(text);
    }
}
