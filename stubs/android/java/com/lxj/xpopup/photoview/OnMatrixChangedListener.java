/*
 * STAND-IN for XPopup's photo view listeners (com.lxj:xpopup, not served here): told the rectangle
 * the picture is drawn in after each zoom or move.
 */
package com.lxj.xpopup.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
