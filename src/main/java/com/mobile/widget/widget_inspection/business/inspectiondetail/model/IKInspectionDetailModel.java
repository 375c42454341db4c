/*
 * Builds and sends three token-authenticated HTTP requests for the inspection detail screen: a GET
 * for dictionary values under a fixed tag, a POST for one inspection's detail, and a POST for the
 * workflow task history of a process. Each URL is the auth manager's base URL plus a fixed path,
 * and each request carries the caller's token in a "token" header. Each method wraps the caller's
 * NetCallback. Any transport failure, HTTP error or null parsed body becomes onFailed(-1), and
 * only a non-null body reaches onSuccessed. Checking the business status code inside that body is
 * left to the caller.
 */
package com.mobile.widget.widget_inspection.business.inspectiondetail.model;

import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.BaseModelContract;
import com.mobile.cbgnetwork.MyHttpCallback;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.widget.widget_inspection.bean.IKCirculationHistoryBean;
import com.mobile.widget.widget_inspection.bean.IKDictValueBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionDetailBean;
import com.mobile.widget.widget_inspection.business.inspectiondetail.contract.IKInspectionDetailContract;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IKInspectionDetailModel extends BaseModelContract implements IKInspectionDetailContract.IKInspectionDetailModel {

    @Override
    public void getDictValuesByTag(String token, final NetCallback<BaseBean<ArrayList<IKDictValueBean>>> callback) {
        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/setting/dictController/getDictValuesByTag";

        Map<String, String> paramsJSON = new HashMap<>();
        paramsJSON.put("sTag", "XJSB_SBLX");
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);

        tool.doGetByJsonType(url, headers, paramsJSON, new MyHttpCallback<BaseBean<ArrayList<IKDictValueBean>>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Every failure path reports -1, so callers cannot tell a network error from an
                // HTTP error or an empty body.
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<ArrayList<IKDictValueBean>> baseBean) {
                // A null parsed body is reported as a failure, so onSuccessed callers can
                // dereference baseBean without a null check.
                if (baseBean != null) {
                    callback.onSuccessed(baseBean);
                } else {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onError(Response response, int errorCode) {
                // The HTTP error code given here is discarded and replaced by -1.
                callback.onFailed(-1);
            }
        }, this);

    }

    @Override
    public void getDetailByInspectionId(String token, String inspectionId, final NetCallback<BaseBean<IKInspectionDetailBean>> callback) {
        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/inspection/getDetailByInspectionId";

        JSONObject paramsJSON = new JSONObject();
        try {
            paramsJSON.put("sysId", "MIDDLE_GROUND");
            JSONObject payload = new JSONObject();
            payload.put("inspectionId", inspectionId);
            paramsJSON.put("payload", payload);
        } catch (JSONException e) {
            // If building the body throws, the exception is only printed, and the request still
            // goes out with whatever fields were added before the throw.
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);

        tool.doPostByJsonType(url, headers, paramsJSON.toString(), new MyHttpCallback<BaseBean<IKInspectionDetailBean>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<IKInspectionDetailBean> baseBean) {
                if (baseBean != null) {
                    callback.onSuccessed(baseBean);
                } else {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onError(Response response, int errorCode) {
                callback.onFailed(-1);
            }
        }, this);
    }

    @Override
    public void queryHisTaskByProcessId(String token, String userId, String processId, final NetCallback<BaseBean<ArrayList<IKCirculationHistoryBean>>> callback) {
        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/workflowSearch/queryHisTaskByProcess";

        JSONObject paramsJSON = new JSONObject();
        try {
            paramsJSON.put("sysId", "MIDDLE_GROUND");
            JSONObject payload = new JSONObject();
            payload.put("sUserId", "");
            payload.put("sProcessId", processId);
            payload.put("isDesc", true);
            JSONObject pagination = new JSONObject();
            // The request asks only for page 1 with a page size of 1000, so at most the first 1000
            // entries are requested in one call.
            pagination.put("pageSize", 1000);
            pagination.put("pageNum", 1);
            payload.put("pagination", pagination);
            paramsJSON.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);

        tool.doPostByJsonType(url, headers, paramsJSON.toString(), new MyHttpCallback<BaseBean<ArrayList<IKCirculationHistoryBean>>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<ArrayList<IKCirculationHistoryBean>> baseBean) {
                if (baseBean != null) {
                    callback.onSuccessed(baseBean);
                } else {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onError(Response response, int errorCode) {
                callback.onFailed(-1);
            }
        }, this);
    }
}
