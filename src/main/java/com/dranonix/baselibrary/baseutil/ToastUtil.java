package com.dranonix.baselibrary.baseutil;

/**
 * Short toasts; the same as BCLToastUtil.
 */
public class ToastUtil {

    public static void showToast(int resId) {
        BCLToastUtil.showToast(resId);
    }

    public static void showToast(String msg) {
        BCLToastUtil.showToast(msg);
    }
}
