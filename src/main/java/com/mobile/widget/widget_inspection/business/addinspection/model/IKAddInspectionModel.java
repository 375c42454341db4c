/*
 * Client side of the inspection form's network work: it reads the form's limits configuration,
 * loads the device-type dictionary, uploads photo or video files, creates a new inspection record,
 * resubmits an existing one and fetches one record's detail. Every request targets the base URL
 * held by AKAuthManager, carries the caller's token in a "token" header, and goes through the
 * inherited tool helper with this model passed as the last argument. Each anonymous MyHttpCallback
 * maps the result onto the caller's NetCallback the same way: a non-null decoded bean goes to
 * onSuccessed, while a transport failure, an HTTP error or a null bean all become onFailed(-1).
 * The JSON bodies share one envelope, a fixed sysId of "MIDDLE_GROUND" plus a payload object. File
 * upload and record submission are separate calls, and the resource entries sent with a record
 * come from the entity the caller passes in.
 */
package com.mobile.widget.widget_inspection.business.addinspection.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.BaseModelContract;
import com.mobile.cbgnetwork.MyHttpCallback;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.widget.widget_inspection.bean.IKDictValueBean;
import com.mobile.widget.widget_inspection.bean.IKFileResultBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionConfigBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionDetailBean;
import com.mobile.widget.widget_inspection.business.addinspection.contract.IKAddInspectionContract;
import com.mobile.widget.widget_inspection.common.InspectionEnum;
import com.dranonix.bclloglibrary.core.BCLLog;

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
 * Holds no fields of its own, so no state is shared between calls and requests may run at the same
 * time; every method depends on the tool helper inherited from BaseModelContract.
 */
public class IKAddInspectionModel extends BaseModelContract implements IKAddInspectionContract.IKAddInspectionModel {


    /**
     * Posts a fixed key and platform to read the inspection configuration, then unpacks the
     * numeric limits that the server returns inside a JSON string before handing the bean to the
     * caller.
     */
    @Override
    public void queryInspectionInfo(String token, String platformIp, int platformPort, final NetCallback<BaseBean<IKInspectionConfigBean>> callback) {

        // On invalid input this returns without calling the callback, so the caller is never told
        // the request was skipped. platformIp and platformPort are only checked here and are not
        // sent to the server.
        if(TextUtils.isEmpty(token) || TextUtils.isEmpty(platformIp) || platformPort < 0){
            return;
        }

        // The t query value is the current epoch milliseconds, so calls made in different
        // milliseconds produce different URLs.
        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/inspectionConfig/queryInspectionInfo" + "?t=" + System.currentTimeMillis();

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("sysId", "MIDDLE_GROUND");
        Map<String, String> payloadMap = new HashMap<>();
        payloadMap.put("key", "inspectionConfig");
        payloadMap.put("platform", "Easy7");
        // The body is the Map form of the shared envelope, with payloadMap nested as the value of
        // the payload entry.
        paramMap.put("payload", payloadMap);

        // 请求头设置
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);

