/*
 * Builds and posts the JSON request that returns an inspection to its applicant, and passes the
 * outcome to a NetCallback. The token is checked first. A payload is then built whose nodeId and
 * extendValue flag depend on fromType, wrapped with a fixed sysId, and posted with the token as a
 * header. Every failure path reports the same code -1, so callers cannot tell them apart: an empty
 * token, a network error, an error response or a null parsed body.
 */
package com.mobile.widget.widget_inspection.business.inspectionback.model;

import android.text.TextUtils;

import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.BaseModelContract;
import com.mobile.cbgnetwork.MyHttpCallback;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.widget.widget_inspection.bean.InspectionProcessParam;
import com.mobile.widget.widget_inspection.business.inspectionback.contract.IKInspectionBackContract;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IKInspectionBackModel extends BaseModelContract implements IKInspectionBackContract.IKInspectionBackModel {
    @Override
    public void inspectionSend(String token, InspectionProcessParam inspectionProcessParam,
                               String userId, int fromType, NetCallback<BaseBean<String>> netCallback) {

        // An empty token reports -1 through netCallback and sends no request.
        if(TextUtils.isEmpty(token)){
            netCallback.onFailed(-1);
            return;
        }
        // Copied to a final local so the anonymous HTTP callback below can reach it.
        final NetCallback<BaseBean<String>> callback = netCallback;

        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/inspection/handleProcess";

        JSONObject requestJsonObject = new JSONObject();
        JSONObject payloadJsonObject = new JSONObject();

        try {
            // fromType 1 targets the DISPATCH node with DISPATCH_FLAG 0, and fromType 2 targets
            // the HANDLE node with HANDLE_FLAG 0. Apart from those values, both branches put the
            // same keys, including inspection status 3 and the same sTaskId.
            if (fromType == 1) {
                payloadJsonObject.put("sInstanceId", inspectionProcessParam.getsInstanceId());
                payloadJsonObject.put("nodeId", "DISPATCH");
                payloadJsonObject.put("userId", userId);
                payloadJsonObject.put("sComment", inspectionProcessParam.getsComment());

                JSONObject extendValueJsonObject = new JSONObject();
                extendValueJsonObject.put("DISPATCH_FLAG", 0);
                payloadJsonObject.put("extendValue", extendValueJsonObject);

                JSONObject inspectionJsonObject = new JSONObject();
                inspectionJsonObject.put("sId", inspectionProcessParam.getsId());
                inspectionJsonObject.put("status", 3);
                payloadJsonObject.put("inspection", inspectionJsonObject);
                payloadJsonObject.put("sTaskId", inspectionProcessParam.getsTaskId());

                //退回给发起人
                JSONArray nextUsersJsonArray = new JSONArray();

                // nextUsers is sent as a one-element JSON array holding the applicant's user id,
                // not as a plain string.
                nextUsersJsonArray.put(inspectionProcessParam.getApplyUserId());
                payloadJsonObject.put("nextUsers", nextUsersJsonArray);
                requestJsonObject.put("payload", payloadJsonObject);

            } else if (fromType == 2) {

                payloadJsonObject.put("sInstanceId", inspectionProcessParam.getsInstanceId());
                payloadJsonObject.put("nodeId", "HANDLE");
                payloadJsonObject.put("userId", userId);
                payloadJsonObject.put("sComment", inspectionProcessParam.getsComment());

                JSONObject extendValueJsonObject = new JSONObject();
                extendValueJsonObject.put("HANDLE_FLAG", 0);
                payloadJsonObject.put("extendValue", extendValueJsonObject);

                JSONObject inspectionJsonObject = new JSONObject();
                inspectionJsonObject.put("sId", inspectionProcessParam.getsId());
                inspectionJsonObject.put("status", 3);
                payloadJsonObject.put("inspection", inspectionJsonObject);
                payloadJsonObject.put("sTaskId", inspectionProcessParam.getsTaskId());

                //退回给发起人
                JSONArray nextUsersJsonArray = new JSONArray();

                nextUsersJsonArray.put(inspectionProcessParam.getApplyUserId());
                payloadJsonObject.put("nextUsers", nextUsersJsonArray);
                requestJsonObject.put("payload", payloadJsonObject);
            }

            // sysId sits at the top level beside payload, not inside it, e.g.
            // {"payload":{...},"sysId":"MIDDLE_GROUND"}.
            requestJsonObject.put("sysId", "MIDDLE_GROUND");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        // The token travels as a request header named token, not in the JSON body.
        headers.put("token", token);

        tool.doPostByJsonType(url, headers, requestJsonObject.toString(), new MyHttpCallback<BaseBean<String>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failures are reduced to -1, and the IOException itself is not
                // passed on.
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<String> stringBaseBean) {
                // A body that parsed to null counts as a failure. A non-null bean is handed over
                // as is, even when its status code reports an error, which leaves that check to
                // the caller.
                if (stringBaseBean != null) {
                    callback.onSuccessed(stringBaseBean);
                } else {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onError(Response response, int code) {
                // The HTTP error code is dropped here, since -1 is reported whatever the code is.
                callback.onFailed(-1);
            }
        }, this);
    }
}
