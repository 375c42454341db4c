package com.dranonix.baselibrary.baseutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dranonix.baselibrary.config.ApplicationConfigHelper;

/**
 * Short toasts on the application context, from any thread (posted to the main thread).
 */
public class BCLToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(final int resId) {
        final Context context = ApplicationConfigHelper.mApplication;
        if (context == null) {
            return;
        }
        showToast(context.getString(resId));
    }

    public static void showToast(final String msg) {
        final Context context = ApplicationConfigHelper.mApplication;
        if (context == null || msg == null) {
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
