/*
 * Declares the view, presenter and listener for an image detail screen. The presenter saves,
 * converts, shares and deletes record files by id or by path. The view exposes its Activity and a
 * progress bar, and the listener reports whether a view is attached.
 */
package com.mobile.hydrology_albums.albums.contract;

import android.app.Activity;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.io.File;

public interface ImageDetailContract {
    interface ImageDetailsView extends IBaseView {
        void hideProgressBar();

        void showProgressBar();

        Activity getActivity();
    }

    interface ImgDetailPersenter extends IBasePresenter {

        String getVideoFormatType(String path);
        /**
         * Two overloads: one takes a File with a numeric type, the other a path with an id string.
         */
        void saveFile(File file ,int fileType);
        void saveFile(String path ,String oid);
        void sdvToMp4ToAlbum(String path);
        void sdvToMp4(String channelId ,String roomId);
        int deleteRecordFile(int i) ;
        void shareImage(String uri, String type);
        int deleteRecordFileByPath(String path) ;
    }

    interface ImageDetailListener {
        boolean isViewAttach();

        void onDetach();
    }
}
