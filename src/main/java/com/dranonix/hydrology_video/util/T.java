/*
 * Wraps Toast.makeText so callers pass only a context and either a text or a string resource id;
 * showToast shows a long toast and cancels it after the given delay.
 */
package com.dranonix.hydrology_video.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short and long toasts, and a toast cancelled after a given time.
 */
public class T {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    /** Shows the message and cancels it after {@code duration} milliseconds. */
    public static void showToast(Context context, CharSequence message, long duration) {
        // The toast is made with LENGTH_LONG, so the delayed cancel can only shorten it: a
        // duration longer than the long toast's own display time has no visible effect.
        final Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
        // Posting to the main looper runs the cancel on the UI thread whichever thread called
        // showToast, and the Runnable holds the toast reference until it runs.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
