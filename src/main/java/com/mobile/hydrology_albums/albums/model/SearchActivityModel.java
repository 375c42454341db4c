/*
 * Answers search queries by time range and host ids through TDDataSDK. It also lists hosts through
 * TDDataSDK and returns local record files from BusinessController.
 */
package com.mobile.hydrology_albums.albums.model;

import android.content.Context;

import com.mobile.common.vo.RecodeFile;
import com.mobile.hydrology_albums.albums.contract.SearchActivityContract;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.wiget.BusinessController;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityModel implements SearchActivityContract.MMSearchActivityModel {
    @Override
    public ArrayList<RecodeFile> getSeniorSearch(String strStartTime, String strEndTime, String[] hostIdList) {
        return TDDataSDK.getInstance().getSeniorSearch(strStartTime, strEndTime, hostIdList);
    }

    /**
     * Not part of MMSearchActivityModel; like AlbumsModel it ignores the context and uses sort
     * type 0.
     */
    public List<Host> getAllHostList(Context context) {
        return TDDataSDK.getInstance().getAllHostsBySortType(0);
    }

    //获取本地录像文件
    public ArrayList<RecodeFile> getAllRecordFiles() {
        // Unlike the other two methods, this one asks BusinessController rather than TDDataSDK.
        return BusinessController.getInstance().getAllRecordFiles();
    }
}
