/*
 * Sends the inspection list's network requests: a GET for dictionary values and JSON POSTs for
 * pending, finished and single-record pending workflow queries. Each POST reads the logged-in user
 * from the auth manager. Its body holds a fixed sysId plus a payload of user id, optional filters,
 * a fixed sort clause, pagination and group ids, and the user's token goes as a header. Module key
 * 2 sends pending and finished queries to a started-task endpoint, told apart only by isFinished.
 * Once a request is sent, a non-null parsed body goes to onSuccessed and every other outcome to
 * onFailed(-1).
 */
package com.mobile.widget.widget_inspection.business.inspectionlist.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.bean.StaffInfo;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.BaseModelContract;
import com.mobile.cbgnetwork.MyHttpCallback;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.widget.widget_inspection.bean.IKDictValueBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionRequestBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionResponseBean;
import com.mobile.widget.widget_inspection.business.inspectionlist.contract.IKInspectionListFragmentContract;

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
 * The request helper tool, used by every method here, is not declared in this class and comes from
 * the BaseModelContract hierarchy.
 */
public class IKInspectionListFragmentModel extends BaseModelContract implements IKInspectionListFragmentContract.IKInspectionListFragmentModel {

    @Override
    public void getDictValuesByTag(final String token, final String platformIp,int platformPort, final NetCallback<BaseBean<ArrayList<IKDictValueBean>>> callback) {
        // If the token or platform IP is empty, or the platform port is negative, the method
        // returns before any request and the callback is never invoked.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(platformIp)||platformPort<0) {
            return;
        }
        // Every request in this class builds its URL from the auth manager's base URL plus a fixed
        // path.
        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/setting/dictController/getDictValuesByTag";
        Map<String, String> urlParams = new HashMap<>();
        // The dictionary tag is fixed, so every call asks for the same value set; the token is
        // kept in a separate map from the URL parameters.
        urlParams.put("sTag", "XJSB_SBLX");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);

        tool.doGetByJsonType(url, map, urlParams, new MyHttpCallback<BaseBean<ArrayList<IKDictValueBean>>>() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(-1);
            }

            // Only a non-null parsed body counts as success; its own status or code fields are not
            // inspected here, so the caller must check them.
            @Override
            public void onSuccess(Response response, BaseBean<ArrayList<IKDictValueBean>> res) {
                if (res != null) {
                    callback.onSuccessed(res);
                } else {
                    callback.onFailed(-1);
                }
            }

            // The HTTP status code is dropped: transport failures, error responses and null bodies
            // all reach the caller as -1, so they cannot be told apart.
            @Override
            public void onError(Response response, int code) {
                callback.onFailed(-1);
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        }, this);
    }


    /**
     * 通过moduleKey判断调用待办或业务签入列表的接口
     * @param requestBean
     * @param callback
     */
    @Override
    public void queryWaitTask(IKInspectionRequestBean requestBean, final NetCallback<BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>>> callback) {
        // Without a logged-in user this returns before any request and never invokes the callback,
        // unlike queryWaitTaskCount, which reports -2 in that case.
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) {
            return;
        }

        int moduleKey = requestBean.getModuleKey();
        // Module key 2 goes to queryMyRequestTask with isFinished false; any other value,
        // including 0 or a negative, takes the pending-task endpoint below. queryMyDoneTask
        // applies the same test with isFinished true.
        if (moduleKey==2){
            //业务签入
            queryMyRequestTask(false,requestBean,callback);
            return;
        }else {
            String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/workflowSearch/queryWaitTask";
            // The body has the shape {sysId: MIDDLE_GROUND, payload: {sUserId, optional
            // dtStartTime, dtEndTime, sUploadType and taskKey, paramString, pagination: {pageSize,
            // pageNum}, groupIds}}, serialized once with toString below.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sysId", "MIDDLE_GROUND");
                JSONObject payLoadObject = new JSONObject();
                payLoadObject.put("sUserId", akUser.getUserId());
                String startTime = requestBean.getDtStartTime();
                // Null or empty filters are left out of the payload rather than sent as empty
                // strings; the same rule holds for each optional field in this class.
                if (!TextUtils.isEmpty(startTime)) {
                    payLoadObject.put("dtStartTime", startTime);
                }
                String endTime = requestBean.getDtEndTime();
                if (!TextUtils.isEmpty(endTime)) {
                    payLoadObject.put("dtEndTime", endTime);
                }
                String sUploadType = requestBean.getsUploadType();
                if (!TextUtils.isEmpty(sUploadType)) {
                    payLoadObject.put("sUploadType", sUploadType);
                }
                String taskKey = requestBean.getTaskKey();
                if (!TextUtils.isEmpty(taskKey)) {
                    payLoadObject.put("taskKey", requestBean.getTaskKey());
                }
                // Every list query in this class sends the same fixed sort clause, newest
                // DT_CREATE_TIME first, as the paramString value.
                payLoadObject.put("paramString", " ORDER BY DT_CREATE_TIME DESC");

                JSONObject pagerObject = new JSONObject();
                // Page size and number are copied from the request bean unchanged; no default or
                // range check is applied, so zero or negative values are sent as they are.
                pagerObject.put("pageSize", requestBean.getPageSize());
                pagerObject.put("pageNum", requestBean.getPageNum());
                payLoadObject.put("pagination", pagerObject);

                // groupIds is one array of the user's role ids followed by the structure ids of
                // the staff infos: roles [r1, r2] and one structure s1 give [r1, r2, s1]. If the
                // roles list is null the key is omitted entirely, even when staff infos exist.
                ArrayList<String> roles = AKUserUtils.getUserRoles(Utils.getApp());
                if (roles != null) {
                    JSONArray roleIdArray = new JSONArray();
                    for (int i = 0; i < roles.size(); i++) {
                        roleIdArray.put(roles.get(i));
                    }

                    // The staff list is iterated without a null check, so getStaffInfos must
                    // return a list whenever roles is non-null; an empty list adds nothing.
                    List<StaffInfo.StructureContent> staffInfoList = AKUserUtils.getStaffInfos(Utils.getApp());
                    for (int i = 0; i < staffInfoList.size(); i++) {
                        roleIdArray.put(staffInfoList.get(i).getStructureId());
                    }

                    payLoadObject.put("groupIds", roleIdArray);
                }

                jsonObject.put("payload", payLoadObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Map<String, String> headerMap = new HashMap<>();
            // The token travels as a header named token, while the user id travels in the body as
            // sUserId.
            headerMap.put("token", akUser.getToken());
            tool.doPostByJsonType(url, headerMap, jsonObject.toString(),
                    new MyHttpCallback<BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>>>() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            callback.onFailed(-1);
                        }

                        @Override
                        public void onSuccess(Response response, BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>> res) {
                            if (res != null) {
                                callback.onSuccessed(res);
                            } else {
                                callback.onFailed(-1);
                            }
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

    }


    /**
     * Asks the pending-task endpoint for a single record, with page 1 and size 1 and without date
     * or upload-type filters, and hands back an untyped BaseBean. It is not declared in the model
     * contract and, unlike the other methods, accepts a null callback, guarding every invocation.
     */
    public void queryWaitTaskCount(String taskKey, final NetCallback<BaseBean> callback) {
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        // A missing user is reported as -2, the only code other than -1 used in this class, so
        // callers can tell it from request failures.
        if (akUser == null) {
            if (callback != null) {
                callback.onFailed(-2);
            }
            return;
        }

        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/workflowSearch/queryWaitTask";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sysId", "MIDDLE_GROUND");
            JSONObject payLoadObject = new JSONObject();
            payLoadObject.put("sUserId", akUser.getUserId());
            if (!TextUtils.isEmpty(taskKey)) {
                payLoadObject.put("taskKey", taskKey);
            }
            payLoadObject.put("paramString", " ORDER BY DT_CREATE_TIME DESC");

            JSONObject pagerObject = new JSONObject();
            // Requests one record from the first page regardless of any paging state the caller
            // holds; no request bean is involved here.
            pagerObject.put("pageSize", 1);
            pagerObject.put("pageNum", 1);
            payLoadObject.put("pagination", pagerObject);

            // Group ids are assembled exactly as in queryWaitTask, so both requests carry the same
            // user and group scope.
            ArrayList<String> roles = AKUserUtils.getUserRoles(Utils.getApp());
            if (roles != null) {
                JSONArray roleIdArray = new JSONArray();
                for (int i = 0; i < roles.size(); i++) {
                    roleIdArray.put(roles.get(i));
                }

                List<StaffInfo.StructureContent> staffInfoList = AKUserUtils.getStaffInfos(Utils.getApp());
                for (int i = 0; i < staffInfoList.size(); i++) {
                    roleIdArray.put(staffInfoList.get(i).getStructureId());
                }

                payLoadObject.put("groupIds", roleIdArray);
            }

            jsonObject.put("payload", payLoadObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", akUser.getToken());
        tool.doPostByJsonType(url, headerMap, jsonObject.toString(),
                new MyHttpCallback<BaseBean>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Each callback method checks for null, so a caller may pass null to send
                        // the request and ignore the result.
                        if (callback != null) {
                            callback.onFailed(-1);
                        }
                    }

                    @Override
                    public void onSuccess(Response response, BaseBean res) {
                        if (callback != null) {
                            // A null parsed body is reported as -1, the same as a transport or
                            // HTTP failure.
                            if (res != null) {
                                callback.onSuccessed(res);
                            } else {
                                callback.onFailed(-1);
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int code) {
                        if (callback != null) {
                            callback.onFailed(-1);
                        }
                    }

                    @Override
                    public void onBeforeRequest(Request request) {

                    }
                }, this);
    }

    @Override
    public void queryMyDoneTask(IKInspectionRequestBean requestBean, final NetCallback<BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>>> callback) {
        // As in queryWaitTask, a missing user ends the call with no request and no callback.
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) {
            return;
        }

        int moduleKey = requestBean.getModuleKey();
        // Module key 2 reads finished items from the started-task endpoint via queryMyRequestTask
        // with isFinished true; other keys use the partake-task endpoint below.
        if (moduleKey==2){
            //业务签入
            queryMyRequestTask(true,requestBean,callback);
            return;
        }


        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/workflowSearch/queryMyPartakeTask";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sysId", "MIDDLE_GROUND");
            JSONObject payLoadObject = new JSONObject();
            payLoadObject.put("sUserId", akUser.getUserId());
            String startTime = requestBean.getDtStartTime();

            if (!TextUtils.isEmpty(startTime)) {
                payLoadObject.put("dtStartTime", startTime);
            }
            String endTime = requestBean.getDtEndTime();
            if (!TextUtils.isEmpty(endTime)) {
                payLoadObject.put("dtEndTime", endTime);
            }
            String sUploadType = requestBean.getsUploadType();
            if (!TextUtils.isEmpty(sUploadType)) {
                payLoadObject.put("sUploadType", sUploadType);
            }
            // The partake query always asks for finished items; apart from the endpoint path, this
            // flag is the only payload field not also sent by the pending query.
            payLoadObject.put("isFinished", true);
            String taskKey = requestBean.getTaskKey();
            if (!TextUtils.isEmpty(taskKey)) {
                payLoadObject.put("taskKey", requestBean.getTaskKey());
            }
            payLoadObject.put("paramString", " ORDER BY DT_CREATE_TIME DESC");

            JSONObject pagerObject = new JSONObject();
            pagerObject.put("pageSize", requestBean.getPageSize());
            pagerObject.put("pageNum", requestBean.getPageNum());
            payLoadObject.put("pagination", pagerObject);

            ArrayList<String> roles = AKUserUtils.getUserRoles(Utils.getApp());
            if (roles != null) {
                JSONArray roleIdArray = new JSONArray();
                for (int i = 0; i < roles.size(); i++) {
                    roleIdArray.put(roles.get(i));
                }

                List<StaffInfo.StructureContent> staffInfoList = AKUserUtils.getStaffInfos(Utils.getApp());
                for (int i = 0; i < staffInfoList.size(); i++) {
                    roleIdArray.put(staffInfoList.get(i).getStructureId());
                }

                payLoadObject.put("groupIds", roleIdArray);
            }

            jsonObject.put("payload", payLoadObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headerMap = new HashMap<>();
        // Like every POST here, the token is sent only as a header, never in the JSON body.
        headerMap.put("token", akUser.getToken());
        tool.doPostByJsonType(url, headerMap, jsonObject.toString(),
                new MyHttpCallback<BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>>>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onSuccess(Response response, BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>> res) {
                        if (res != null) {
                            callback.onSuccessed(res);
                        } else {
                            callback.onFailed(-1);
                        }
                    }

                    @Override
                    public void onError(Response response, int code) {
                        // The status code is dropped here as well; the caller only learns that the
                        // finished-list request failed.
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onBeforeRequest(Request request) {

                    }
                }, this);
    }

    /**
     * 查询业务签入列表(isFinished为false表示待办，为true表示已办)
     * @param requestBean
     * @param callback
     */
    private void queryMyRequestTask(boolean isFinished, IKInspectionRequestBean requestBean, final NetCallback<BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>>> callback){
        // The callers have already checked for a user, but this method reads the user again for
        // its own id and token and repeats the check, again returning without a callback.
        AKUser akUser = AKAuthManager.getInstance().getUserInfo();
        if (akUser == null) {
            return;
        }

        // Pending and finished module-2 lists share this started-task endpoint and differ only by
        // isFinished; unlike the other list queries, no taskKey is sent.
        String url = AKAuthManager.getInstance().getBaseUrl() + "/pangu/workflowSearch/queryMyStartedTask";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sysId", "MIDDLE_GROUND");
            JSONObject payLoadObject = new JSONObject();
            payLoadObject.put("sUserId", akUser.getUserId());
            String startTime = requestBean.getDtStartTime();
            if (!TextUtils.isEmpty(startTime)) {
                payLoadObject.put("dtStartTime", startTime);
            }
            String endTime = requestBean.getDtEndTime();
            if (!TextUtils.isEmpty(endTime)) {
                payLoadObject.put("dtEndTime", endTime);
            }
            String sUploadType = requestBean.getsUploadType();
            if (!TextUtils.isEmpty(sUploadType)) {
                payLoadObject.put("sUploadType", sUploadType);
            }
            // false for the pending path from queryWaitTask, true for the finished path from
            // queryMyDoneTask.
            payLoadObject.put("isFinished", isFinished);

            payLoadObject.put("paramString", " ORDER BY DT_CREATE_TIME DESC");

            JSONObject pagerObject = new JSONObject();
            pagerObject.put("pageSize", requestBean.getPageSize());
            pagerObject.put("pageNum", requestBean.getPageNum());
            payLoadObject.put("pagination", pagerObject);

            // groupIds is built the same way as in the other list queries: role ids first, then
            // structure ids, omitted when roles is null.
            ArrayList<String> roles = AKUserUtils.getUserRoles(Utils.getApp());
            if (roles != null) {
                JSONArray roleIdArray = new JSONArray();
                for (int i = 0; i < roles.size(); i++) {
                    roleIdArray.put(roles.get(i));
                }

                List<StaffInfo.StructureContent> staffInfoList = AKUserUtils.getStaffInfos(Utils.getApp());
                for (int i = 0; i < staffInfoList.size(); i++) {
                    roleIdArray.put(staffInfoList.get(i).getStructureId());
                }

                payLoadObject.put("groupIds", roleIdArray);
            }

            jsonObject.put("payload", payLoadObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", akUser.getToken());
        tool.doPostByJsonType(url, headerMap, jsonObject.toString(),
                new MyHttpCallback<BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>>>() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // All three failure paths below give -1, matching the other list queries,
                        // so callers need no special handling for module 2.
                        callback.onFailed(-1);
                    }

                    @Override
                    public void onSuccess(Response response, BaseBean<ArrayList<ArrayList<IKInspectionResponseBean>>> res) {
                        if (res != null) {
                            callback.onSuccessed(res);
                        } else {
                            callback.onFailed(-1);
                        }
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


}
