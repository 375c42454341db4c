package com.mobile.wiget.audiovideo;

import android.graphics.Rect;

/**
 * Layout helpers of the video renderer.
 */
public class CommonFunc {

    /**
     * The rect of pane index when the surface is split into count equal panes (a square grid:
     * 1, 4, 9, 16 ... panes, filled row by row).
     *
     * @return 0, or -1 when count is not a square or index is outside it
     */
    public static int getShowRect(int index, int count, Rect surface, Rect out) {
        if (surface == null || out == null || count <= 0) {
            return -1;
        }
        int side = (int) Math.round(Math.sqrt(count));
        if (side * side != count || index < 0 || index >= count) {
            return -1;
        }
        int width = surface.width() / side;
        int height = surface.height() / side;
        int row = index / side;
        int column = index % side;
        out.left = surface.left + column * width;
        out.top = surface.top + row * height;
        out.right = out.left + width;
        out.bottom = out.top + height;
        return 0;
    }
}
