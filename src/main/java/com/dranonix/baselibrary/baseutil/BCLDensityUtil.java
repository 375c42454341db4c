package com.dranonix.baselibrary.baseutil;

import android.content.Context;

/**
 * dp to pixel conversion with the display's density.
 */
public class BCLDensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
