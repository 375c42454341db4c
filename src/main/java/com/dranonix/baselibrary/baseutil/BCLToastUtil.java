package com.dranonix.baselibrary.baseutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.dranonix.baselibrary.config.ApplicationConfigHelper;

/**
 * Short toasts on the application context (the one the app set in ApplicationConfigHelper, else
 * the running application), from any thread (posted to the main thread).
 */
public class BCLToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Context appContext() {
        return ApplicationConfigHelper.mApplication != null ? ApplicationConfigHelper.mApplication : Utils.getApp();
    }

    public static void showToast(final int resId) {
        showToast(appContext().getString(resId));
    }

    public static void showToast(final String msg) {
        final Context context = appContext();
        if (msg == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
