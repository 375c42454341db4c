/*
 * Sends the three network requests behind the alarm judgement detail screen: loading one alarm
 * mission's judgement record, loading the list of alarm mission levels, and submitting a
 * judgement. Each method follows the same path. It builds a URL from the auth manager's base URL
 * and a fixed path, puts its arguments into a parameter map, takes headers from the user
 * utilities, and posts the map as JSON through the inherited tool field. Its anonymous callback
 * turns every transport failure, HTTP error and null bean into onFailed(-1). The caller therefore
 * sees a single failure code and must check the server status inside any bean it receives.
 */
package com.example.hydrology_judgement.business.detail.model;

import android.content.Context;

import com.example.hydrology_judgement.business.bean.HJAlarmJudgement;
import com.example.hydrology_judgement.business.bean.HJAlarmMissionLevel;
import com.example.hydrology_judgement.business.detail.contract.HJAlarmJudgementDetailContract;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.BaseModelContract;
import com.mobile.cbgnetwork.MyHttpCallback;
import com.mobile.cbgnetwork.NetCallback;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 报警研判详情Model
 */
public class HJAlarmJudgementDetailModel extends BaseModelContract implements HJAlarmJudgementDetailContract.Model {

    /**
     * 获取研判详情
     *
     * @param context
     * @param alarmMissionId  报警任务id
     * @param callback
     */
    @Override
    public void getJudgementDetail(Context context, String alarmMissionId, final NetCallback<BaseBean<HJAlarmJudgement>> callback) {
        // Without a callback the result would have nowhere to go, so no request is sent at all and
        // the miss is only logged.
        if (callback == null) {
            BCLLog.e("getJudgementDetail:callback == null");
            return;
        }
        // The alarm mission id passed in is the only body field of this request.
        String requestUrl = AKAuthManager.getInstance().getBaseUrl() + "/pangu/sl/alarmMission/v4.5.1/mission/queryStationJudgeById";
        Map<String, Object> params = new HashMap<>();

        params.put("alarmMissionId", alarmMissionId);

        // Headers are fetched from the context on every call rather than stored in the model.
        Map<String, String> headers = AKUserUtils.getDynamicHeader(context);

        // Each outcome below ends in at most one call on the callback: onSuccessed with the bean,
        // or onFailed with -1.
        tool.doPostByJsonType(requestUrl, headers, params, new MyHttpCallback<BaseBean<HJAlarmJudgement>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            // An IOException from the transport, such as a lost connection or a timeout, reaches
            // the caller only as -1. The exception itself is neither passed on nor logged.
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, BaseBean<HJAlarmJudgement> baseBean) {
                if (callback == null) {
                    return;
                }
                // A non-null bean is passed on even when its status code reports a server-side
                // error. The presenter decides success by comparing that code.
                if (baseBean != null) {
                    callback.onSuccessed(baseBean);
                } else {
                    callback.onFailed(-1);
                }
            }

            // The HTTP status code is dropped, so a 401 and a 500 both reach the caller as the
            // same -1.
            @Override
            public void onError(Response response, int httpcode) {
                if (callback != null) {
                    callback.onFailed(-1);
                }
            }
        }, this);
    }


    /**
     * 获取报警任务级别
     *
     * @param context
     * @param callback
     */
    @Override
    public void getJudgementAlarmMissionLevel(Context context, final NetCallback<BaseBean<ArrayList<HJAlarmMissionLevel>>> callback) {
        if (callback == null) {
            BCLLog.e("getJudgementAlarmMissionLevel:callback == null");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The dictionary endpoint serves many kinds of values, and this fixed sTag value selects
        // the alarm mission levels.
        params.put("sTag", "alarm_mission_level");
        String requestUrl = AKAuthManager.getInstance().getBaseUrl() + "/pangu/setting/dictController/getDictValuesByType";
        Map<String, String> headers = AKUserUtils.getDynamicHeader(context);

        // The body is expected as a bean that wraps an ArrayList of levels. Failure handling is
        // the same as in getJudgementDetail.
        tool.doPostByJsonType(requestUrl, headers, params, new MyHttpCallback<BaseBean<ArrayList<HJAlarmMissionLevel>>>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, BaseBean<ArrayList<HJAlarmMissionLevel>> baseBean) {
                if (callback == null) {
                    return;
                }
                if (baseBean != null) {
                    callback.onSuccessed(baseBean);
                } else {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onError(Response response, int httpcode) {
                if (callback != null) {
                    callback.onFailed(-1);
                }
            }
        }, this);
    }

    /**
     * 研判
     *
     * @param context
     * @param id          任务id
     * @param type        研判结果
     * @param reMark      现场情况
     * @param reName      响应措施
     * @param description 研判意见
     * @param callback
     */
    @Override
    public void judgement(Context context, String id, int type, String reMark, String reName, String description, final NetCallback<BaseBean> callback) {
        // The same guard as in the other requests: without a callback, nothing is posted.
        if (callback == null) {
            BCLLog.e("judgement:callback == null");
            return;
        }
        String requestUrl = AKAuthManager.getInstance().getBaseUrl() + "/pangu/sl/alarmMission/v4.5.1/mission/updateStatus";
        Map<String, Object> params = new HashMap<>();
        // reName, reMark and description go into the map unchecked, and type goes in as an int.
        // The presenter checks id, type and description before it calls this method.
        params.put("id", id);
        params.put("type", type);
        params.put("reName", reName);
        params.put("reMark", reMark);
        params.put("description", description);
        Map<String, String> headers = AKUserUtils.getDynamicHeader(context);

        // A raw BaseBean is enough here, because the caller uses only the status code and the
        // message, not typed content.
        tool.doPostByJsonType(requestUrl, headers, params, new MyHttpCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if (callback == null) {
                    return;
                }
                if (baseBean != null) {
                    callback.onSuccessed(baseBean);
                } else {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onError(Response response, int httpcode) {
                if (callback != null) {
                    callback.onFailed(-1);
                }
            }
        }, this);
    }

}
