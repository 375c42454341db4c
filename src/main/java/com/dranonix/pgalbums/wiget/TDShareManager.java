/*
 * Sends one local image or video file to another app with an ACTION_SEND intent. shareImage maps
 * one of three type codes to a fixed target package and activity. showSystemShareBord passes an
 * empty target instead, which leads to the system chooser, and both entry points call shareMsg.
 * shareMsg checks that the target is installed, may first launch the target through openApp, and
 * wraps the file in a content Uri or a file Uri depending on the Android version. It then starts
 * the intent. An empty path or MIME type stops every entry point, with only a log line.
 */
package com.dranonix.pgalbums.wiget;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.mobile.wiget.util.L;
import com.dranonix.baselibrary.baseutil.ToastUtil;
import com.dranonix.pgalbums.R;
import com.mobile.hydrology_common.constant.CommonMacro;
import com.mobile.hydrology_common.util.AppUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class TDShareManager {
    private Context context;

    public TDShareManager(Context context) {
        this.context = context;
    }

    /**
     * These codes are the type argument of shareImage. Any other value matches no case in the
     * switch and shares nothing.
     */
    public static final int WECHAT_SHARE = 0;
    public static final int WECHAT_FRIEND_SHARE = 1;
    public static final int QQ_SHARE = 2;

    /**
     * 分享二维码至微信或QQ
     *
     * @param type 0：微信  1：微信朋友圈  2：QQ
     */
    public void shareImage(int type, String filePath, String type1) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(type1)) {
            L.e("TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileType)");
            return;
        }
        ShareItem share;
        // WECHAT_SHARE and QQ_SHARE pass true, so the target app is launched before the send
        // intent. WECHAT_FRIEND_SHARE passes false and goes straight to the intent.
        switch (type) {
            case WECHAT_SHARE:// 微信
                share = new ShareItem("com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm", context.getResources().getString(R.string.device_share_qrcode_wechat));
                shareMsg(context, filePath, share, true, type1);
                break;
            case WECHAT_FRIEND_SHARE: // 微信朋友圈
                share = new ShareItem("com.tencent.mm.ui.tools.ShareToTimeLineUI", "com.tencent.mm", context.getResources().getString(R.string.device_share_qrcode_wechat_friend));
                shareMsg(context, filePath, share, false, type1);
                break;
            case QQ_SHARE:// QQ
                share = new ShareItem("com.tencent.mobileqq.activity.JumpActivity", "com.tencent.mobileqq", context.getResources().getString(R.string.device_share_qrcode_qq));
                shareMsg(context, filePath, share, true, type1);
                break;
        }
    }

    /**
     * 显示系统分享框
     */
    public void showSystemShareBord(String filePath, String type1) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(type1)) {
            L.e("TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileType)");
            return;
        }
        // Empty activity, package and app names mark the chooser path. shareMsg then skips the
        // install check and does not pin the intent to a component.
        final ShareItem share = new ShareItem("", "", "");
        shareMsg(context, filePath, share, false, type1);
    }

    /**
     * @param imgPath     图片路径
     * @param share       分享内容
     * @param myActivity  分享时是否直接打开第三方
     * @param displayType 图片或者视频
     */
    private void shareMsg(Context context, String imgPath, ShareItem share, boolean myActivity, String displayType) {
        if (context == null || share == null) {
            L.e("context == null || share == null");
            return;
        }
        if (TextUtils.isEmpty(imgPath) || TextUtils.isEmpty(displayType)) {
            L.e("TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileType)");
            return;
        }
        Intent shareIntent;
        // An empty package name skips this check. Otherwise, if the app is missing, the share ends
        // with a toast that appends appName to the install prompt.
        if (!share.packageName.isEmpty() && !AppUtils.isAvilible(context, share.packageName)) {  //没有安装指定应用
            ToastUtil.showToast(context.getResources().getString(R.string.device_please_install) + share.appName);
            return;
        }
        // openApp starts the target's launcher activity, and the send intent below is started
        // right after it.
        if (myActivity) {
            openApp(share.packageName, context);//直接打开分享目标应用
        }
        shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        if (TextUtils.isEmpty(imgPath)) {
            L.e("imgPath == null || (imgPath.equals(''))");
            return;
        }
        File file = new File(imgPath);
        shareIntent.setType(displayType);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri contentUri = null;
        // If the path does not exist, no Uri is built, and EXTRA_STREAM below is set to null.
        if (FileUtils.isFileExists(imgPath)) {
            // From Android N on, passing a file Uri to another app raises FileUriExposedException,
            // so only older versions take the Uri.fromFile branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Images and videos alike go through the FileProvider, so a share adds no copy to
                // the gallery. The authority must match the FileProvider declared in the manifest,
                // or getUriForFile throws IllegalArgumentException.
                contentUri = FileProvider.getUriForFile(context, CommonMacro.PAGERNAME + ".FileProvider", file);
                // The grant flags give the receiving app access to the content Uri, which it could
                // not open through this app's file permissions.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                contentUri = Uri.fromFile(file);
            }
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        // With an empty package, the chooser lists every app that accepts the MIME type. Otherwise
        // the intent is pinned to share.packageName and share.activityName before being wrapped in
        // a chooser.
        if (share.packageName.isEmpty()) {
            ActivityUtils.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.device_share_msgTitle))); // 其他应用
        } else {
            shareIntent.setComponent(new ComponentName(share.packageName, share.activityName));
            ActivityUtils.startActivity(Intent.createChooser(shareIntent, "Share"));
        }
    }

    private static Uri getImageContentUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Uri contentUri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                contentUri = Uri.withAppendedPath(baseUri, "" + id);
            }
            cursor.close();
        }
        if (contentUri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            contentUri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return contentUri;
    }

    /**
     * Lists all launcher activities sorted by display name. It starts, each in a new task, every
     * one whose package name contains packageKey as a substring.
     */
    private void openApp(String packageKey, Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent it = new Intent(Intent.ACTION_MAIN, null);
        // 设置过滤
        it.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(it, 0);
        Collections.sort(resolveInfoList, new ResolveInfo.DisplayNameComparator(packageManager));
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            if (packageName.contains(packageKey)) {
                ComponentName cn = new ComponentName(packageName, className);
                Intent intent2 = new Intent();
                intent2.setComponent(cn);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
        }
    }

    /**
     * 分享项
     */
    private class ShareItem {
        String appName; // 应用名
        String activityName; // 第三方跳转的Activity名
        String packageName; // 第三方包名

        /**
         * The arguments are ordered activity, package, app name. appName is used only in the
         * not-installed toast.
         */
        private ShareItem(String activityName, String packgename, String appName) {
            this.activityName = activityName;
            this.packageName = packgename;
            this.appName = appName;
        }
    }
}
