package com.dranonix.bclphoto.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads the pictures of the BCLPhoto views; the app hands in its own (Glide) loader through
 * BCLPhotoImage.setImageLoader.
 */
public interface BCLPhotoImageLoader {
    void displayImage(Context context, ImageView imageView, Uri imageUri);

    void displayImageCircleCrop(Context context, ImageView imageView, Uri imageUri);

    void displayImage(Context context, ImageView imageView, Uri imageUri, int radius);
}
