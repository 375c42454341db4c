package com.dranonix.baselibrary.baseutil;

import android.content.Context;

/**
 * Screen size in pixels; the same as BCLScreenUtils.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return BCLScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return BCLScreenUtils.getScreenHeight(context);
    }
}
