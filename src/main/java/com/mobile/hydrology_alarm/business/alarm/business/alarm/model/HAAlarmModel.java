/*
 * Runs the alarm screen's three network requests through AMWebManagerImpl and turns each raw reply
 * into a callback for the presenter. Alarm types and alarm lists are passed through unchanged when
 * their status code equals AKConstant.API_COMMON_INF_OK, and become onFailure otherwise. The
 * site-area request instead maps each ContentBean to a ComDevice and tags root results. For sub
 * levels it records 1 or 2 under the alarmOrd key in SPUtils before calling the DeviceListView.
 * The class holds no fields, so each call stands on its own.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.model;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.authkit.AKConstant;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_alarm.business.alarm.bean.AlarmListRequestBean;
import com.mobile.hydrology_alarm.business.alarm.bean.ComDevice;
import com.mobile.hydrology_alarm.business.alarm.bean.RequestSiteArea;
import com.mobile.hydrology_alarm.business.alarm.bean.ResponseSiteArea;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.contract.ComWebContract;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.contract.HAAlarmContract;
import com.mobile.hydrology_alarm.business.alarm.web_manager.AMWebManagerImpl;
import com.mobile.hydrology_common.web.RequestInterceptListener;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HAAlarmModel implements HAAlarmContract.HAAlarmModel {

    @Override
    public void getAlarmType(Context context, final HCBaseResponseListener<ResponseAlarmType> responseListener) {
        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/sl/alarmMoudle/listAlarmTypeInfo";
        Map<String, String> param =  AKUserUtils.getDynamicHeader(context);
        AMWebManagerImpl.getAlarmType(context, url, new RequestInterceptListener<ResponseAlarmType>() {
            @Override
            public void onRealSuccess(int i, ResponseAlarmType responseAlarmType) {
                // A reply counts as success only when it is non-null and its status equals
                // API_COMMON_INF_OK. Otherwise the listener gets a new Throwable with no message,
                // so that case carries no detail of its own.
                if (responseAlarmType != null && responseAlarmType.getStatusCode().equals(AKConstant.API_COMMON_INF_OK)) {
                    if (responseListener != null) {
                        responseListener.onSuccess(i, responseAlarmType);
                    }
                } else {
                    if (responseListener != null) {
                        responseListener.onFailure(new Throwable());
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                // Transport failures pass the original Throwable through unchanged.
                if (responseListener != null) {
                    responseListener.onFailure(throwable);
                }
            }

        }, param);
    }

    @Override
    public void getSiteAreaList(Context context, String url, RequestSiteArea areaBean, Map<String, String> param, ComWebContract.DeviceListView crumbsListener) {

        // Returns without calling crumbsListener at all, so a caller waiting on a DeviceListView
        // callback gets none when the URL is empty or context is null. The url argument is the
        // request address, even though the interface names it Id.
        if (TextUtils.isEmpty(url) || context == null) {
            BCLLog.e("HAAlarmModel", "TextUtils.isEmpty(url) || context == null");
            return;
        }


        AMWebManagerImpl.getAreaTreeInfo(context, url, areaBean, new RequestInterceptListener<ResponseSiteArea>() {
            @Override
            public void onRealSuccess(int i, ResponseSiteArea responseSiteArea) {

                // A bad status and a null reply both end in getFaild and stop, before content is
                // touched.
                if (responseSiteArea == null || !responseSiteArea.getStatusCode().equals(AKConstant.API_COMMON_INF_OK)) {
                    if (crumbsListener != null) {
                        crumbsListener.getFaild();
                    }
                    return;
                }
                List<ResponseSiteArea.ContentBean> content = responseSiteArea.getContent();
                // A missing content list is reported like a bad status, through getFaild.
                if (content ==null) {
                    if (crumbsListener != null) {
                        crumbsListener.getFaild();
                    }
                    return;
                }
                List<ComDevice> list = new ArrayList<>();
                // Builds a fresh ComDevice for each node in reply order, copying five fields.
                // Empty content gives an empty list.
                for (ResponseSiteArea.ContentBean contentBean : content) {
                    //重新复制
                    ComDevice comDevice = new ComDevice();
                    //复制
                    comDevice.setOrgId(contentBean.getOrgId());
                    comDevice.setDeviceType(contentBean.getDeviceType());

                    comDevice.setCaption(contentBean.getCaption());
                    comDevice.setDeviceId(contentBean.getDeviceId());
                    comDevice.setDevice(contentBean.isDevice());

                    //加入到Crums数据展示list中
                    list.add(comDevice);
                }


                // areaBean must be non-null here, because isIsRoot is read when the reply arrives.
                // Root results are each tagged ROOT_IDS before delivery and never touch alarmOrd,
                // and the tagging happens only when a listener is present.
                if (areaBean.isIsRoot()) {
                    if (crumbsListener != null) {
                        for (ComDevice comDevice : list) {
                            comDevice.setsTag("ROOT_IDS");
                        }
                        crumbsListener.getDeviceRootSuccess(list);
                    }
                } else {
                    if (crumbsListener != null) {
                        //非顶层区域：无数据时约束级别记为1，否则为2
                        if (content.size() == 0) {
                            // Stored in the SPUtils default instance under alarmOrd, so the value
                            // remains after this callback returns. For example, a sub request with
                            // three nodes stores 2 and delivers three ComDevice items.
                            SPUtils.getInstance().put("alarmOrd", 1);
                            crumbsListener.getDeviceNodata();
                        } else {
                            SPUtils.getInstance().put("alarmOrd", 2);
                            crumbsListener.getDeviceSubSuccess(list);
                        }
                    }
                }

            }

            @Override
            public void onRealFailure(Throwable throwable) {

                // Transport failures carry no detail to the view, since getFaild takes no
                // argument.
                if (crumbsListener != null) {
                    crumbsListener.getFaild();
                }
            }

        }, param);

    }

    @Override
    public void getAlarmList(Context context, String url, AlarmListRequestBean requestBean, Map<String, String> param, final HCBaseResponseListener<AlarmListResponseBean> responseListener) {

        // Unlike getSiteAreaList, url and context are not checked here and go straight to
        // AMWebManagerImpl.
        AMWebManagerImpl.getAlarmList(context, url, requestBean, new RequestInterceptListener<AlarmListResponseBean>() {
            @Override
            public void onRealSuccess(int i, AlarmListResponseBean alarmListResponseBean) {
                // Uses the same success test as getAlarmType: a non-null reply with status
                // API_COMMON_INF_OK is forwarded as-is with its int code, and anything else
                // becomes onFailure(new Throwable()).
                if (alarmListResponseBean != null && alarmListResponseBean.getStatusCode().equals(AKConstant.API_COMMON_INF_OK)) {
                    if (responseListener != null) {
                        responseListener.onSuccess(i, alarmListResponseBean);
                    }
                } else {
                    if (responseListener != null) {
                        responseListener.onFailure(new Throwable());
                    }
                }
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                if (responseListener != null) {
                    responseListener.onFailure(throwable);
                }
            }

        }, param);

    }
}
