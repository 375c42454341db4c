/*
 * Implements BCLPhotoImageLoader with Glide. It loads an image Uri into an ImageView in one of
 * three styles: plain, circle-cropped, or center-cropped with rounded corners. Every method shows
 * the same default drawable while loading and when loading fails.
 */
package com.mobile.hydrology.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mobile.hydrology.R;
import com.dranonix.bclphoto.image.BCLPhotoImageLoader;

/**
 * @Description: 项目中使用Glide作为底层图片加载器,可以自定义其他图片加载器需要实现BCLPhotoImageLoader接口
 * 设置BCLPhotoGlideImageLoader到BCLPhotoImage类中：
 * {@link com.mobile.hydrology.init.InitApplication#initBCLPhoto}
 */
public class BCLPhotoGlideImageLoader implements BCLPhotoImageLoader {
    @Override
    public void displayImage(Context context, ImageView imageView, Uri imageUri) {
        Glide.with(context)
                .load(imageUri)
                .placeholder(R.drawable.hc_default_pic)
                .error(R.drawable.hc_default_pic)
                .into(imageView);
    }

    @Override
    public void displayImageCircleCrop(Context context, ImageView imageView, Uri imageUri) {
        // circleCrop scales and crops the image to a circle before it is shown.
        Glide.with(context)
                .load(imageUri)
                .circleCrop()
                .placeholder(R.drawable.hc_default_pic)
                .error(R.drawable.hc_default_pic)
                .into(imageView);
    }

    @Override
    public void displayImage(Context context, ImageView imageView , Uri imageUri , int radius) {
        // Transforms apply in order: center-crop first fills the view's bounds, and then corners
        // of the given radius in pixels are rounded on that result.
        Glide.with(context)
                .load(imageUri)
                .transform(new CenterCrop() , new RoundedCorners(radius))
                .placeholder(R.drawable.hc_default_pic)
                .error(R.drawable.hc_default_pic)
                .into(imageView);
    }
}
