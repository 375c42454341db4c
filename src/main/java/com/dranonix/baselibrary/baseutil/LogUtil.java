package com.dranonix.baselibrary.baseutil;

import android.util.Log;

/**
 * Debug output to logcat, printed only while BCLLogUtil.LOG_SWITCH is on.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        if (BCLLogUtil.LOG_SWITCH) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (BCLLogUtil.LOG_SWITCH) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
