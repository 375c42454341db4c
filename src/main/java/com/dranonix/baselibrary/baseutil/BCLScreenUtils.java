/*
 * Reads sizes from the context's resources: width and height from its display metrics, the status
 * bar height from the platform's status_bar_height dimension.
 */
package com.dranonix.baselibrary.baseutil;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels (current orientation) and the status bar's height.
 */
public class BCLScreenUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusHeight(Context context) {
        // Looked up by name in the android package; when no such resource exists the id is 0 and
        // the method answers 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
