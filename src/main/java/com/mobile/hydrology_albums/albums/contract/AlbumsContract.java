/*
 * Declares the interfaces for the albums screen and a local playback screen. AlbumsPresenter loads
 * record files through AlbumsModel on a worker thread, drives the view's progress bar and success
 * callback, and keeps photo and video lists that its getters return. The model side fetches and
 * deletes record files and lists hosts.
 */
package com.mobile.hydrology_albums.albums.contract;

import android.content.Context;

import com.mobile.common.vo.RecodeFile;
import com.mobile.hydrology_albums.bean.ShareType;
import com.mobile.tddatasdk.bean.Host;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface AlbumsContract {
    interface AlbumsView extends IBaseView {

        void getRecordFileSuccess();

        void hideProgressBar();

        void showProgressBar();
    }

    interface AlbumsModel {
        ArrayList<RecodeFile> getAllFile();
        /**
         * Returns the model's int result for the delete; AlbumsPresenter only logs it and goes on
         * to the next file.
         */
        int  deleteFile(int fileId);
        /**
         * 获取Host列表
         *
         * @param context
         * @return
         */
        List<Host> getAllHostList(Context context);

    }

    interface AlbumsListener {


    }

    interface AlbumsPresenter extends IBasePresenter {
        /**
         * Return the lists published by the last completed getAllFile, or null before any load has
         * finished.
         */
        ArrayList<RecodeFile> getPhotoFiles();
        ArrayList<RecodeFile> getVideoFiles();
        void getAllFile();
        void deleteItems(List<RecodeFile> files);
        List<ShareType> getShareTypes();
    }

    /**
     * Playback control callbacks; HSLocalPlayPresenter is typed to this view but declares no calls
     * into it.
     */
    interface LocalPlayView extends IBaseView {
        void onClickPlayPause(boolean isPlay) ;
        void onMoveTimeShaftChange(int progress) ;
        void onClickStepping() ;
        void onClickSound(boolean isOpenVideoSound, boolean isOpenAudioSound);
        void onClickCatchPicture();
        void onClickFastForward();
        void onClickFastBackward();
        void startPlayVideo();
        void onClickBack();
    }

    interface LocalPlayListener {
    }
}
