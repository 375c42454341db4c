/*
 * Supports the image and video detail screen: deleting record files, sharing an image and
 * converting a recording to MP4 for sharing. sdvToMp4 reads a format tag from the file header
 * through getVideoFormatType, builds an ffmpeg command and runs it via toExec. The result callback
 * hops to the UI thread and either opens the share dialog for the fixed output file or shows a
 * failure toast. The last share dialog is kept in a field so onDetach can dismiss it.
 */
package com.dranonix.pgalbums.albums.presenter;

import com.blankj.utilcode.util.FileUtils;
import com.mobile.common.ffmpeg.FFmpegAPI;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.wiget.BusinessController;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.baselibrary.baseutil.ToastUtil;
import com.dranonix.pgalbums.R;
import com.dranonix.pgalbums.albums.contract.ImageDetailContract;
import com.mobile.hydrology_common.constant.CommonMacro;
import com.dranonix.pgalbums.wiget.MDlgShareToOtherApplicationView;

import java.io.File;
import java.io.FileInputStream;

public class ImgDetailPersenter extends MvpBasePersenter<ImageDetailContract.ImageDetailsView> implements ImageDetailContract.ImgDetailPersenter, ImageDetailContract.ImageDetailListener {

    private boolean isShare;
    private MDlgShareToOtherApplicationView dlgShareToOtherApplicationView;
    /**
     * Format tags compared against the hex read from the file header; VIDEO_H264 is also the
     * fallback value.
     */
    private static final String VIDEO_H264 = "1500";
    private static final String VIDEO_H265 = "1700";

    @Override
    public String getVideoFormatType(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return VIDEO_H264;
            }
            FileInputStream is = new FileInputStream(file);
            // Reads the first 88 bytes. Hex characters 12 to 15 are the seventh and eighth bytes,
            // since each byte becomes two characters. A missing file or any exception yields
            // VIDEO_H264.
            byte[] b = new byte[88];
            is.read(b);
            String videoType = bytesToHexString(b).substring(12, 16);
            is.close();

            return videoType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return VIDEO_H264;
    }


    /**
     * Returns null for null or empty input. Otherwise each byte is masked to 0 to 255 and written
     * as two lowercase hex digits, so 0x0A becomes 0a and -1 becomes ff.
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


    private void shareMp4() {
        dlgShareToOtherApplicationView = new MDlgShareToOtherApplicationView(getView().getActivity());
        dlgShareToOtherApplicationView.setShareFilePath(CommonMacro.RECORDFILE_PATH + "td_out.mp4", true);
        dlgShareToOtherApplicationView.show();
    }

    public void shareImage(String imagePath) {
        dlgShareToOtherApplicationView = new MDlgShareToOtherApplicationView(getView().getActivity());
        dlgShareToOtherApplicationView.setShareFilePath(imagePath, false);

        dlgShareToOtherApplicationView.show();
    }


    private void toExec(String cmd) {
        String convertToCmdArr = cmd;
        // The command is split on single spaces, so a path containing spaces turns into several
        // arguments.
        FFmpegAPI.exec(convertToCmdArr.split(" "), new FFmpegAPI.OnExecListener() {
            @Override
            public void onExecuted(final int ret) {
                getView().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgressBar();
                        isShare = false;
                        // Zero from ffmpeg means success, and the share dialog opens on the output
                        // file.
                        if (ret == 0) {
                            shareMp4();
                        } else {
                            ToastUtil.showToast(R.string.share_failed);
                        }
                    }
                });
            }
        });
    }


    @Override
    public void sdvToMp4(String path) {

        // Every conversion writes the same td_out.mp4, so the earlier output is removed first.
        if (FileUtils.isFileExists(CommonMacro.RECORDFILE_PATH + "td_out.mp4")) {
            FileUtils.delete(CommonMacro.RECORDFILE_PATH + "td_out.mp4");
        }
        isShare = true;
        String convertToCmd = "ffmpeg -i " + path + " -strict -2 -b:a 32k -ar 8000 -vcodec copy -b:v 400k -s 704x576 " + CommonMacro.RECORDFILE_PATH + "td_out.mp4";
        // Video is stream copied by default; when the header tag equals VIDEO_H265 it is
        // re-encoded to mpeg4 instead. Both commands set 32k audio at 8000 Hz, 400k video and a
        // 704x576 size.
        if (getVideoFormatType(path).equals(VIDEO_H265)) {
            convertToCmd = "ffmpeg -i " + path + " -strict -2 -b:a 32k -ar 8000 -vcodec mpeg4 -b:v 400k -s 704x576 " + CommonMacro.RECORDFILE_PATH + "td_out.mp4";
        }

        toExec(convertToCmd);
    }

    @Override
    public int deleteRecordFile(int id) {
        return BusinessController.getInstance().deleteRecordFile(id);
    }


    @Override
    public int deleteRecordFileByPath(String path) {
        return TDDataSDK.getInstance().deleteRecordFileByPath(path);
    }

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
