/*
 * Groups the MVP interfaces for the alarm list screen. The presenter takes filter inputs (org,
 * alarm type, time range, refresh flag), the model makes the network calls, and the view receives
 * the alarm types and pages of alarms. Most results come back through HCBaseResponseListener
 * callbacks, but the site-area request reports through ComWebContract.DeviceListView instead. The
 * detail-screen interfaces add nothing to their base types.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.contract;

import android.content.Context;

import com.mobile.hydrology_alarm.business.alarm.bean.AlarmListRequestBean;
import com.mobile.hydrology_alarm.business.alarm.bean.ComDevice;
import com.mobile.hydrology_alarm.business.alarm.bean.RequestSiteArea;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.List;
import java.util.Map;

public interface HAAlarmContract {

    interface HAAlarmPresenter extends IBasePresenter {
        void getAlarmList(String orgId,String alarmTypeIds,boolean isRefresh,String startTime,String endTime);
        void setSelectedAlarmType(ResponseAlarmType.ContentBean alarmType);
        void setOrgDevice(ComDevice org);
        void getSiteAreaList(boolean isRoot, String Id, List<String> conditions, ComWebContract.DeviceListView responseView);
    }

    interface HAAlarmView extends IBaseView {
        void updateAlarmTypeList(List<ResponseAlarmType.ContentBean> contentBeanList,boolean isSelectedFirstBean);
        void updateAlarmList(boolean isRefresh, List<AlarmListResponseBean.ContentBean> alarmList,boolean isHasMore);
        void autoRefresh();
    }

    interface HAAlarmModel {
       void getAlarmType(Context context, HCBaseResponseListener<ResponseAlarmType> responseListener);

        void getAlarmList(Context context, String url, AlarmListRequestBean requestBean, Map<String, String> param, HCBaseResponseListener<AlarmListResponseBean> responseListener);
        /**
         * The implementation treats the Id argument as the request URL. It returns without any
         * callback when that URL is empty or context is null.
         */
        void getSiteAreaList(Context context, String Id, RequestSiteArea areaBean, Map<String, String> param, ComWebContract.DeviceListView listView);
    }

    interface IHAAlarmDetailView extends IBaseView {
    }

    interface IHAAlarmDetailPresenter extends IBasePresenter {
    }

}
