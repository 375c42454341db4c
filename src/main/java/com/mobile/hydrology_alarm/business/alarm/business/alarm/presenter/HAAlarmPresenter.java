/*
 * Loads alarm data for the alarm list screen and passes the results back to its view. The model is
 * built in onViewCreated, which then fetches the alarm types; every request method returns early
 * while the model is missing. getAlarmList builds a paged request from the shared page counter and
 * the selected alarm type, then hands the content, or an empty list on failure, to
 * updateAlarmList. Choosing an alarm type or an organisation device stores it and asks the view to
 * refresh automatically.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_alarm.R;
import com.mobile.hydrology_alarm.business.alarm.bean.AlarmListRequestBean;
import com.mobile.hydrology_alarm.business.alarm.bean.ComDevice;
import com.mobile.hydrology_alarm.business.alarm.bean.RequestSiteArea;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.contract.ComWebContract;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.contract.HAAlarmContract;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.model.HAAlarmModel;
import com.mobile.hydrology_common.util.CommonUtil;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HAAlarmPresenter extends MvpBasePersenter<HAAlarmContract.HAAlarmView>
        implements HAAlarmContract.HAAlarmPresenter {

    /**
     * Created in onViewCreated and null before that, so each request method checks it and sends
     * nothing while it is null.
     */
    private HAAlarmModel mHaAlarmModel;
    /**
     * One-based list page. It moves forward before a load-more request and back when that request
     * fails, so a failed page 3 returns it to 2 and the next load-more asks for 3 again; a plain
     * refresh resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Filter for the list: first the synthetic 'all' entry from getAlarmType, later whatever
     * setSelectedAlarmType receives.
     */
    private ResponseAlarmType.ContentBean selectedAlarmType;
    private ComDevice comDevice;

    @Override
    protected void onExtras(Bundle extras) {
        super.onExtras(extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // The model must exist before getAlarmType runs, because getAlarmType returns without a
        // request when the model is null.
        mHaAlarmModel = new HAAlarmModel();
        getAlarmType();
    }

    //获取告警列表
    private void getAlarmList(AlarmListRequestBean alarmListRequestBean, final boolean isLoadMore) {
        // Posts the request to the alarm list path under the authenticated base URL with the
        // user's dynamic headers; does nothing when the view reference is gone or the model is
        // missing.
        if (mView == null || mView.get() == null) {
            return;
        }

        if (mHaAlarmModel == null) {
            return;
        }

        String baseUrl = AKAuthManager.getInstance().getBaseUrl();
        mHaAlarmModel.getAlarmList(getContext(), baseUrl+ "/pangu/sl/alarmMoudle/listAlarmInfo", alarmListRequestBean,
                AKUserUtils.getDynamicHeader(getContext()), new HCBaseResponseListener<AlarmListResponseBean>() {
            @Override
            public void onSuccess(int code, AlarmListResponseBean alarmListResponseBean) {

                if (mView == null){
                    return;
                }
                if (mView.get() == null){
                    return;
                }

                mView.get().updateAlarmList(true, alarmListResponseBean.getContent(), isLoadMore);
            }

            @Override
            public void onFailure(Throwable e) {
                // Undoes the page step taken for this load-more so that a retry asks for the same
                // page.
                if (isLoadMore) {
                    currentPage--;
                }
                if (mView == null){
                    return;
                }
                if (mView.get() == null){
                    return;
                }

                // The view is still called on failure, with false, an empty list and the same
                // load-more flag.
                mView.get().updateAlarmList(false, Collections.<AlarmListResponseBean.ContentBean>emptyList(),
                        isLoadMore);
            }
        });
    }

    /**
     * A refresh asks for page 1 and a load-more for the next page, ten records per page. A
     * non-empty station code becomes a one-element station list; an empty or null code sends an
     * empty list.
     */
    @Override
    public void getAlarmList(String startTime, String endTime, final boolean isLoadMore, String stcd, String orgId) {

        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        List<String>stcds = new ArrayList<>();
        if (!TextUtils.isEmpty(stcd)){
            stcds.add(stcd);
        }
        AlarmListRequestBean alarmListRequestBean = new AlarmListRequestBean();
        alarmListRequestBean.setStartTime(startTime);
        alarmListRequestBean.setEndTime(endTime);
        alarmListRequestBean.setAlarmLevel("");

        alarmListRequestBean.setPageSize(10);
        alarmListRequestBean.setStcds(stcds);
        alarmListRequestBean.setOrgId(orgId);
        alarmListRequestBean.setCurrentPage(currentPage);
        // The 'all' entry has no station alarm type id, so while it is selected an empty type list
        // is sent; a real type sends just its own id.
        if (selectedAlarmType != null && !TextUtils.isEmpty(selectedAlarmType.getStationAlarmTypeId())){
            alarmListRequestBean.setAlarmTypes(Collections.singletonList(selectedAlarmType.getStationAlarmTypeId()));
        }else
        {
            alarmListRequestBean.setAlarmTypes(Collections.<String>emptyList());
        }
        alarmListRequestBean.setAlarmLevel("");

        getAlarmList(alarmListRequestBean, isLoadMore);
    }

    /**
     * Requests the device organisation tree as one page of up to 10000 entries, with the fixed
     * device type codes below, the common root code and the given parent; the model reports
     * straight to the supplied list view.
     */
    @Override
    public void getSiteAreaList(boolean isRoot, String parentId,List<String> deviceTypeList, final ComWebContract.DeviceListView iDeviseListView) {
        if (mHaAlarmModel == null) {
            return;
        }

        String baseUrl = AKAuthManager.getInstance().getBaseUrl();
        List<String> deviceTypes = new ArrayList<>();
        deviceTypes.add("60000");
        deviceTypes.add("30");
        deviceTypes.add("3000");
        RequestSiteArea requestSiteArea = new RequestSiteArea();
        requestSiteArea.setCurrentPage(1);
        requestSiteArea.setPageSize(10000);
        requestSiteArea.setNeedPage(false);
        requestSiteArea.setIsRoot(isRoot);
        requestSiteArea.setDeviceTypeList(deviceTypes);
        requestSiteArea.setParentId(parentId);
        List<String> rootCodes = new ArrayList<>();
        rootCodes.add(CommonUtil.ROOT_CODES_VALUE);
        requestSiteArea.setRootCodes(rootCodes);
        mHaAlarmModel.getSiteAreaList(getContext(), baseUrl+"/pangu/device/queryDeviceOrgTree",requestSiteArea, AKUserUtils.getDynamicHeader(getContext()),iDeviseListView);
    }

    /**
     * Puts a new 'all' entry, marked selected and captioned from string resources, at index 0, so
     * the list shown always starts with it; null content becomes a list holding only that entry.
     * The same object becomes selectedAlarmType, so each successful fetch resets the filter to
     * all.
     */
    public void getAlarmType() {
        if (mHaAlarmModel == null){
            return;
        }
        mHaAlarmModel.getAlarmType(getContext(), new HCBaseResponseListener<ResponseAlarmType>() {
            @Override
            public void onSuccess(int code, ResponseAlarmType responseAlarmType) {
                List<ResponseAlarmType.ContentBean> alarmType = responseAlarmType.getContent();
                if (alarmType == null){
                    alarmType = new ArrayList<>();
                }
                selectedAlarmType = new ResponseAlarmType.ContentBean();
                selectedAlarmType.setSelect(true);
                selectedAlarmType.setStationAlarmTypeCaption(getContext().getString(R.string.all));
                if (alarmType.isEmpty())
                {
                    alarmType.add(selectedAlarmType);
                }
                else {
                    alarmType.add(0, selectedAlarmType);
                }
                if (getView() != null){
                    getView().updateAlarmTypeList(alarmType, true);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (getView() != null){
                    getView().updateAlarmTypeList(Collections.<ResponseAlarmType.ContentBean>emptyList(), false);
                }
            }
        });
    }

    /**
     * The new type takes effect on the next getAlarmList call, which the view refresh triggers.
     */
    @Override
    public void setSelectedAlarmType(ResponseAlarmType.ContentBean alarmType) {
        selectedAlarmType = alarmType;
        if (mView != null && mView.get() != null){
            mView.get().autoRefresh();
        }
    }

    @Override
    public void setOrgDevice(ComDevice comDevice) {
        this.comDevice = comDevice;
        if (mView != null && mView.get() != null){
            mView.get().autoRefresh();
        }
    }


}
