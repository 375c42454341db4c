package com.mobile.wiget.util;

import android.util.Log;

/**
 * The device layer's short logger.
 */
public class L {
    private static final String TAG = "L";

    private L() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
