/*
 * Shows a single "connection timed out" dialog over whichever activity is on top. A static field
 * keeps the current dialog so a new call dismisses the old one first. When the dialog was raised
 * over the welcome screen, pressing OK routes to the login screen.
 */
package com.mobile.hydrology_common.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.mobile.hydrology_common.R;
import com.mobile.hydrology_common.view.AssOneBtnDialog;
import com.dranonix.bclloglibrary.core.BCLLog;


public class RequestInterceptUtil {

    /**
     * Compared with the top activity's simple class name, so a renamed welcome activity would no
     * longer match.
     */
    public static final String WELCOME_ACTIVITY = "WelcomeActivity";

    private static AssOneBtnDialog   commonDialog;

    public static void showConnectTimeOutDialog() {
        // Does nothing when no activity is in the foreground.
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            // Dismissing before replacing keeps repeated timeouts from stacking dialogs.
            if (commonDialog != null) {
                commonDialog.dismiss();
            }
            // Captured now so the OK handler checks the activity that showed the dialog, not
            // whatever is on top later.
            final String simpleName = activity.getClass().getSimpleName();
            commonDialog = new AssOneBtnDialog(activity, new AssOneBtnDialog.DialogListener() {
                @Override
                public void onOk() {
                    /**
                     * 在自动登录界面出现的连接超时提示框，点击后应该直接跳转到【输入账号密码】界面
                     */
                    if (TextUtils.equals(WELCOME_ACTIVITY, simpleName)) {
                        BCLLog.i("TextUtils.equals(WELCOME_ACTIVITY, simpleName)-------------------------------欢迎界面点击确定接口超时");
                        ARouter.getInstance().build("/hydrology_login/HLLoginActivity").navigation(activity);
                    }
                }
            },activity.getString(R.string.cm_public_hint),activity.getString(R.string.cm_time_out),activity.getString(R.string.cm_public_sure));
            commonDialog.show();
        }

    }
}
