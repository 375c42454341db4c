/*
 * Implements the albums model by handing each request to the TDDataSDK singleton: fetching all
 * record files, deleting one by id and listing hosts. AlbumsPresenter creates it and calls it from
 * its worker threads.
 */
package com.mobile.hydrology_albums.albums.model;

import android.content.Context;

import com.mobile.common.vo.RecodeFile;
import com.mobile.hydrology_albums.albums.contract.AlbumsContract;
import com.mobile.hydrology_albums.albums.presenter.AlbumsPresenter;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import java.util.ArrayList;
import java.util.List;

public class AlbumsModel implements AlbumsContract.AlbumsModel {
    private AlbumsPresenter mMMAlbumPresenter;

    public AlbumsModel(AlbumsPresenter presenter) {
        mMMAlbumPresenter = presenter;
    }

    @Override
    public ArrayList<RecodeFile> getAllFile() {
       return TDDataSDK.getInstance().getAllRecordFiles();
    }

    @Override
    public int deleteFile(int fileId) {
        // Passes the SDK's int result through unchanged.
        return TDDataSDK.getInstance().deleteRecordFile(fileId);
    }

    /**
     * 获取Host列表
     *
     * @return
     */
    @Override
    public List<Host> getAllHostList(Context context) {
        // Ignores the context and always asks the SDK for hosts with sort type 0.
        return TDDataSDK.getInstance().getAllHostsBySortType(0);
    }
}
