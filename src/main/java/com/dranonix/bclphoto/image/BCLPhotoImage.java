package com.dranonix.bclphoto.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Holds the image loader set by the app (InitApplication sets its Glide loader) and hands each
 * picture on to it; without a loader nothing is drawn.
 */
public class BCLPhotoImage {

    private static BCLPhotoImageLoader imageLoader;

    public static void setImageLoader(BCLPhotoImageLoader loader) {
        imageLoader = loader;
    }

    public static void displayImage(Context context, ImageView imageView, Uri uri, int radius) {
        if (imageLoader != null) {
            imageLoader.displayImage(context, imageView, uri, radius);
        }
    }
}
