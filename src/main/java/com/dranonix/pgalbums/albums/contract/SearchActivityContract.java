/*
 * MVP contract for searching recorded files. The model performs a synchronous search that returns
 * a list. The presenter exposes the same search as an RxJava Observable and reports results to the
 * view through getRecordFileSuccess.
 */
package com.dranonix.pgalbums.albums.contract;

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

        void getRecordFileSuccess(List<RecodeFile> recodeFiles);
    }

    interface MMSearchActivityModel{
        ArrayList<RecodeFile> getSeniorSearch(String startTime, String endTime, String[] typeArray);
    }

    interface SearchActivityPresenter extends IBasePresenter{
        boolean getCurrentTime(String startDate, String endDate);

        /**
         * Takes the same arguments as the model's getSeniorSearch, but wraps the result in an
         * Observable so callers can subscribe asynchronously.
         */
        Observable<ArrayList<RecodeFile>> getSeniorSearch(String startTime, String endTime, String[] typeArray);

        void getAllFile();

        void reloadData(List<RecodeFile> recodeFiles);
    }

}
