/*
 * Loads resource images as Bitmaps while keeping memory use bounded. zip and zipWelcomeDrawable
 * follow one pattern: open the resource through an android.resource URI, decode only its bounds,
 * derive a subsample factor that brings the image near 480x800, then reopen the resource and
 * decode it at that factor. zip decodes to RGB_565 and passes the result through compressImage.
 * zipWelcomeDrawable decodes to ARGB_4444 and returns the bitmap as decoded. readBitMap decodes a
 * raw resource at full size, and getNewDrawable scales a resource to an exact size and wraps it in
 * a drawable. In both zip methods, I/O failures print a stack trace and return null.
 */
package com.mobile.hydrology_albums.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * @function 压缩bitmap类
 */
public class BitmapZipUtils {

    /**
     * @function 将bitmap转换缩放
     *
     * @param context
     *            传递本地上下文参照
     * @param id
     *            bitmap的id
     * @return
     */
    public static Bitmap zip(Context context, int id) {

        Resources res = context.getResources();

        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + res.getResourcePackageName(id) + "/"
                + res.getResourceTypeName(id) + "/"
                + res.getResourceEntryName(id));

        InputStream is = null;

        try {

            is = context.getContentResolver().openInputStream(uri);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // In this bounds-only pass the decode returns no bitmap but fills outWidth and
            // outHeight, so the size is known without allocating pixels.
            options.inJustDecodeBounds = true;

            options.inDither = true;// optional

            options.inPreferredConfig = Bitmap.Config.ARGB_8888;// //optional

            BitmapFactory.decodeStream(is, null, options);

            // The bounds pass consumes this stream, which is why a fresh stream is opened below
            // for the real decode.
            if (is != null) {

                is.close();
            }

            int iPicWid = options.outWidth;
            int iPicHei = options.outHeight;
            // outWidth and outHeight stay -1 when the data cannot be decoded, and the method then
            // returns null.
            if (iPicWid == -1 || iPicHei == -1) {
                return null;
            }

            int iResWid = 480;
            int iResHei = 800;

            int scale = 1;
            // Landscape example: 1920x1080 gives 1920/480 = 4, decoded as 480x270. Portrait
            // example: 1080x2000 gives (int)2.5 = 2. Square images take the width branch.
            if ((iPicWid >= iPicHei) && (iPicWid > iResWid)) {
                scale = (int) ((float) iPicWid / (float) iResWid);
            } else if ((iPicWid < iPicHei) && (iPicHei > iResHei)) {
                scale = (int) ((float) iPicHei / (float) iResHei);
            }

            if (scale <= 0) {
                scale = 1;
            }

            BitmapFactory.Options op = new BitmapFactory.Options();

            // The decoder rounds inSampleSize down to a power of two. For example, 1440x900 gives
            // a scale of 3, which acts as 2 and decodes to 720x450.
            op.inSampleSize = scale;

            op.inDither = true;
            // RGB_565 uses two bytes per pixel and has no alpha, so it takes half the memory of
            // ARGB_8888.
            op.inPreferredConfig = Bitmap.Config.RGB_565;

            InputStream input = context.getContentResolver().openInputStream(
                    uri);

            Bitmap newmap = BitmapFactory.decodeStream(input, null, op);

            if (input != null) {

                input.close();
            }

            // The subsampled bitmap is re-encoded as JPEG and decoded again, so the caller gets
            // JPEG-quality pixels at the subsampled size.
            Bitmap newImage = compressImage(newmap);

            return newImage;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * @function 将bitmap转换缩放
     *
     * @param context
     *            传递本地上下文参照
     * @param id
     *            bitmap的id
     * @return
     */
    public static Bitmap zipWelcomeDrawable(Context context, int id) {

        Resources res = context.getResources();

        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + res.getResourcePackageName(id) + "/"
                + res.getResourceTypeName(id) + "/"
                + res.getResourceEntryName(id));

        InputStream is = null;

        try {

            is = context.getContentResolver().openInputStream(uri);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            options.inDither = true;// optional

            options.inPreferredConfig = Bitmap.Config.ARGB_8888;// //optional

            BitmapFactory.decodeStream(is, null, options);

            if (is != null) {
                is.close();
            }

            int iPicWid = options.outWidth;
            int iPicHei = options.outHeight;
            if (iPicWid == -1 || iPicHei == -1) {
                return null;
            }

            int iResWid = 480;
            int iResHei = 800;

            int scale = 1;
            // Same rule as zip. For example, a 600x900 portrait gives (int)1.125 = 1, so the image
            // decodes at full size.
            if ((iPicWid >= iPicHei) && (iPicWid > iResWid)) {
                scale = (int) ((float) iPicWid / (float) iResWid);
            } else if ((iPicWid < iPicHei) && (iPicHei > iResHei)) {
                scale = (int) ((float) iPicHei / (float) iResHei);
            }

            if (scale <= 0) {
                scale = 1;
            }

            BitmapFactory.Options op = new BitmapFactory.Options();

            op.inSampleSize = scale;

            op.inDither = true;
            // ARGB_4444 keeps an alpha channel at two bytes per pixel, unlike the RGB_565 used by
            // zip.
            op.inPreferredConfig = Bitmap.Config.ARGB_4444;

            InputStream input = context.getContentResolver().openInputStream(
                    uri);

            Bitmap newmap = BitmapFactory.decodeStream(input, null, op);

            if (input != null) {

                input.close();
            }

            // Returned without the JPEG pass, so the pixels are not re-encoded and alpha survives.
            return newmap;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * @function 压缩bitmap
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // The first encode uses quality 20. Only if that output is over the threshold does the
        // loop re-encode, starting from quality 100.
        image.compress(Bitmap.CompressFormat.JPEG, 20, baos);// 质量压缩方法，把压缩后的数据存放到baos中

        int options = 100;

        // Because of integer division, the loop runs while the data is at least 101 KB (103424
        // bytes). It tries qualities 100, 90 and so on down to 0, and then stops even if the data
        // is still larger.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩

            baos.reset();// 重置baos即清空baos

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中

            options -= 10;// 每次都减少10
        }

        // Decoding the JPEG bytes gives a new bitmap of the same pixel size with compression
        // artefacts; the input bitmap is left as it was.
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中

        Bitmap bitmap = BitmapFactory
                .decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

        return bitmap;
    }

