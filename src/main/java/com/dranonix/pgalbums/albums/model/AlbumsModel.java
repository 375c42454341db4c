/*
 * Thin data layer for the albums screen: each method passes straight through to the TDDataSDK
 * singleton and returns its result unchanged. Record file listing, deletion by numeric id and the
 * host list all come from that SDK. AlbumsPresenter creates one of these and calls it from worker
 * threads.
 */
package com.dranonix.pgalbums.albums.model;

import android.content.Context;

import com.mobile.common.vo.RecodeFile;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.pgalbums.albums.contract.AlbumsContract;
import com.dranonix.pgalbums.albums.presenter.AlbumsPresenter;

import java.util.ArrayList;
import java.util.List;

public class AlbumsModel implements AlbumsContract.AlbumsModel {


    private AlbumsPresenter mMMAlbumPresenter;

    public AlbumsModel(AlbumsPresenter mMMAlbumPresenter) {
        this.mMMAlbumPresenter = mMMAlbumPresenter;
    }

    @Override
    public ArrayList<RecodeFile> getAllFile() {
        return TDDataSDK.getInstance().getAllRecordFiles();
    }



    @Override
    public int deleteFile(int recodeFileId) {
       return TDDataSDK.getInstance().deleteRecordFile(recodeFileId);
    }

    @Override
    public List<Host> getAllHostList(Context context) {
        return  TDDataSDK.getInstance().getAllHostsBySortType(0);
    }

}
