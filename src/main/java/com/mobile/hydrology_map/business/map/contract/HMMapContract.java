/*
 * Defines the map screen's MVP contract: the view asks the presenter to load sites, and the
 * presenter calls the model with a URL, request body and headers. The model reports back through
 * HMMapListener, whose calls the presenter turns into view calls such as showMapPoints or
 * showToast.
 */
package com.mobile.hydrology_map.business.map.contract;

import android.content.Context;

import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_map.bean.RequestSiteAndAlarm;
import com.mobile.hydrology_map.bean.ResponseSiteAndAlarm;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.List;
import java.util.Map;

public interface HMMapContract {

    interface MapPresenter extends IBasePresenter {
        void getAllSiteAndAlarm();
        void onClickMark(String siteId);
    }

    interface MapView extends IBaseView {
        void showToast(int resId);
        void showToast(String msg);
        void showMapPoints(List<WaterSite> waterSiteList);
        void showAlarmPoint(List<WaterSite> waterSiteList);
        void onClickMark(WaterSite site);
        void showProgress();
        void hiddenProgress();
    }

    interface MapModel {
        void getAllSiteAndAlarm(Context context, String url, RequestSiteAndAlarm requestSiteAndAlarm,
                                Map<String, String> header, HMMapListener hmMapListener);
    }

    interface HMMapListener {
        /**
         * HMMapModel calls this only after checking the status code and that content is non-null,
         * but the list can still be empty.
         */
        void getAllSiteAndAlarmSuccess(List<ResponseSiteAndAlarm.ContentBean> list);
        void getAllSiteAndAlarmError(String msg);
        void getAllSiteAndAlarmError(int resId);
    }
}