        tool.doPostByJsonType(url, headerMap, paramMap, new MyHttpCallback<BaseBean<IKInspectionConfigBean>>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException is discarded, and like every other failure path here it reports
                // -1, so the caller cannot tell a network failure from an empty response.
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<IKInspectionConfigBean> entityModel) {
                if (entityModel != null) {
                    IKInspectionConfigBean bean = entityModel.getContent();
                    if (bean != null) {
                        // params is itself a JSON document inside the content bean, and it is
                        // parsed here into typed fields on the same bean instance that is then
                        // passed to the callback.
                        String paramJson = bean.getParams();
                        try {
                            JSONObject json = new JSONObject(paramJson);
                            // optInt yields 0 when a key is absent or not numeric and converts
                            // numeric strings, so params of {"imgMin":1,"imgMax":"9"} give imgMin
                            // 1, imgMax 9 and 0 for all six video limits.
                            bean.setImgMin(json.optInt("imgMin"));
                            bean.setImgMax(json.optInt("imgMax"));
                            bean.setvMinLength(json.optInt("vMinLength"));
                            bean.setvMaxLength(json.optInt("vMaxLength"));
                            bean.setvMinNum(json.optInt("vMinNum"));
                            bean.setvMaxNum(json.optInt("vMaxNum"));
                            bean.setvMinSize(json.optInt("vMinSize"));
                            bean.setvMaxSize(json.optInt("vMaxSize"));
                        } catch (JSONException e) {
                            // A malformed params string is only printed; the limit fields keep
                            // whatever values the bean already had, and the call still ends in
                            // onSuccessed below.
                            e.printStackTrace();
                        }
                    }
                    // Success here means only that a bean was decoded: a null content, a failed
                    // parse or any status field inside BaseBean still reaches onSuccessed.
                    callback.onSuccessed(entityModel);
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

    /**
     * Fetches the dictionary values for one fixed tag and passes the decoded list to the caller
     * without changing it.
     */
    @Override
    public void getDictValuesByTag(String token, String platformIp, int platformPort, final NetCallback<BaseBean<ArrayList<IKDictValueBean>>> callback) {
        // On invalid input this returns without calling the callback. platformIp and platformPort
        // are not sent; the dictionary tag below is always the same.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(platformIp) || platformPort < 0) {
            return;
        }

        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/setting/dictController/getDictValuesByTag";

        Map<String, String> paramMap = new HashMap<>();
        // sTag is the only request parameter, and it is handed to the GET helper as a map of
        // strings rather than as a JSON body.
        paramMap.put("sTag", "XJSB_SBLX");

        // 请求头设置
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);

        tool.doGetByJsonType(url, headerMap, paramMap, new MyHttpCallback<BaseBean<ArrayList<IKDictValueBean>>>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<ArrayList<IKDictValueBean>> entityModel) {
                if (entityModel != null) {
                    callback.onSuccessed(entityModel);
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

    /**
     * Uploads a batch of local files in one request and returns the server's per-file results;
     * user must be non-null because its token is read for the header, and no other input is
     * checked.
     */
    @Override
    public void uploadInspectionFiles(final AKUser user, boolean isSnapshootFile, List<String> files, final NetCallback<BaseBean<ArrayList<IKFileResultBean>>> callback) {
        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/fileStorage/batchUpload";
        Map<String, Object> map = new HashMap<>();
        // 指定上传图片还是视频

        if(isSnapshootFile){
            // 图片
            map.put("serviceId", "inspection_image_storage");
        }else{
            // 视频
            map.put("serviceId", "inspection_video_storage");
        }

        // The upload time is sent as a string in TimeUtils' default pattern, taken from the device
        // clock at the moment the request is built.
        map.put("time", TimeUtils.getNowString());
        map.put("storageFlag", "commonSpaceFlag");
        map.put("isCompress", false); // 是否要压缩
        // 请求头
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", user.getToken());

        tool.uploadFiles(files, url, headerMap, map, new MyHttpCallback<BaseBean<ArrayList<IKFileResultBean>>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The caller is notified before the log line is written, so anything the callback
                // throws skips the log.
                callback.onFailed(-1);
                BCLLog.d("上传文件失败 onFailure：" + e.getMessage());
            }

            @Override
            public void onSuccess(Response response, BaseBean<ArrayList<IKFileResultBean>> fileBaseBean) {
                if (fileBaseBean != null) {
                    BCLLog.d("上传文件请求成功");
                    callback.onSuccessed(fileBaseBean);
                } else {
                    callback.onFailed(-1);
                    BCLLog.d("上传文件失败 onFailure：fileBaseBean == null");
                }
            }

            @Override
            public void onError(Response response, int errorCode) {
                callback.onFailed(-1);
                BCLLog.d("上传文件失败 onError：" + errorCode);
            }
        }, this);
    }

    /**
     * Creates a new inspection record from the user and entity; a null user returns silently
     * without calling the callback, while entity and entity.getInspection() must be non-null
     * because they are dereferenced for each field.
     */
    @Override
    public void addInspectionInfo(AKUser mUser, IKInspectionBean entity, final NetCallback<BaseBean<String>> callback) {
        if (mUser == null) {
            return;
        }

        String url = AKAuthManager.getInstance().getBaseUrl()  + "/pangu/inspection/addInspectionInfo";

        JSONObject jsonParams = new JSONObject();

        // Any JSONException thrown by a put is only printed, and the request below still sends
        // whatever part of jsonParams was built before it.
        try {
            jsonParams.put("sysId", "MIDDLE_GROUND");

            JSONObject payloadObject = new JSONObject();

            JSONObject inspectionObject = new JSONObject();

            inspectionObject.put("uploadPerson", mUser.getUserName());
            inspectionObject.put("sUploadPersonId", mUser.getUserId());
            inspectionObject.put("uploadPosition", entity.getInspection().getUploadPosition()); // 设备位置
            inspectionObject.put("description", entity.getInspection().getDescription()); // 巡检描述
            inspectionObject.put("uploadType", entity.getInspection().getUploadType()); // 巡检类型
            // A new record is always submitted with status 0, whatever status the entity carries.
            inspectionObject.put("status", 0);
            inspectionObject.put("lnt", entity.getInspection().getLnt());
            inspectionObject.put("lat", entity.getInspection().getLat());
            inspectionObject.put("contact", entity.getInspection().getContact());
            inspectionObject.put("contactPhone", entity.getInspection().getContactPhone());

            JSONArray resourceArray = new JSONArray();

            ArrayList<IKInspectionBean.ResourceBean> resourceList = entity.getResourceList();
            // A null or empty resource list still produces an empty resourceList array in the
            // payload rather than leaving the key out.
            if (resourceList != null && resourceList.size() > 0) {
                for (int i = 0; i < resourceList.size(); i++) {
                    JSONObject jsonResource = new JSONObject();
                    jsonResource.put("sResourceUrl", resourceList.get(i).getsResourceUrl());
                    jsonResource.put("sType", resourceList.get(i).getsType());
                    jsonResource.put("iNodeType", resourceList.get(i).getiNodeType());
                    jsonResource.put("sName", resourceList.get(i).getsName());
                    jsonResource.put("sCreateUser", resourceList.get(i).getsCreateUser());
                    resourceArray.put(jsonResource);
                }
            }
            payloadObject.put("resourceList", resourceArray);

            payloadObject.put("inspection", inspectionObject);
            // extendValue is always sent as an empty object.
            JSONObject extendValueObject = new JSONObject();
            // 追加扩展字段
            payloadObject.put("extendValue", extendValueObject);
            jsonParams.put("payload", payloadObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", mUser.getToken());

        // Unlike queryInspectionInfo, the body is passed as an already serialized JSON string.
        tool.doPostByJsonType(url, headerMap, jsonParams.toString(), new MyHttpCallback<BaseBean<String>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<String> stringBaseBean) {
                if (stringBaseBean != null) {
                    callback.onSuccessed(stringBaseBean);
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

    /**
     * Resubmits an existing inspection by posting it to the process-handling endpoint with the
     * process instance id, the record id and the APPLY node id; user, entity,
     * entity.getInspection(), the resource list and every resource URL must be non-null, since
     * none of them is checked before use.
     */
    @Override
    public void replayInspection(AKUser user, String sInstanceId, String sUploadId, IKInspectionBean entity, final NetCallback<BaseBean<String>> callback) {
        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/inspection/handleProcess";

        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("sysId", "MIDDLE_GROUND");

            JSONObject payloadObject = new JSONObject();
            payloadObject.put("sInstanceId", sInstanceId);
            payloadObject.put("sUploadId", sUploadId);
            payloadObject.put("nodeId", InspectionEnum.InspectionTaskFlag.APPLY.getQueryFlagValue());
            payloadObject.put("userId", user.getUserId());

            // 追加扩展字段
            JSONObject extendValueObject = new JSONObject();
            payloadObject.put("extendValue", extendValueObject);

            // 巡检信息
            JSONObject inspectionObject = new JSONObject();

            // The record id is sent twice, as sUploadId in the payload and as sId inside the
            // inspection object.
            inspectionObject.put("sId", sUploadId);
            inspectionObject.put("status", InspectionEnum.InspectionFlag.TodoQuery.getQueryFlagValue());
            inspectionObject.put("uploadPerson", user.getUserName());
            inspectionObject.put("sUploadPersonId", user.getUserId());
            inspectionObject.put("uploadPosition", entity.getInspection().getUploadPosition()); // 设备位置
            inspectionObject.put("description", entity.getInspection().getDescription()); // 巡检描述
            inspectionObject.put("uploadType", entity.getInspection().getUploadType()); // 巡检类型
            inspectionObject.put("status", 0);
            inspectionObject.put("lnt", entity.getInspection().getLnt());
            inspectionObject.put("lat", entity.getInspection().getLat());
            inspectionObject.put("contact", entity.getInspection().getContact());
            inspectionObject.put("contactPhone", entity.getInspection().getContactPhone());

            JSONArray resourceArray = new JSONArray();

            // 附件列表
            ArrayList<IKInspectionBean.ResourceBean> resourceList = entity.getResourceList();
            // Unlike addInspectionInfo, there is no null or empty guard here: an empty list sends
            // an empty array, while a null list throws before any request is made.
            for (int i = 0; i < resourceList.size(); i++) {
                JSONObject jsonResource = new JSONObject();

                if(resourceList.get(i).getsResourceUrl().startsWith(String.format("%s/", AKAuthManager.getInstance().getBaseUrl()))){
                    jsonResource.put("sResourceUrl", "http://" + resourceList.get(i).getsResourceUrl().substring(String.format("%s/", AKAuthManager.getInstance().getBaseUrl()).length()));
                }
                else {
                    jsonResource.put("sResourceUrl", resourceList.get(i).getsResourceUrl());
                }

                jsonResource.put("sType", resourceList.get(i).getsType());
                jsonResource.put("iNodeType", resourceList.get(i).getiNodeType());
                jsonResource.put("sName", resourceList.get(i).getsName());
                jsonResource.put("sCreateUser", resourceList.get(i).getsCreateUser());
                resourceArray.put(jsonResource);
            }

            // Both keys are added after their contents are complete; because a JSON object has no
            // key order, the order of these two puts does not change the body.
            payloadObject.put("inspection", inspectionObject);
            payloadObject.put("resourceList", resourceArray);
            jsonParams.put("payload", payloadObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", user.getToken());
        tool.doPostByJsonType(url, headerMap, jsonParams.toString(), new MyHttpCallback<BaseBean<String>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<String> bean) {
                if (bean != null) {
                    callback.onSuccessed(bean);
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

    /**
     * 根据ID 来得到具体信息
     *
     * @param token    用户令牌
     * @param id       巡检记录的 ID
     * @param callback 异步任务回调
     */
    @Override
    public void getDetailByInspectionId(String token, String platformIp, int platformPort, String id, final NetCallback<BaseBean<IKInspectionDetailBean>> callback) {
        // Only token, platformIp and platformPort are validated; platformIp and platformPort are not
        // sent. The id is posted as given, including null or empty.
        if(TextUtils.isEmpty(token) || TextUtils.isEmpty(platformIp) || platformPort < 0){
            return;
        }

        // Posts the record id inside the shared envelope and returns the decoded detail bean
        // unchanged.
        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/inspection/getDetailByInspectionId";

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("sysId", "MIDDLE_GROUND");
            JSONObject payloadObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null id sends an empty
            // payload object, while an empty id is sent as an empty string.
            payloadObject.put("inspectionId", id);
            jsonParams.put("payload", payloadObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 请求头设置
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);

        tool.doPostByJsonType(url, headerMap, jsonParams.toString(), new MyHttpCallback<BaseBean<IKInspectionDetailBean>>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(-1);
            }

            @Override
            public void onSuccess(Response response, BaseBean<IKInspectionDetailBean> entityModel) {
                if (entityModel != null) {
                    callback.onSuccessed(entityModel);
                } else {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onError(Response response, int errorCode) {
                // As in the other methods, the HTTP errorCode is dropped and the caller only
                // receives -1.
                callback.onFailed(-1);
            }
        }, this);

    }

}
