/*
 * Data source for the search screen that forwards to two singletons. The time range and channel
 * search and the host list come from TDDataSDK, while the full record file list comes from
 * BusinessController.
 */
package com.dranonix.pgalbums.albums.model;

import android.content.Context;

import com.mobile.common.vo.RecodeFile;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.wiget.BusinessController;
import com.dranonix.pgalbums.albums.contract.SearchActivityContract;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityModel implements SearchActivityContract.MMSearchActivityModel {
    @Override
    public ArrayList<RecodeFile> getSeniorSearch(String startTime, String endTime, String[] channelIds) {
        return TDDataSDK.getInstance().getSeniorSearch(startTime,endTime,channelIds);
    }

        public List<Host> getAllHostList(Context context) {
            return  TDDataSDK.getInstance().getAllHostsBySortType(0);
        }

    /**
     * SearchActivityPresenter.getAllFile calls this on a worker thread and keeps the result in a
     * field.
     */
    public ArrayList<RecodeFile> getAllRecordFiles(){
        return BusinessController.getInstance().getAllRecordFiles();
    }
}
