/*
 * Loads the site list for the signed-in user, converts the response into WaterSite objects for the
 * map view, and keeps the last converted list so that marker taps can be resolved to a site.
 * getAllSiteAndAlarm must succeed before onClickMark can find anything, because onClickMark only
 * searches the stored list. Results reach the view asynchronously through the listener, and every
 * view call is guarded because the view may have detached by then. onDestroy detaches the view and
 * drops the model, after which getAllSiteAndAlarm returns without sending a request.
 */
package com.mobile.hydrology_map.business.map.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_map.R;
import com.mobile.hydrology_map.bean.RequestSiteAndAlarm;
import com.mobile.hydrology_map.bean.ResponseSiteAndAlarm;
import com.mobile.hydrology_map.business.map.contract.HMMapContract;
import com.mobile.hydrology_map.business.map.model.HMMapModel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HMMapPresenter extends MvpBasePersenter<HMMapContract.MapView> implements HMMapContract.MapPresenter {

    /**
     * Replaced wholesale on each successful load and never appended to; it stays null until the
     * first load.
     */
    private List<WaterSite> allWaterSiteList;
    private HMMapContract.MapModel model = new HMMapModel();
    Disposable disposable;

    @Override
    public void getAllSiteAndAlarm() {

        if (model == null) {
            if (getView() != null) {
                getView().showToast(R.string.hm_get_point_info_failed);
            }
            return;
        }

        // Without a context no user can be read, so the load is abandoned silently.
        if (getContext() == null) {
            return;
        }

        AKUser akUser = AKUserUtils.getUserInfo(getContext());
        if (akUser == null) {
            if (getView() != null) {
                getView().showToast(R.string.hm_get_point_info_failed);
            }
            return;
        }

        if (getView() == null) {
            return;
        }

        getView().showProgress();

        String ip = akUser.getPlatformIP().trim();
        String url = "http://" + ip + ":" + akUser.getPlatformPort()
                + "/pangu/sl/realTimeData/listAlarmInfo";

        RequestSiteAndAlarm requestSiteAndAlarm = new RequestSiteAndAlarm();
        requestSiteAndAlarm.setOrgId("21dsec1d-4a27-48d1-we4c5-e44fcc23110");

        Map<String, String> header = new HashMap<>();
        // The user's token travels as a request header named token rather than in the body.
        header.put("token", akUser.getToken());

        model.getAllSiteAndAlarm(getContext(), url, requestSiteAndAlarm, header, new HMMapContract.HMMapListener() {
            @Override
            public void getAllSiteAndAlarmSuccess(List<ResponseSiteAndAlarm.ContentBean> list) {
                // A null or empty result still clears old markers: the stored list becomes empty
                // and showMapPoints receives it, so later taps find nothing.
                if (list == null || list.size() <= 0) {
                    BCLLog.e("获取站点列表为空");
                    HMMapPresenter.this.allWaterSiteList = new ArrayList<>();
                    if (getView() != null) {
                        getView().hiddenProgress();
                        getView().showMapPoints(HMMapPresenter.this.allWaterSiteList);
                    }
                    return;
                }

                List<WaterSite> allWaterSiteList = new ArrayList<>();
                // Example: three beans, one of them null and one with two alarm types, yield two
                // sites, and only one of those has the alarm flag set.
                for (ResponseSiteAndAlarm.ContentBean contentBean : list) {
                    if (contentBean == null) {
                        continue;
                    }

                    WaterSite site = new WaterSite();
                    site.setStrId(contentBean.getStcd());
                    site.setStrCaption(contentBean.getCaption());
                    site.setBaseElevation(contentBean.getBaseElevation());
                    site.setX(contentBean.getLongitude());
                    site.setY(contentBean.getLatitude());

                    site.setBaseElevation(contentBean.getBaseElevation());
                    site.setWarningWaterLevel(contentBean.getWarningWaterLevel());
                    site.setAreaId(contentBean.getOrgId());
                    site.setTypeId(contentBean.getStationType());
                    site.setAreaCaption(contentBean.getOrgCaption());
                    // Station attributes are kept as a JSON string produced by GsonUtils rather
                    // than as an object.
                    site.setStationAttributes(GsonUtils.toJson(contentBean.getStationAttributes()));
                    allWaterSiteList.add(site);

                    // The site is added before this check, so sites without alarms still appear on
                    // the map, just without the alarm flag.
                    if (contentBean.getAlarmTypeList() == null || contentBean.getAlarmTypeList().size() <= 0) {
                        continue;
                    }

                    site.setAlarm(true);
                }

                HMMapPresenter.this.allWaterSiteList = allWaterSiteList;

                if (getView() != null) {
                    getView().hiddenProgress();
                    getView().showMapPoints(allWaterSiteList);
                }
            }

            @Override
            public void getAllSiteAndAlarmError(String msg) {
                if (getView() != null) {
                    getView().hiddenProgress();
                    getView().showToast(msg);
                }
            }

            @Override
            public void getAllSiteAndAlarmError(int resId) {
                if (getView() != null) {
                    getView().hiddenProgress();
                    getView().showToast(resId);
                }
            }
        });


    }

    @Override
    public void onClickMark(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        if (allWaterSiteList == null || allWaterSiteList.size() <= 0) {
            return;
        }

        for (WaterSite waterSite : allWaterSiteList) {
            if (waterSite == null) {
                continue;
            }

            if (TextUtils.equals(waterSite.getStrId(), id)) {
                if (getView() != null) {
                    getView().onClickMark(waterSite);
                }
                return;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the view is detached before the model is dropped, callbacks still in flight find
        // no view and update nothing.
        detachView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (model != null) {
            model = null;
        }
    }
}
