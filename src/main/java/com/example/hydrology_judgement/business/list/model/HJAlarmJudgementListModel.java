/*
 * Sends the network requests behind the judgement list screen. getJudgementList posts a paged JSON
 * query and reports every transport error, HTTP error or null body as onFailed(-1).
 * getAlarmJudgementUnhandledCount posts an empty query to a count endpoint. getAlarmTypes is
 * delegated to an alarm service looked up through ARouter. Each call reads the base URL from
 * AKAuthManager and the headers from AKUserUtils. listPageSize is shared with the presenter, which
 * compares it with the returned row count to decide whether more pages exist.
 */
package com.example.hydrology_judgement.business.list.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hydrology_judgement.business.bean.HJAlarmJudgement;
import com.example.hydrology_judgement.business.list.contract.HJAlarmJudgementListContract;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.BaseModelContract;
import com.mobile.cbgnetwork.MyHttpCallback;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.router_manager.arouterservice.IAlarmService;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc: 研判列表
 */
public class HJAlarmJudgementListModel extends BaseModelContract implements HJAlarmJudgementListContract.Model {

    /**
     * Sent as pageSize on every list query, and read back by the presenter through
     * getListPageSize.
     */
    private int listPageSize = 20;

    /**
     * Sent as orgId in every judgement list query.
     */
    public static final String DEFAULT_ORGID = "21dsec1d-4a27-48d1-we4c5-e44fcc23110";

    @Override
    public void getAlarmTypes(Context context, HCBaseResponseListener<ResponseAlarmType> listener) {
        if (listener == null) {
            BCLLog.e( "getAlarmTypes:listener == null");
            return;
        }
        // Resolved by route path on each call. If navigation returns null, the listener gets
        // onFailure with an empty Throwable instead of a result.
        IAlarmService iAlarmService = (IAlarmService) ARouter.getInstance().build("/hydrology_alarm/AlarmServiceImpl").navigation();
        if (iAlarmService != null) {
            iAlarmService.getAlarmType(context, listener);
        } else {
            listener.onFailure(new Throwable());
        }
    }

    public int getListPageSize() {
        return listPageSize;
    }

    /**
     * 获取研判列表
     */
    public void getJudgementList(Context context, String stationAlarmTypeId, String alarmMissionStatus,String startTime, String endTime, int currentPage, NetCallback<BaseBean<ArrayList<HJAlarmJudgement>>> callback){
        // With no callback, the call is logged and no request is made.
        if (callback == null) {
            BCLLog.e( "getJudgementList:callback == null");
            return;
        }
        String baseUrl = AKAuthManager.getInstance().getBaseUrl();
        String url = baseUrl+ "/pangu/sl/alarmMission/v4.5.1/mission/queryByPage";
        Map<String, Object> params = new HashMap<>();
        // A non-empty type id is wrapped in a one-element list. When the id is empty, the key is
        // left out so the query is not narrowed by type.
        if (!TextUtils.isEmpty(stationAlarmTypeId)) {
            List<String> stationAlarmTypeIdList = new ArrayList<>();
            stationAlarmTypeIdList.add(stationAlarmTypeId);
            params.put("stationAlarmTypeIdList", stationAlarmTypeIdList);
        }
        //查询类型
        params.put("searchType", 1);
        if (!TextUtils.isEmpty(alarmMissionStatus)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric status, before any
            // request is sent.
            params.put("alarmMissionStatus", Integer.parseInt(alarmMissionStatus));
        }
        // Empty start or end times are left out, so the range stays open on that side.
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        // Sent unchanged, so callers must use the page numbering the server expects.
        params.put("currentPage", currentPage);
        params.put("pageSize", listPageSize);
        //组织id
        params.put("orgId", DEFAULT_ORGID);
        //是否要分页
        params.put("isNeedPage", true);
        // The last argument is this model, as BaseModelContract's tool requires.
        tool.doPostByJsonType(url, AKUserUtils.getDynamicHeader(context), params, new MyHttpCallback<BaseBean<ArrayList<HJAlarmJudgement>>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures, null bodies and HTTP errors all report -1, so callers cannot
                // tell them apart.
                if(callback != null){
                    callback.onFailed(-1);
                }
            }
            @Override
            public void onSuccess(Response response, BaseBean<ArrayList<HJAlarmJudgement>> bean) {
                if (callback == null) {
                    return;
                }
                // Only a null bean counts as failure here; the statusCode inside the bean is
                // checked by the presenter.
                if(bean != null){
                    callback.onSuccessed(bean);
                }else{
                    callback.onFailed(-1);
                }
            }
            @Override
            public void onError(Response response, int errorCode) {
                if(callback != null){
                    callback.onFailed(-1);
                }
            }
        },this);
    }

    /**
     * 获取研判数量
     */
    public void getAlarmJudgementUnhandledCount(Context context, HCBaseResponseListener listener){
        // A null listener ends the call before any request is made.
        if (listener == null) {
            return;
        }
        String baseUrl = AKAuthManager.getInstance().getBaseUrl();
        String url = baseUrl+ "/pangu/sl/alarmMission/v4.5.1/mission/queryCountByPage";
        Map<String, Object> params = new HashMap<>();
        // The empty params map means the count is not narrowed by type, status or time.
        tool.doPostByJsonType(url, AKUserUtils.getDynamicHeader(context), params, new MyHttpCallback<BaseBean<Integer>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }
            @Override
            public void onFailure(Call call, IOException e) {
                if(listener != null){
                    // Both failure paths wrap the code as a Throwable whose message is "-1".
                    listener.onFailure(new Throwable("-1"));
                }
            }

            @Override
            public void onSuccess(Response response, BaseBean<Integer> bean) {
                // Passes the HTTP status code together with the whole bean. If response is null,
                // neither listener method is called.
                if (listener != null && response != null) {
                    listener.onSuccess(response.code(), bean);
                }
            }

            @Override
            public void onError(Response response, int errorCode) {
                if(listener != null){
                    listener.onFailure(new Throwable("-1"));
                }
            }
        },this);
    }

}
