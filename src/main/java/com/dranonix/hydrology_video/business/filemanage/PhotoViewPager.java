package com.dranonix.hydrology_video.business.filemanage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The file-detail pager of this part: the albums pager, {@link com.mobile.hydrology_albums.wiget.PhotoViewPager},
 * which can be locked while a picture is zoomed.
 */
public class PhotoViewPager extends com.mobile.hydrology_albums.wiget.PhotoViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
