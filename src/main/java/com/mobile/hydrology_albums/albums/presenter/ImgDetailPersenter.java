/*
 * Presenter for a media detail screen that shares, transcodes and saves recordings and images.
 * Recordings are identified by hex-encoding their header bytes, which selects the FFmpeg
 * arguments. They are converted to MP4 on FFmpeg's callback, and the result goes back on the UI
 * thread either to the system share sheet or to saveFile. saveFile copies into DCIM through
 * MediaStore on Android Q and later, or by direct file copy before that. Remote images are fetched
 * with Glide on a plain thread, copied to a local .png, and then sent down the same save or share
 * paths. The recordFilePath field carries the output path from sdvToMp4 to shareMp4, so sdvToMp4
 * must run first.
 */
package com.mobile.hydrology_albums.albums.presenter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.mobile.common.ffmpeg.FFmpegAPI;
import com.mobile.hydrology_albums.R;
import com.mobile.hydrology_albums.albums.contract.ImageDetailContract;
import com.mobile.hydrology_albums.util.AppMacro;
import com.mobile.hydrology_albums.util.FileUtils;
import com.dranonix.pgalbums.wiget.MDlgShareToOtherApplicationView;
import com.dranonix.pgalbums.wiget.TDShareManager;
import com.mobile.hydrology_common.constant.CommonMacro;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.wiget.BusinessController;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bclloglibrary.core.BCLLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.concurrent.ExecutionException;

public class ImgDetailPersenter extends MvpBasePersenter<ImageDetailContract.ImageDetailsView> implements ImageDetailContract.ImgDetailPersenter, ImageDetailContract.ImageDetailListener {

    /**
     * getVideoFormatType results are compared with these strings; VIDEO_H264 is also the fallback
     * when the file is missing or unreadable.
     */
    private static final String VIDEO_H264 = "1500";
    private static final String VIDEO_H265 = "1700";

    /**
     * Set by sdvToMp4 before FFmpeg starts and read by shareMp4 from the completion callback.
     */
    private String recordFilePath;
    /**
     * Set to true when a conversion starts and cleared in toExec's completion callback.
     */
    private boolean isShare;
    /**
     * Path handed to saveFile by sdvToMp4ToAlbum: either the original .mp4 or the timestamped
     * transcode output.
     */
    private String fileName;

    private MDlgShareToOtherApplicationView dlgShareToOtherApplicationView;

    public ImgDetailPersenter() {

    }

    /**
     * Reads the start of the file into an 88-byte buffer, hex-encodes it and returns hex
     * characters 12 to 15, which are bytes 6 and 7 as four lowercase digits; bytes 0xAB and 0x0C
     * would give "ab0c". A missing file or any exception returns VIDEO_H264.
     */
    @Override
    public String getVideoFormatType(String FORMAT_H264) {
        try {
            File file = new File(FORMAT_H264);
            if (!file.exists()) {
                return VIDEO_H264;
            }

            FileInputStream fis = new FileInputStream(file);
            // Bytes that read does not fill stay zero, so a short file still gives a 176-character
            // hex string and the substring below cannot go out of range.
            byte[] array = new byte[88];
            fis.read(array);

            String formatFlag = bytesToHexString(array).substring(12, 16);
            fis.close();
            return formatFlag;

        } catch (Exception ex) {
            ex.printStackTrace();
            return VIDEO_H264;
        }
    }

    /**
     * Writes each byte as two lowercase hex digits. Masking with 0xFF turns negative bytes into
     * 128 to 255, and a single digit gets a leading zero, so {-1, 10} becomes "ff0a". A null or
     * empty array returns null.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Opens the system share sheet for the MP4 at recordFilePath; if the view is detached it only
     * logs.
     */
    private void shareMp4() {
        if (getView() == null) {

            BCLLog.e("getView() == null");
            return ;
        }

        TDShareManager shareManager = new TDShareManager(getContext());
        shareManager.showSystemShareBord(recordFilePath, "video/*");
    }

