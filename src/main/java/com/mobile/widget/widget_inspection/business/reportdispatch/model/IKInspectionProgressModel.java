/*
 * Issues three requests: a paged user list, one user's extended info, and the inspection dispatch
 * itself. Each method reads the base URL from AKAuthManager, puts the token in a header, posts
 * JSON through the inherited tool and reports through the caller's NetCallback. Transport failures
 * and error responses become onFailed(-1). The dispatch body is a hand-built JSONObject and the
 * user-list body is a map. The extended-info reply is read as a raw string so that the entry keyed
 * by the person id can be pulled out of content.
 */
package com.mobile.widget.widget_inspection.business.reportdispatch.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.BaseModelContract;
import com.mobile.cbgnetwork.MyHttpCallback;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.cbgnetwork.StringCallback;
import com.mobile.widget.widget_inspection.bean.IKInspectionPersonBean;
import com.mobile.widget.widget_inspection.bean.IKPersonInfoBean;
import com.mobile.widget.widget_inspection.bean.InspectionProcessParam;
import com.mobile.widget.widget_inspection.business.reportdispatch.contract.IKInspectionProcessContract;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IKInspectionProgressModel extends BaseModelContract implements IKInspectionProcessContract.IKInspectionProcessModel {

    /**
     * Sent as the only extendIds entry in queryPhoneNumByPersonId.
     */
    private String KEY_EXTEND_PHONE = "a26a6f50d91b45959bf3df1becdc5f8c";

    @Override
    public void inspectionSend(String token, String userId, InspectionProcessParam inspectionProcessParam, IKInspectionPersonBean personBean, NetCallback<BaseBean<Object>> callback) {
        // An empty token reports -1 through the callback and sends no request.
        if (TextUtils.isEmpty(token)){
            callback.onFailed(-1);
            return;
        }
        String baseUrl = AKAuthManager.getInstance().getBaseUrl();

        String requestBaseUrl = baseUrl + "/pangu/inspection/handleProcess";

        // The body has payload and sysId at top level. payload carries the instance id, node,
        // user, comment and task id, an extendValue with DISPATCH_FLAG 1, and an inspection object
        // with status 1 and the handler fields taken from personBean.
        JSONObject jsonObject = new JSONObject();
        JSONObject payload = new JSONObject();

        try {
            payload.put("sInstanceId", inspectionProcessParam.getsInstanceId());
            payload.put("nodeId", "DISPATCH");
            payload.put("userId", userId);
            payload.put("sComment", inspectionProcessParam.getsComment());

            JSONObject extendValue = new JSONObject();
            extendValue.put("DISPATCH_FLAG", 1);
            payload.put("extendValue", extendValue);

            JSONObject inspectionBody = new JSONObject();
            inspectionBody.put("sId", inspectionProcessParam.getsId());
            inspectionBody.put("status", 1);
            inspectionBody.put("handlePersonId", personBean.getUserId());
            inspectionBody.put("handlePerson", personBean.getUserName());
            inspectionBody.put("handlePhone", personBean.getHandlePhone());

            payload.put("inspection", inspectionBody);

            payload.put("sTaskId", inspectionProcessParam.getsTaskId());


            jsonObject.put("payload", payload);
            jsonObject.put("sysId", "MIDDLE_GROUND");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // The parsed bean is passed on without being inspected, so callers must check it
        // themselves. Only transport failures and error responses become onFailed(-1), and
        // onError's code is not forwarded.
        tool.doPostByJsonType(requestBaseUrl, headerMap, jsonObject.toString(), new MyHttpCallback<BaseBean<Object>>() {

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<Object> objectBaseBean) {
                callback.onSuccessed(objectBaseBean);
            }

            @Override
            public void onError(Response response, int code) {
                callback.onFailed(-1);
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        }, this);
    }

    @Override
    public void queryPersonList(String token, int pageNum, NetCallback<BaseBean<List<IKInspectionPersonBean>>> callback) {

        // An empty token ends the call with no request and no callback.
        if (TextUtils.isEmpty(token)) return;
        final String baseUrl = AKAuthManager.getInstance().getBaseUrl();
        final String REQUEST_BASE_URL = baseUrl + "/pangu/auth/user/getAllUsers";

        //设置请求参数
        Map<String, Object> map = new HashMap<>();
        // Page size is fixed at 20 and pageNum is sent as currentPage; the platform flag comes
        // from AKAuthManager.
        map.put("pageSize", 20);
        map.put("currentPage", pageNum);
        map.put("sSysFlg", AKAuthManager.getInstance().getPlatformFlag());
        map.put("roleName", "");
        map.put("userName", "");
        map.put("authStr", "handle");
        map.put("resStr", "inspection_process");

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        tool.doPostByJsonType(REQUEST_BASE_URL, headerMap, map, new MyHttpCallback<BaseBean<List<IKInspectionPersonBean>>>() {

            @Override
            public void onFailure(Call call, IOException e) {
                //失败回调 -1
                callback.onFailed(-1);

            }

            @Override
            public void onSuccess(Response response, BaseBean<List<IKInspectionPersonBean>> listBaseBean) {
                callback.onSuccessed(listBaseBean);

            }

            @Override
            public void onError(Response response, int code) {
                //失败回调
                callback.onFailed(-1);
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        },this);
    }

    @Override
    public void queryPhoneNumByPersonId(String token, String personId, NetCallback<BaseBean<IKPersonInfoBean>> callback) {
        // As in queryPersonList, an empty token returns without calling back.
        if (TextUtils.isEmpty(token)) return;
        // The endpoint takes lists, so the single person id and the single extend key are each
        // wrapped in a one-element list.
        final ArrayList<String> excelStr = new ArrayList<>();
        excelStr.add(personId);
        final ArrayList<String> extendStr = new ArrayList<>();
        extendStr.add(KEY_EXTEND_PHONE);


        final String baseUrl = AKAuthManager.getInstance().getBaseUrl();
        final String REQUEST_BASE_URL = baseUrl + "/pangu/auth/authExportCtrl/exportUserExtendInfo";

        //设置请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("userIds", excelStr);
        map.put("extendIds", extendStr);
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // A StringCallback returns the raw body, which is parsed twice below: once by Gson into
        // the envelope and once by org.json to reach the per-person entry.
        tool.doPostByJsonTypeObj(REQUEST_BASE_URL, headerMap, map, new StringCallback() {

            @Override
            public void onFailure(Call call, IOException e) {
                //失败回调 -1
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, String s) {


                Type type = new TypeToken<BaseBean<IKPersonInfoBean>>() {
                }.getType();

                // The envelope keeps its other fields; only its content is replaced below when an
                // entry for personId is found.
                BaseBean<IKPersonInfoBean> baseBean1 = GsonUtils.fromJson(s, type);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject content = jsonObject.getJSONObject("content");
                    // If content has no key for personId, the envelope goes back as Gson parsed
                    // it.
                    if (!content.has(personId)) {
                        callback.onSuccessed(baseBean1);
                        return;
                    }
                    JSONArray asJsonArray = content.getJSONArray(personId);
                    // Only the first object of the array is used. For example, content
                    // {"u1":[{...},{...}]} with personId u1 yields the first object as the
                    // IKPersonInfoBean. An empty array falls through to onFailed(-1).
                    if (asJsonArray.length() > 0) {
                        JSONObject jsonObject1 = asJsonArray.getJSONObject(0);
                        Type type1 = new TypeToken<IKPersonInfoBean>() {
                        }.getType();
                        IKPersonInfoBean ikPersonInfoBean = GsonUtils.fromJson(jsonObject1.toString(), type1);
                        // A null result from Gson fails with -1 instead of returning the envelope.
                        if (ikPersonInfoBean != null) {
                            baseBean1.setContent(ikPersonInfoBean);
                            callback.onSuccessed(baseBean1);
                        } else {
                            callback.onFailed(-1);
                        }
                        return;
                    }
                } catch (JSONException e) {
                    // A missing or non-object content, or a non-array entry, throws JSONException
                    // and also ends in onFailed(-1) below.
                    e.printStackTrace();
                }
                //失败回调
                callback.onFailed(-1);
            }

            @Override
            public void onError(Response response, int i) {
                callback.onFailed(-1);

            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        },this);
    }
}
