package com.mobile.hydrology_common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * dp to pixel conversion, and the height of the navigation bar when one takes room at the bottom
 * of the screen (bottom popups are lifted by it).
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Navigation bar height when it takes room below the usable screen, else 0. */
    public static int getNavigationBarHeightIfRoom(Context context) {
        WindowManager windowManager = context instanceof Activity ? ((Activity) context).getWindowManager()
                : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();
        Point usable = new Point();
        Point real = new Point();
        display.getSize(usable);
        display.getRealSize(real);
        if (real.y <= usable.y) {
            return 0;
        }
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
