/*
 * Builds the JSON request that records an evaluation for an inspection, posts it with the user's
 * token in a header, and reports the outcome through the caller's NetCallback. An empty token
 * fails with -1 before any request is made. A transport failure, an error response or a null
 * parsed result are all reported as onFailed(-1), so the caller cannot tell these causes apart.
 * Any non-null parsed body reaches onSuccessed, even one whose status code signals an error, so
 * the caller must still check that status.
 */
package com.mobile.widget.widget_inspection.business.addevaluation.model;

import android.text.TextUtils;

import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.BaseModelContract;
import com.mobile.cbgnetwork.MyHttpCallback;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.widget.widget_inspection.business.addevaluation.contract.IKEvaluationContract;
import com.mobile.widget.widget_inspection.common.InspectionEnum;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IKEvaluationModel extends BaseModelContract implements IKEvaluationContract.IKEvaluationModel {

    @Override
    public void commitEvaluation(String token, String userId, String processId,String inspectionId,String summary, int rate,
                                 NetCallback<BaseBean<String>> callback) {
        // With no token nothing is sent and the callback reports a failure.
        if (TextUtils.isEmpty(token)){
            callback.onFailed(-1);
            return;
        }

        // The endpoint is appended to the auth manager's base URL each time this is called.
        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/inspection/handleProcess";

        // Request shape: a top-level sysId plus a payload holding the process instance, upload ID,
        // comment text, node ID, user ID, an empty extendValue and a nested inspection object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sysId", "MIDDLE_GROUND");
            JSONObject payloadJson = new JSONObject();
            payloadJson.put("sInstanceId",processId);
            payloadJson.put("sUploadId",inspectionId);
            payloadJson.put("sComment",summary);
            // The node ID is always the CHECK task flag's query value; callers have no way to
            // choose another step.
            payloadJson.put("nodeId", InspectionEnum.InspectionTaskFlag.CHECK.getQueryFlagValue());
            payloadJson.put("userId",userId);
            payloadJson.put("extendValue",new JSONObject());
            JSONObject inspectionJson = new JSONObject();
            // The nested object repeats the inspection ID, marks it with the FinishQuiry status
            // flag and carries the star rating as appraiseResult.
            inspectionJson.put("sId",inspectionId);
            inspectionJson.put("status",InspectionEnum.InspectionFlag.FinishQuiry.getQueryFlagValue());
            inspectionJson.put("appraiseResult",rate);
            payloadJson.put("inspection",inspectionJson);
            jsonObject.put("payload", payloadJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> header = new HashMap<>();
        header.put("token", token);

        tool.doPostByJsonType(url, header, jsonObject.toString(), new MyHttpCallback<BaseBean<String>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<String> result) {
                // A body that parsed to null counts as a failure; a non-null body is passed on
                // without checking its status code.
                if (result != null) {
                    callback.onSuccessed(result);
                } else {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onError(Response response, int errorCode) {
                callback.onFailed(-1);
            }
        },this);
    }
}
