/*
 * STAND-IN for XPopup's photo view listeners (com.lxj:xpopup, not served here): told of a tap on
 * the picture, with the tap's place as a fraction (0..1) of the picture's width and height.
 */
package com.lxj.xpopup.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
