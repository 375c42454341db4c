/*
 * Rotates bitmaps for Glide through one shared instance whose angle is set by update. transform
 * reads the stored angle only when it runs, so update belongs before the load it should affect.
 * equals, hashCode and the disk cache key all include that angle, so loads at different angles
 * never share a cache entry.
 */
package com.dranonix.hydrology_video.business.filemanage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that turns a picture by the angle last given to {@link #update(float)}.
 * One instance is shared; its cache key holds the angle, so each angle is cached apart.
 */
public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "com.dranonix.hydrology_video.business.filemanage.RotateTransformation";
    private static RotateTransformation instance;
    private float rotateRotationAngle = 0f;

    private RotateTransformation() {
    }

    /**
     * Lazily creates the single instance under the class lock; the context argument is not used.
     */
    public static synchronized RotateTransformation getInstance(Context context) {
        if (instance == null) {
            instance = new RotateTransformation();
        }
        return instance;
    }

    public void update(float rotateRotationAngle) {
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateRotationAngle);
        // Rotates the whole source bitmap with filtering; createBitmap sizes the result to the
        // rotated bounds, so a 90-degree turn of a 400x300 picture gives 300x400, and outWidth and
        // outHeight are ignored.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object o) {
        // Glide tells transformations apart by equality, so two instances match only when their
        // angles match.
        return o instanceof RotateTransformation && ((RotateTransformation) o).rotateRotationAngle == rotateRotationAngle;
    }

    @Override
    public int hashCode() {
        return (ID + rotateRotationAngle).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Hashes ID followed by the angle text, such as ID plus "90.0", as UTF-8 bytes, tying each
        // disk cache entry to its angle.
        messageDigest.update((ID + rotateRotationAngle).getBytes(Charset.forName("UTF-8")));
    }
}
