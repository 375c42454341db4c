/*
 * Declares the search screen contract. The presenter checks a time range, loads files and runs a
 * search over a time window and host ids. The view shows or hides a progress dialog and receives
 * the resulting list.
 */
package com.mobile.hydrology_albums.albums.contract;

import com.mobile.common.vo.RecodeFile;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface SearchActivityContract {
    interface SearchActivityView extends IBaseView {
        void showMyProgressDialog();

        void hiddenProgressDialog();

        void getRecordFileSuccess(List<RecodeFile> recodeFileArrayList);
    }

    interface SearchActivityPresenter extends IBasePresenter {
        boolean getCurrentTime(String startTime, String endTime);

        void reloadData(List<RecodeFile> fileList);

        void getAllFile();

        /**
         * Same arguments as the model's getSeniorSearch, but returns an Observable instead of the
         * list, so the caller picks the threads the search runs on.
         */
        Observable<ArrayList<RecodeFile>> getSeniorSearch(String strStartTime, String strEndTime, String[] hostIdList);
    }

    interface MMSearchActivityModel {
        ArrayList<RecodeFile> getSeniorSearch(String strStartTime, String strEndTime, String[] hostIdList);
    }
}
