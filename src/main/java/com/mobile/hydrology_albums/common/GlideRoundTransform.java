/*
 * Glide transformation: it centre-crops the source to the target size, then paints the crop
 * through a bitmap shader into a pooled bitmap as a rounded rectangle. The corners outside the
 * curve are not painted. equals, hashCode and updateDiskCacheKey all depend on ID and radius, so
 * Glide reuses cached results only for the same corner radius.
 */
package com.mobile.hydrology_albums.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation of the album thumbnails: centre-cropped, with corners rounded by the given
 * number of dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Part of both hashCode and the disk cache key. It must stay unique to this class, or cached
     * images from another transformation could be reused.
     */
    private static final String ID = "com.mobile.hydrology_albums.common.GlideRoundTransform";
    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        // Uses the system display density; the context argument is not read. An 8 dp radius at
        // density 2.75 gives 22 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 keeps an alpha channel for the corners left outside the rounded rectangle.
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The rectangle is exactly the size of the crop, so the shader maps its pixels one to one.
        // CLAMP never comes into play.
        new Canvas(result).drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Only radius is compared, which matches hashCode and the disk key, since ID is the same
        // for every instance.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Adds the radius as four float bytes after ID, so two radii give two different disk cache
        // keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
