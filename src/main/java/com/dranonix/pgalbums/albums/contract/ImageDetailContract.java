/*
 * MVP contract for the photo preview screen. The view supplies its Activity and progress
 * indicator, while the presenter handles format checks, conversion and deletion of recorded files
 * by path or id.
 */
package com.dranonix.pgalbums.albums.contract;

import android.app.Activity;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

/**
 * <p>
 * 照片预览
 *
 */

public interface ImageDetailContract {
    interface ImageDetailsView extends IBaseView{
        Activity getActivity();

        void showProgressBar();

        void hideProgressBar();
    }

    interface ImgDetailPersenter extends IBasePresenter {
        /**
         * 转换mp4格式
         * @param path 录像路径
         */
        void sdvToMp4(String path);

        String getVideoFormatType(String path);

        /**
         * Both delete methods return an int whose meaning the contract leaves to implementations.
         */
        int deleteRecordFileByPath(String path);
        int deleteRecordFile(int id);
    }

    interface ImageDetailListener {
        boolean isViewAttach();
        void onDetach();
    }
}
