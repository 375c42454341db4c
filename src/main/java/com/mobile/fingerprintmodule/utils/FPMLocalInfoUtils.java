/*
 * Stores the module's local login settings in three private SharedPreferences files: the
 * fingerprint enable flag, the saved gesture pattern string and a gesture-lock flag. Each getter
 * logs and returns a default (false or empty) when the context is null, and also returns that
 * default when the key was never written. Each setter logs and returns without writing when the
 * context is null. Writes use apply, so they are saved to disk in the background while later reads
 * in the same process see the new value at once.
 */
package com.mobile.fingerprintmodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranonix.bclloglibrary.core.BCLLog;

/**
 * 本地信息工具类
 */
public class FPMLocalInfoUtils {


    /**
     * 获取指纹是否开启
     */
    public static boolean getFingerPrintEnable(Context context) {

        if (context == null) {

            BCLLog.e("context == null");
            return false;
        }

        // The file and the key share the name fingerPrintEnable; it reads false until
        // setFingerPrintEnable has stored a value.
        SharedPreferences res = context.getSharedPreferences("fingerPrintEnable", Context.MODE_PRIVATE);
        return res.getBoolean("fingerPrintEnable", false);
    }

    /**
     * 指纹是否开启
     *
     * @param context 上下文
     * @param isSet   指纹是否打开
     */
    public static void setFingerPrintEnable(Context context, boolean isSet) {

        if (context == null) {

            BCLLog.e("context == null");
            return;
        }

        SharedPreferences.Editor res = context.getSharedPreferences("fingerPrintEnable", Context.MODE_PRIVATE).edit();
        res.putBoolean("fingerPrintEnable", isSet);
        // apply updates the in-memory preferences at once and writes to disk later, so a read
        // straight afterwards already returns isSet.
        res.apply();
    }

    /**
     * 手势密码是否已经设置
     *
     * @return 是否已经设置
     */
    public static boolean isSetGesturePassword(Context context) {

        if (context == null) {

            BCLLog.e("context == null");
            return false;
        }

        SharedPreferences res = context.getSharedPreferences("pattern", Context.MODE_PRIVATE);
        String pattern = res.getString("pattern", "");
        // A missing key yields the default and counts as no pattern set.
        return !"".equals(pattern);
    }

    /**
     * 获取手势密码
     *
     * @return 手势密码
     */
    public static String getGesturePassword(Context context) {

        if (context == null) {

            BCLLog.e("context == null");
            return "";
        }

        SharedPreferences res = context.getSharedPreferences("pattern", Context.MODE_PRIVATE);
        return res.getString("pattern", "");
    }

    /**
     * 保存手势密码
     *
     * @param password 手势密码
     */
    public static void saveGesturePassword(Context context, String password) {

        if (context == null) {

            BCLLog.e("context == null");
            return;
        }

        SharedPreferences.Editor res = context.getSharedPreferences("pattern", Context.MODE_PRIVATE).edit();
        // Under SharedPreferences.Editor rules, putting a null password removes the key, after
        // which isSetGesturePassword returns false.
        res.putString("pattern", password);
        res.apply();
    }

    /**
     * 是否显示了手势密码
     */
    public static boolean isGestureLock(Context context) {

        if (context == null) {

            BCLLog.e("context == null");
            return false;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("GestureLock", Context.MODE_PRIVATE);
        // This only reads the flag; setGestureLock is what writes it.
        boolean isGestureLock = sharedPreferences.getBoolean("GestureLock", false);
        return isGestureLock;
    }

    /**
     * 手势密码已显示，本地存储一下
     *
     * @param isGestureLock 手势密码是否显示
     */
    public static void setGestureLock(Context context, boolean isGestureLock) {

        if (context == null) {

            BCLLog.e("context == null");
            return;
        }

        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences("GestureLock", Context.MODE_PRIVATE).edit();
        sharedPreferences.putBoolean("GestureLock", isGestureLock);
        sharedPreferences.apply();
    }
}
