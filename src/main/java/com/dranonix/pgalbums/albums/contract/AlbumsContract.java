/*
 * Declares the MVP interfaces for the album screen and local playback. The presenter loads
 * recorded files, presumably through the model's getAllFile, then splits them into video and photo
 * lists. It signals the view through getRecordFileSuccess. No implementation is shown here.
 */
package com.dranonix.pgalbums.albums.contract;

import android.content.Context;

import com.mobile.common.vo.RecodeFile;
import com.mobile.tddatasdk.bean.Host;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;
import com.mobile.hydrology_albums.bean.ShareType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 相册
 */

public interface AlbumsContract {

    interface AlbumsView extends IBaseView {
        void showProgressBar();

        void hideProgressBar();

        /**
         * Carries no data; the loaded lists are exposed by the presenter's getVideoFiles and
         * getPhotoFiles.
         */
        void getRecordFileSuccess();
    }

    interface AlbumsPresenter extends IBasePresenter {
        /**
         * 获取分享信息
         */
        List<ShareType> getShareTypes();

        void getAllFile();

        ArrayList<RecodeFile> getVideoFiles();

        ArrayList<RecodeFile> getPhotoFiles();

       void deleteItems(List<RecodeFile> items);
    }

    /**
     * Declares no methods, so it acts only as a type marker.
     */
    interface AlbumsListener {

    }

    interface AlbumsModel {

        /**
         * Returns the file list directly, unlike the presenter's getAllFile, which returns nothing
         * and reports through the view.
         */
        ArrayList<RecodeFile> getAllFile();

        /**
         * 查询所有主机信息
         *
         * @param context Context
         * @return 主机列表
         */
        List<Host> getAllHostList(Context context);

        int deleteFile(int type);
    }

    interface LocalPlayListener {

    }

    /**
     * 操作View(IBaseView)
     */
    interface LocalPlayView extends IBaseView {
        /**
         * 点击播放暂停
         *
         * @param play true  播放
         *             false  暂停
         */
        void onClickPlayPause(boolean play);

        /**
         * 点击后退
         */
        void onClickBack();

        /**
         * 点击步进
         */
        void onClickStepping();

        /**
         * 点击快进
         */
        void onClickFastForward();

        /**
         * 点击快退
         */
        void onClickFastBackward();

        /**
         * 点击声音
         */
        void onClickSound(boolean isbtnShow, boolean isPlay);

        /**
         * 点击抓拍
         */
        void onClickCatchPicture();

        /**
         *进度条时间变化
         *
         */
        void onMoveTimeShaftChange(int progress);

        void startPlayVideo();
    }
}
