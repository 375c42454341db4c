/*
 * Sends the network requests behind the disposal-result screen: committing the HANDLE step of an
 * inspection workflow, fetching the inspection media configuration, and batch-uploading pictures
 * or videos. Each method builds its URL from AKAuthManager's base URL, puts the token in a header
 * and sends through the base class's tool. An anonymous MyHttpCallback maps transport failures,
 * error responses and, where checked, null bodies to onFailed(-1), and otherwise passes the
 * BaseBean to onSuccessed. The three calls share no state.
 */
package com.mobile.widget.widget_inspection.business.resultentry.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.BaseModelContract;
import com.mobile.cbgnetwork.MyHttpCallback;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.widget.widget_inspection.bean.IKFileResultBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionConfigBean;
import com.mobile.widget.widget_inspection.bean.IKReportProcessBean;
import com.mobile.widget.widget_inspection.bean.InspectionProcessParam;
import com.mobile.widget.widget_inspection.business.resultentry.contract.IKHandleResultEntryContract;

import java.io.IOException;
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

/**
 * 任务流程处置提交结果
 */
public class IKHandleResultEntryModel extends BaseModelContract implements IKHandleResultEntryContract.IKHandleResultEntryModel {

    @Override
    public void onClickCommit(String token, String userId, IKReportProcessBean processBean, final NetCallback<BaseBean<Object>> callback) {
        // With an empty token nothing is sent and the callback reports a failure.
        if (TextUtils.isEmpty(token)) {
            callback.onFailed(-1);
            return;
        }
        // processBean and its InspectionProcessParam must not be null, since both are dereferenced
        // below without a check.
        InspectionProcessParam inspectionProcessParam = processBean.getInspectionProcessParam();
        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/inspection/handleProcess";
        // The body is an envelope holding payload and sysId; the payload carries the workflow step
        // fields.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonPayload = new JSONObject();
        try {
            jsonPayload.put("sInstanceId", inspectionProcessParam.getsInstanceId());
            // nodeId is always HANDLE and extendValue.HANDLE_FLAG is always 2 for every commit
            // made here.
            jsonPayload.put("nodeId", "HANDLE");
            jsonPayload.put("userId", userId);
            jsonPayload.put("sComment", inspectionProcessParam.getsComment());
            JSONObject extendValue = new JSONObject();
            extendValue.put("HANDLE_FLAG", 2);
            jsonPayload.put("extendValue", extendValue);

            JSONObject inspection = new JSONObject();
            inspection.put("sId", inspectionProcessParam.getsId());
            // status is always 2; handleResult is 1 when isResultState() is true and 0 otherwise,
            // so a false result state sends handleResult 0.
            inspection.put("status", 2);
            if (inspectionProcessParam.isResultState()) {
                inspection.put("handleResult", 1);
            } else {
                inspection.put("handleResult", 0);
            }
            jsonPayload.put("inspection", inspection);
            JSONArray resourceList = new JSONArray();
            ArrayList<IKReportProcessBean.ResourceBean> listBeans = processBean.getResourceList();
            // A null or empty list still sends resourceList as an empty array; the key is never
            // left out.
            if (null != listBeans && listBeans.size() > 0) {
                // Each ResourceBean is copied field by field under the same names as its getters.
                for (int i = 0; i < listBeans.size(); i++) {
                    JSONObject resource = new JSONObject();
                    resource.put("sResourceUrl", listBeans.get(i).getsResourceUrl());
                    resource.put("sType", listBeans.get(i).getsType());
                    resource.put("iNodeType", listBeans.get(i).getiNodeType());
                    resource.put("sName", listBeans.get(i).getsName());
                    resource.put("sCreateUser", listBeans.get(i).getsCreateUser());
                    resourceList.put(resource);
                }
            }
            jsonPayload.put("resourceList", resourceList);
            jsonPayload.put("sTaskId", inspectionProcessParam.getsTaskId());
            JSONArray sUser = new JSONArray();
            // nextUsers is a one-element array holding only the apply user id.
            sUser.put(inspectionProcessParam.getApplyUserId());  //巡检申请人
            jsonPayload.put("nextUsers", sUser);
            jsonObject.put("payload", jsonPayload);
            jsonObject.put("sysId", "MIDDLE_GROUND");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> mHeaders = new HashMap<>();
        mHeaders.put("token",token);
        // Both transport and HTTP error paths become onFailed(-1), so the caller cannot tell them
        // apart; on success tBaseBean goes to onSuccessed as received, with no null check here.
        tool.doPostByJsonType(url, mHeaders, jsonObject.toString(), new MyHttpCallback<BaseBean<Object>>(){

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<Object> tBaseBean) {
                callback.onSuccessed(tBaseBean);
            }

            @Override
            public void onError(Response response, int errorCode) {
                callback.onFailed(-1);
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        }, this);
    }

    @Override
    public void queryInspectionInfo(String token, String id, int version, final NetCallback<BaseBean<IKInspectionConfigBean>> callback) {
        // Bad input returns without calling the callback, so the caller gets neither success nor
        // failure; id and version only gate the call and are not put in the request.
        if(TextUtils.isEmpty(token) || TextUtils.isEmpty(id) || version<0){
            return;
        }

        // The t parameter takes the current milliseconds, so each request URL is distinct.
        String url = AKAuthManager.getInstance().getBaseUrl()+"/pangu/inspectionConfig/queryInspectionInfo"+"?t="+System.currentTimeMillis();
        Map<String,Object> mParams = new HashMap<>();
        mParams.put("sysId","MIDDLE_GROUND");

        Map<String,String> mPayload = new HashMap<>();
        // The payload always asks for the inspectionConfig key on the Easy7 platform; nothing in
        // it depends on the arguments.
        mPayload.put("key","inspectionConfig");
        mPayload.put("platform","Easy7");
        mParams.put("payload",mPayload);

        Map<String,String> mHeaders = new HashMap<>();
        mHeaders.put("token",token);

        tool.doPostByJsonType(url,mHeaders,mParams,new MyHttpCallback<BaseBean<IKInspectionConfigBean>>(){

            @Override
            public void onFailure(Call call, IOException e)
            {
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<IKInspectionConfigBean> hcBaseBean)
            {
                if(hcBaseBean!=null)
                {
                    IKInspectionConfigBean configBean = hcBaseBean.getContent();
                    if(configBean!=null)
                    {
                        // params is a JSON string whose eight limits are copied onto the bean's
                        // typed setters. optInt gives 0 for a missing or non-numeric key, so
                        // params of {"imgMax":9} set imgMax to 9 and leave imgMin and all video
                        // limits at 0.
                        String params = configBean.getParams();
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            configBean.setImgMin(jsonObject.optInt("imgMin"));
                            configBean.setImgMax(jsonObject.optInt("imgMax"));
                            configBean.setvMinLength(jsonObject.optInt("vMinLength"));
                            configBean.setvMaxLength(jsonObject.optInt("vMaxLength"));
                            configBean.setvMinNum(jsonObject.optInt("vMinNum"));
                            configBean.setvMaxNum(jsonObject.optInt("vMaxNum"));
                            configBean.setvMinSize(jsonObject.optInt("vMinSize"));
                            configBean.setvMaxSize(jsonObject.optInt("vMaxSize"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Success is reported whenever the BaseBean is non-null, even if its content
                    // is null.
                    callback.onSuccessed(hcBaseBean);
                }
                else
                {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onError(Response response, int errorCode)
            {
                callback.onFailed(-1);
            }

            @Override
            public void onBeforeRequest(Request request)
            {}
        },this);
    }

    @Override
    public void uploadInspectionFiles(AKUser user, boolean isPicture, List<String> files, final NetCallback<BaseBean<ArrayList<IKFileResultBean>>> callback)
    {
        String url = AKAuthManager.getInstance().getBaseUrl()+"/pangu/fileStorage/batchUpload";
        Map<String,Object> mParams = new HashMap<>();
        // isPicture chooses between the image and video storage services; every other form field
        // is the same for both.
        if(isPicture){
            mParams.put("serviceId", "inspection_image_storage");
        }else{
            mParams.put("serviceId", "inspection_video_storage");
        }
        // time is the current time as formatted by TimeUtils.getNowString, and isCompress is
        // always false.
        mParams.put("time", TimeUtils.getNowString());
        mParams.put("storageFlag", "commonSpaceFlag");
        mParams.put("isCompress",false);

        Map<String,String> mHeaders = new HashMap<>();
        // user must not be null, and unlike the other two methods this one does not check the
        // token for emptiness before sending.
        mHeaders.put("token", user.getToken());
        tool.uploadFiles(files,url,mHeaders,mParams,new MyHttpCallback<BaseBean<ArrayList<IKFileResultBean>>>(){

            @Override
            public void onFailure(Call call, IOException e)
            {
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<ArrayList<IKFileResultBean>> hcBaseBean)
            {
                // A null body on an otherwise successful response is reported as onFailed(-1).
                if(null != hcBaseBean){
                    callback.onSuccessed(hcBaseBean);
                }else{
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onError(Response response, int errorCode)
            {
                callback.onFailed(-1);
            }

            @Override
            public void onBeforeRequest(Request request)
            {

            }
        },this);
    }
}
