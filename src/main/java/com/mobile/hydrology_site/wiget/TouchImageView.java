package com.mobile.hydrology_site.wiget;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * The full-screen picture: pinch and double-tap zoom (PhotoView); a single tap is told to the
 * delegate, resetZoom() goes back to the whole picture.
 */
public class TouchImageView extends PhotoView {

    public interface TouchImageViewDelegate {
        void onClickSingle();
    }

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(final TouchImageViewDelegate delegate) {
        setOnViewTapListener((view, x, y) -> {
            if (delegate != null) {
                delegate.onClickSingle();
            }
        });
    }

    public void resetZoom() {
        setScale(getMinimumScale());
    }
}
