package com.dranonix.baselibrary.baseutil;

/**
 * Guards against double taps: answers true when the click may go on, false for a click that
 * comes within a second of the last accepted one.
 */
public class BCLClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
