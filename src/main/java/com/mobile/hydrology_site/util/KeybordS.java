/*
 * Static helpers that show or hide the soft keyboard for an input field, and a loose check of
 * whether input is active.
 */
package com.mobile.hydrology_site.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeybordS {
    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 2);
        imm.toggleSoftInput(2, 1);
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the field, so the field must be attached to a window for
        // hiding to take effect.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public static boolean isSoftInputShow(Activity context) {
        // True only when the decor view exists, the input method manager reports active and the
        // window has a focused view; none of these measures the keyboard itself.
        return context.getWindow().peekDecorView() != null && ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() && context.getWindow().getCurrentFocus() != null;
    }
}