    public void shareImage(String filePath) {
        if (getView() == null) {

            BCLLog.e("getView() == null");
            return ;
        }

        // Decoding bounds only reads the header to fill outMimeType without allocating pixels, so
        // a file BitmapFactory cannot identify as an image gets a failure toast instead of the
        // share sheet.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        if (!StringUtils.isEmpty(options.outMimeType) && options.outMimeType.contains("image")) {
            TDShareManager shareManager = new TDShareManager(getContext());
            shareManager.showSystemShareBord(filePath, "image/*");

        } else {

            ToastUtils.showShort(StringUtils.getString(R.string.mm_file_share_failed));
        }
    }


    private void toExec(String command) {
        // Arguments are split on single spaces, so the paths inside the command must not contain
        // spaces.
        FFmpegAPI.exec(command.split(" "), new FFmpegAPI.OnExecListener() {
            @Override
            public void onExecuted(final int ret) {
                if (getView() == null) {

                    BCLLog.e("getView() == null");
                    return ;
                }

                // The listener is not guaranteed to run on the main thread, hence runOnUiThread;
                // the view is checked again inside because it can detach between posting and
                // running.
                getView().getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        if (getView() == null) {

                            BCLLog.e("getView() == null");
                            return ;
                        }

                        getView().hideProgressBar();

                        isShare = false;
                        // A return code of 0 means FFmpeg succeeded, and only then is the
                        // converted file shared.
                        if (ret == 0) {
                            shareMp4();
                        } else {
                            BCLToastUtil.showToast(R.string.share_failed);
                        }

                    }
                });
            }
        });
    }


    /**
     * Converts a recording to videoCutOutFilePath + "td_out.mp4" and shares the result. The
     * directory is concatenated directly, so it must end with a separator. The fixed output name
     * is deleted first so each conversion replaces the last one.
     */
    @Override
    public void sdvToMp4(String recordFile, String videoCutOutFilePath) {
        if (FileUtils.isFileExists(videoCutOutFilePath + "td_out.mp4")) {
            com.blankj.utilcode.util.FileUtils.delete(videoCutOutFilePath + "td_out.mp4");
        }

        isShare = true;
        recordFilePath = videoCutOutFilePath + "td_out.mp4";
        String videoFormatType = getVideoFormatType(recordFile);
        String cmd;
        // Input whose header matches VIDEO_H265 is re-encoded with the mpeg4 codec; anything else
        // keeps its video stream by copying. Both resample audio to 8000 Hz at 32k.
        if (videoFormatType.equals(VIDEO_H265)) {
            cmd = "ffmpeg -i " + recordFile + " -strict -2 -b:a 32k -ar 8000 -vcodec mpeg4 -b:v 400k -s 704x576 " + videoCutOutFilePath + "td_out.mp4";
        } else {
            cmd = "ffmpeg -i " + recordFile + " -strict -2 -b:a 32k -ar 8000 -vcodec copy -b:v 400k -s 704x576 " + videoCutOutFilePath + "td_out.mp4";
        }

        toExec(cmd);
    }

    /**
     * Delegates to BusinessController and returns its result code unchanged.
     */
    @Override
    public int deleteRecordFile(int recordFile) {
        return BusinessController.getInstance().deleteRecordFile(recordFile);
    }

    /**
     * Delegates the delete by path to TDDataSDK and returns its result code.
     */
    @Override
    public int deleteRecordFileByPath(String filePath) {
        return TDDataSDK.getInstance().deleteRecordFileByPath(filePath);
    }

    /**
     * A path containing ".mp4" anywhere is saved straight to the gallery as a video (type 1).
     * Other recordings are first stream-copied into AppMacro.RECORDFILE_PATH under a name suffixed
     * with the current milliseconds, so repeated exports get distinct names. The output is saved
     * from the FFmpeg callback.
     */
    @Override
    public void sdvToMp4ToAlbum(String recordFile) {
        if (recordFile.contains(".mp4")) {

            fileName = recordFile;
            saveFile(new File(fileName), 1);
        } else {

            ToastUtils.showShort(R.string.mm_video_is_transcoding);

            String videoCutOutFilePath = AppMacro.RECORDFILE_PATH;
            // Removes earlier MP4 output in the export folder before writing a new one.
            if (FileUtils.checkVideoFileName(videoCutOutFilePath)) {
                FileUtils.deleteMp4File(videoCutOutFilePath);
            }

            isShare = true;
            String videoFormatType = getVideoFormatType(recordFile);
            String cmd;
            // Kept in a local so the FFmpeg callback saves the same path that the command writes.
            final String outFileName = videoCutOutFilePath + "td_out" + System.currentTimeMillis() + ".mp4";
            fileName = outFileName;
            if (videoFormatType.equals(VIDEO_H265)) {
                cmd = "ffmpeg -i " + recordFile + " -strict -2 -b:a 32k -ar 8000 -vcodec copy -b:v 400k -s 704x576 " + fileName;
            } else {
                cmd = "ffmpeg -i " + recordFile + " -strict -2 -b:a 32k -ar 8000 -vcodec copy -b:v 400k -s 704x576 " + fileName;
            }


            FFmpegAPI.exec(cmd.split(" "), new FFmpegAPI.OnExecListener() {
                @Override
                public void onExecuted(int i) {
                    if (getView() == null) {

                        BCLLog.e("getView() == null");
                        return ;
                    }

                    getView().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // On success the progress bar is hidden later by saveFile's observer,
                            // so only the failure path hides it here.
                            if (i == 0) {
                                saveFile(new File(outFileName), 1);
                            } else {
                                if (getView() == null) {

                                    BCLLog.e("getView() == null");
                                    return ;
                                }

                                getView().hideProgressBar();
                                ToastUtils.showShort(StringUtils.getString(R.string.mm_file_download_fail));
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * Guesses the MIME type from the file-name extension alone through the JDK's file-name map;
     * content is not read, and an unknown extension yields null.
     */
    public static String getMimeType(File file) {
        return URLConnection.getFileNameMap().getContentTypeFor(file.getName());
    }

    /**
     * Copies a local file into the shared DCIM gallery on an IO thread and reports the outcome on
     * the main thread. Type 0 means image and any other value means video. Android Q and later
     * insert through MediaStore with RELATIVE_PATH DCIM; older versions copy to DCIM/Camera under
     * the same name. It returns at once if no view is attached.
     */
    @Override
    public void saveFile(final File file, final int type) {
        if (mView == null) {
            return;
        }


        /**
         * 保存文件到公共文件夹
         */
        Observable<File> observable = Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String mimeType = getMimeType(file);
                    String displayName = file.getName();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

                    // A detached view ends subscribe here without emitting, so neither onError nor
                    // onComplete runs.
                    if (getView() == null) {

                        BCLLog.e("getView() == null");
                        return ;
                    }

                    ContentResolver resolver = getView().getActivity().getContentResolver();
                    Uri uri = null;
                    // The collection chosen decides how the gallery lists the entry: type 0 goes
                    // to images, every other value to videos.
                    if (type == 0) {
                        uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } else {
                        uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    }

                    // insert returns null when the provider rejects the row; the Throwable's
                    // message becomes the toast text in onError.
                    if (uri == null) {

                        emitter.onError(new Throwable(StringUtils.getString(R.string.mm_file_download_fail)));
                        return;
                    }

                    try {
                        OutputStream outputStream = resolver.openOutputStream(uri);
                        FileUtils.copyFile(new FileInputStream(file), outputStream);

                        // This branch emits only onComplete, so the media-scanner broadcast in
                        // onNext is not sent.
                        emitter.onComplete();
                    } catch (IOException e) {
                        e.printStackTrace();

                        emitter.onError(new Throwable(StringUtils.getString(R.string.mm_file_download_fail)));
                    }

                } else {

                    // The destination keeps the source name, so an existing gallery file with that
                    // name is deleted and replaced below.
                    File desFile = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + "Camera" + "/" + file.getName());
                    if (!file.exists() || !file.isFile() || !file.canRead()) {

                        emitter.onError(new Throwable(StringUtils.getString(R.string.mm_file_download_fail)));
                        return;
                    }

                    // For type 0, this branch accepts only files that BitmapFactory identifies as
                    // images; anything else is reported as an error.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), options);

                    if (type == 0 && (StringUtils.isEmpty(options.outMimeType) || !options.outMimeType.contains("image"))) {

                        emitter.onError(new Throwable(StringUtils.getString(R.string.mm_file_empty_manage_errer)));
                        return;
                    }

                    if (!desFile.getParentFile().exists()) {
                        desFile.getParentFile().mkdirs();
                    }

                    if (desFile.exists()) {
                        desFile.delete();
                    }

                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    try (FileInputStream fisfrom = new FileInputStream(file);
                         FileOutputStream fosto = new FileOutputStream(desFile)) {
                        byte bt[] = new byte[1024];
                        int c;
                        while ((c = fisfrom.read(bt)) > 0) {
                            fosto.write(bt, 0, c);
                        }
                        fisfrom.close();
                        fosto.close();
                    } catch (IOException e) {
                        e.printStackTrace();

                        emitter.onError(new Throwable(StringUtils.getString(R.string.mm_file_download_fail)));
                    }
                    // The emitter ignores events after a terminal one, so if the copy already sent
                    // onError, the events below do not reach the observer.
                    if (desFile.exists()) {

                        emitter.onNext(desFile);
                        emitter.onComplete();
                    } else {

                        emitter.onError(new Throwable(StringUtils.getString(R.string.mm_file_download_fail)));
                    }
                }
            }
        });


        // The copy runs on the IO scheduler and every observer callback runs on the main thread,
        // where the view and toasts may be touched.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(File file) {//这步操作是保存完文件后刷新相册显示截图
                // Asks the media scanner to index the copied file so it shows up in the gallery.
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                if (getView() != null) {
                    getView().getActivity().sendBroadcast(intent);
                }
            }

            @Override
            public void onError(Throwable e) {
                String msg = e.getMessage();//保存失败信息
                if (getView() != null) {
                    getView().hideProgressBar();

                    ToastUtils.showShort(msg);
                }
            }

            @Override
            public void onComplete() {

                if (getView() != null) {

                    getView().hideProgressBar();
                    ToastUtils.showShort(StringUtils.getString(R.string.mm_file_manage_downloaded));
                }
            }
        });
    }

    /**
     * Downloads a remote image with Glide, copies it to DOWNLOAD_HISTORY_PIC_PATH + name + ".png",
     * and saves that copy as an image through saveFile(File, 0). An empty url or name fails at
     * once with a toast.
     */
    @Override
    public void saveFile(final String url, final String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {

            ToastUtils.showShort(StringUtils.getString(R.string.mm_file_download_fail));
            return;
        }

        // get() blocks until the download ends, so it runs on its own thread; 5000 by 5000 is the
        // requested target size. Either exception leaves f null, which the UI step reports as a
        // failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File f = null;
                try {
                    f = Glide.with(Utils.getApp())
                            .load(url)
                            .downloadOnly(5000, 5000).get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                final File finalF = f;

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalF == null) {

                            ToastUtils.showShort(StringUtils.getString(R.string.mm_file_download_fail));
                        } else {
                            // The .png suffix is added whatever the downloaded format is, so on
                            // Android Q and later getMimeType reports image/png; a name "a" gives
                            // a.png.
                            File dst = new File(CommonMacro.DOWNLOAD_HISTORY_PIC_PATH + name + ".png");
                            boolean copyFileResult = FileUtils.copyFile(finalF, dst);
                            if (copyFileResult) {//保存文件
                                saveFile(dst, 0);
                            } else {

                                ToastUtils.showShort(StringUtils.getString(R.string.mm_file_download_fail));
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Same download-and-copy flow as saveFile(String, String), but it copies into
     * SHARE_HISTORY_PIC_PATH and then shareImage(String) checks the decoded type before sharing.
     */
    @Override
    public void shareImage(final String url, final String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {

            ToastUtils.showShort(StringUtils.getString(R.string.share_failed));
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                File f = null;
                try {
                    f = Glide.with(Utils.getApp())
                            .load(url)
                            .downloadOnly(5000, 5000).get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                final File finalF = f;

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalF == null) {

                            ToastUtils.showShort(StringUtils.getString(R.string.share_failed));
                        } else {
                            File dst = new File(CommonMacro.SHARE_HISTORY_PIC_PATH + name + ".png");
                            boolean copyFileResult = FileUtils.copyFile(finalF, dst);
                            if (copyFileResult) {//分享文件
                                shareImage(dst.getAbsolutePath());
                            } else {

                                ToastUtils.showShort(StringUtils.getString(R.string.share_failed));
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Dismisses the share dialog, if one exists, when the presenter detaches.
     */
    @Override
    public void onDetach() {

        if (dlgShareToOtherApplicationView != null) {
            dlgShareToOtherApplicationView.dismiss();
        }
    }

    @Override
    public boolean isViewAttach() {
        return mView != null;
    }
}
