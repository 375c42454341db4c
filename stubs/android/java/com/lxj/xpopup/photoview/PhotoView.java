/*
 * STAND-IN for XPopup's zoomable photo view (com.lxj:xpopup, not served here): hands on to the
 * served PhotoView 1.2.4 (uk.co.senab.photoview), which does the zooming, and passes its matrix and
 * tap events to XPopup-style listeners.
 */
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        super.setOnMatrixChangeListener(listener == null ? null : listener::onMatrixChanged);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        super.setOnPhotoTapListener(listener == null ? null : (view, x, y) -> listener.onPhotoTap(this, x, y));
    }
}