    /**
     * @function 图片读取为bitmap
     */
    public static Bitmap readBitMap(Context context, int resId) {

        BitmapFactory.Options opt = new BitmapFactory.Options();

        opt.inPreferredConfig = Bitmap.Config.RGB_565;

        // The platform ignores inPurgeable and inInputShareable from Lollipop on. RGB_565 still
        // halves memory compared with ARGB_8888.
        opt.inPurgeable = true;

        opt.inInputShareable = true;

        // 获取资源图片

        InputStream is = context.getResources().openRawResource(resId);

        Bitmap bitpmap = BitmapFactory.decodeStream(is, null, opt);

        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitpmap;
    }

    /**
     * @function 获取缩放过的drawable
     */
    @SuppressWarnings("deprecation")
    public static BitmapDrawable getNewDrawable(Context context, int idRes,
                                                int left, int top) {

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                idRes);

        // left is used as the target width and top as the target height, both in pixels, with
        // filtering on.
        bitmap = Bitmap.createScaledBitmap(bitmap, left, top, true);

        // 再根据bitmap获取缩放后的Drawable

        BitmapDrawable newDrawable = new BitmapDrawable(bitmap);

        int density = newDrawable.getBitmap().getDensity();

        // A bitmap with no density gets the display density as its target, so the drawable is
        // drawn at screen density.
        if (density == Bitmap.DENSITY_NONE)

            newDrawable.setTargetDensity(context.getResources()
                    .getDisplayMetrics());

        return newDrawable;

    }

}
