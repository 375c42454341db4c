/*
 * Connects the judgement list screen to HJAlarmJudgementListModel. It creates its own model, and
 * loads alarm types as soon as the view is created. The screen calls getJudgementList with its
 * filters and page number. Each request calls showLoading first, and each callback fetches the
 * view again. If the view is gone the result is dropped; otherwise loading is hidden before the
 * result is delivered. List results are checked for a null bean and for the server status code
 * before the rows reach the view.
 */
package com.example.hydrology_judgement.business.list.presenter;

import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.example.hydrology_judgement.R;
import com.example.hydrology_judgement.business.bean.HJAlarmJudgement;
import com.example.hydrology_judgement.business.list.contract.HJAlarmJudgementListContract;
import com.example.hydrology_judgement.business.list.model.HJAlarmJudgementListModel;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_common.web.CMWebMacro;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;

/**
 * desc: 研判列表
 */
public class HJAlarmJudgementListPresenter extends MvpBasePersenter<HJAlarmJudgementListContract.View> implements HJAlarmJudgementListContract.Presenter {

    private HJAlarmJudgementListModel listModel;

    public HJAlarmJudgementListPresenter() {
        listModel = new HJAlarmJudgementListModel();
    }

    /**
     * Alarm types are requested each time the view is created, so the filter options are ready
     * before any list query.
     */
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        getAlarmTypes(getContext());
    }

    @Override
    public void getAlarmTypes(Context context) {
        // Any missing model, context or view logs the problem and returns without showing loading,
        // so no hideLoading is owed.
        if (listModel == null) {
            BCLLog.e( "listModel == null");
            return;
        }
        if (context == null) {
            BCLLog.e( "context == null");
            return;
        }
        HJAlarmJudgementListContract.View view = getView();
        if(view == null){
            BCLLog.e( "view ==null");
            return;
        }
        view.showLoading();
        listModel.getAlarmTypes(context, new HCBaseResponseListener<ResponseAlarmType>() {
            @Override
            public void onSuccess(int statusCode, ResponseAlarmType responseAlarmType) {
                // The view is fetched again here because the response may arrive after the screen
                // has detached.
                HJAlarmJudgementListContract.View view = getView();
                if(view == null){
                    return;
                }
                view.hideLoading();
                if (responseAlarmType == null) {
                    // A null response is reported with the same toast as a failed request.
                    view.showToast(R.string.hj_notice_get_alarm_type_error);
                    return;
                }
                view.onGetAlarmTypesSuccess(responseAlarmType.getContent());
            }
            @Override
            public void onFailure(Throwable throwable) {
                HJAlarmJudgementListContract.View view = getView();
                if(view == null){
                    return;
                }
                view.hideLoading();
                view.showToast(R.string.hj_notice_get_alarm_type_error);
            }
        });
    }

    /**
     * Called by the screen with the current filters. Empty filters are left out of the query by
     * the model.
     */
    public void getJudgementList(String stationAlarmTypeId, String alarmMissionStatus, String startTime, String endTime, int currentPage) {
        if (listModel == null) {
            BCLLog.e( "listModel == null");
            return;
        }
        HJAlarmJudgementListContract.View view = getView();
        if(view == null){
            BCLLog.e( "view ==null");
            return;
        }
        // Loading is hidden again in every callback that still finds an attached view.
        view.showLoading();
        listModel.getJudgementList(getContext(), stationAlarmTypeId, alarmMissionStatus, startTime, endTime, currentPage, new NetCallback<BaseBean<ArrayList<HJAlarmJudgement>>>() {
            @Override
            public void onSuccessed(BaseBean<ArrayList<HJAlarmJudgement>> bean) {
                HJAlarmJudgementListContract.View v = getView();
                if(v == null){
                    return;
                }
                v.hideLoading();
                if(bean == null){
                    v.showToast(R.string.hj_get_judgement_list_failed);
                    v.onGetJudgementListFailed();
                } else if(!CMWebMacro.API_COMMON_INF_OK.equals(bean.getStatusCode())){
                    // The server's own message is shown through ToastUtils directly, not through
                    // the view.
                    ToastUtils.showShort(bean.getStatusMessage());
                    v.onGetJudgementListFailed();
                }else{
                    // Worked case with pageSize 20: 20 rows gives true, 7 rows gives false. Null
                    // content gives false, and null is passed on as the list.
                    boolean isHaveMore = false;
                    if(bean.getContent() != null){
                        isHaveMore = bean.getContent().size() == listModel.getListPageSize();
                    }
                    v.onGetJudgementListSuccess(bean.getContent(), isHaveMore);
                }
            }

            @Override
            public void onFailed(int error) {
                HJAlarmJudgementListContract.View v = getView();
                // Every error code gets the same toast and failure callback.
                if(v != null){
                    v.hideLoading();
                    v.showToast(R.string.hj_get_judgement_list_failed);
                    v.onGetJudgementListFailed();
                }
            }
        });
    }

}
