/*
 * Runs three login-related requests through AKWebManagerImpl and turns each response into
 * AKlistener callbacks. getSystemInfo and getCurrentLoginInfo receive parsed beans, while loginPT
 * gets the raw body and reads its JSON itself. Every failure path calls loginFaild, mostly with
 * the generic pg_common_login_fail resource. loginPT ends with saveUserInfo. Only
 * getCurrentLoginInfo calls loginSuccess, after saveModelInfo and any updateUserDevInfo.
 */
package com.dranonix.pgauthkit.authkit.model;

import android.content.Context;
import android.text.TextUtils;

import com.dranonix.baselibrary.baseutil.LogUtil;
import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.pgauthkit.R;
import com.dranonix.pgauthkit.authkit.contract.PCAkContract;
import com.dranonix.pgauthkit.bean.AKUserInfo;
import com.dranonix.pgauthkit.bean.MoudleBean;
import com.dranonix.pgauthkit.bean.RequestGetModules;
import com.dranonix.pgauthkit.bean.RequestLoginInfo;
import com.dranonix.pgauthkit.bean.ResponseGetModules;
import com.dranonix.pgauthkit.bean.ResponseSystemInfo;
import com.dranonix.pgauthkit.web_manager.AKWebMacro;
import com.dranonix.pgauthkit.web_manager.AKWebManagerImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PCAkModel implements PCAkContract.AkModel {

    private static final String TAG = "AkModel";


    @Override
    public void getSystemInfo(Context context, String url, PCAkContract.AKlistener aKlistener) {
        // An empty url or a null context returns without calling the listener at all.
        if (TextUtils.isEmpty(url)||context==null){
            LogUtil.e(TAG, "TextUtils.isEmpty(url) || context == null");
            return;
        }
        AKWebManagerImpl.getSystemInfo(context, url, new RequestSateListener<ResponseSystemInfo>() {
            @Override
            public void onSuccess(int code, ResponseSystemInfo mResponse) {
                if (mResponse==null){
                    aKlistener.loginFaild(R.string.pg_common_login_fail);
                    return;
                }
                // A response counts only if it has content and a non-empty sysFlag, and this is
                // checked before the status code.
                if (mResponse.getContent()==null||TextUtils.isEmpty(mResponse.getContent().getSysFlag())){
                    aKlistener.loginFaild(R.string.pg_common_login_fail);
                    return;
                }
                String statusCode = mResponse.getStatusCode();
                // The status must equal API_COMMON_INF_OK. Any other value, or no value, is
                // reported as a failure.
                if (!TextUtils.isEmpty(statusCode)&&statusCode.equals(AKWebMacro.API_COMMON_INF_OK)){

                    aKlistener.getSystemSuccess(mResponse);
                }else {
                    aKlistener.loginFaild(R.string.pg_common_login_fail);
                }
            }

            @Override
            public void onFailure(Throwable exception) {
                aKlistener.loginFaild(R.string.pg_common_login_fail);
            }
        });
    }

    @Override
    public void loginPT(Context context, String requestAdress, RequestLoginInfo requestLoginInfo, PCAkContract.AKlistener aKlistener) {

        // Here bad input still reports a failure, and the listener is null-checked before each
        // call.
        if (context == null || requestLoginInfo == null) {
            if (aKlistener != null) {
                aKlistener.loginFaild(R.string.pg_common_login_fail);
            }
            return;
        }

        AKWebManagerImpl.loginPt(context, requestAdress, requestLoginInfo, new RequestSateListener<String>() {

            @Override
            public void onSuccess(int code, String mResponse) {
                if (TextUtils.isEmpty(mResponse)) {
                    if (aKlistener != null) {
                        aKlistener.loginFaild(R.string.pg_common_login_fail);
                    }
                    return;
                }
                // A malformed body is only printed. jb stays null, and the check below turns that
                // into the generic failure.
                JSONObject jb = null;
                try {
                    jb = new JSONObject(mResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jb == null) {
                    if (aKlistener != null) {
                        aKlistener.loginFaild(R.string.pg_common_login_fail);
                    }
                    return;
                }
                // The opt getters return null, an empty string or 0 for missing keys, so a partial
                // body does not throw here.
                JSONObject content = jb.optJSONObject("content");
                String statusCode = jb.optString("statusCode");
                String statusMessage = jb.optString("statusMessage");
                // Success needs the OK status and a content object. A field missing inside content
                // still yields an AKUserInfo, with an empty string or 0 for that field.
                if (!TextUtils.isEmpty(statusCode) && statusCode.equals(AKWebMacro.API_COMMON_INF_OK) && content != null) {
                    String id = content.optString("id");
                    String platformId = content.optString("platformId");
                    String userName = content.optString("userName");
                    String token = content.optString("token");
                    String jpushAlias = content.optString("jpushAlias");
                    int level = content.optInt("level");

                    AKUserInfo ak = new AKUserInfo();
                    ak.setUserId(id);
                    ak.setAlias(jpushAlias);
                    ak.setPlatformId(platformId);
                    ak.setUserName(userName);
                    ak.setLevel(level);
                    // Line breaks are removed from the token, so a token split over two lines as
                    // "ab" and "cd" is stored as "abcd".
                    ak.setToken(token.replace("\n", ""));
                    if (aKlistener != null) {
                        aKlistener.saveUserInfo(ak);
                    }

                } else {
                    // A non-OK status with an empty statusMessage reports the generic failure.
                    if (!TextUtils.isEmpty(statusMessage)) {
                        if (aKlistener != null) {
                            aKlistener.loginFaild(statusMessage);
                        }
                    } else if (aKlistener != null) {
                        aKlistener.loginFaild(R.string.pg_common_login_fail);
                    }
                }

            }

            @Override
            public void onFailure(Throwable exception) {
                if (aKlistener != null) {
                    aKlistener.loginFaild(R.string.pg_common_login_fail);
                }
            }
        });
    }

    @Override
    public void getCurrentLoginInfo(Context context, String requestAdress, RequestGetModules info, Map<String, String> header, PCAkContract.AKlistener aKlistener) {
        // The header map is required, along with the context, the address and the request body.
        if (context==null||TextUtils.isEmpty(requestAdress)|| info == null ||header==null) {
            aKlistener.loginFaild(R.string.pg_common_login_fail);
            return;
        }
        // The header map is passed as the last argument, after the listener.
        AKWebManagerImpl.getCurrentLoginInfo(context, requestAdress, info, new RequestSateListener<ResponseGetModules>() {
            @Override
            public void onSuccess(int code, ResponseGetModules mResponse) {
                // Only a missing status code fails here, because its value is not compared.
                // Success below depends on a non-empty module list.
                if (mResponse == null || mResponse.getStatusCode() == null) {
                    if (aKlistener != null) {
                        aKlistener.loginFaild(R.string.pg_common_login_fail);
                    }
                    return;
                }
                ResponseGetModules.ContentBean content = mResponse.getContent();
                if (content == null || content.getMoudleList() == null || content.getMoudleList().size() == 0) {
                    if (aKlistener != null) {
                        aKlistener.loginFaild(R.string.pg_common_login_fail);
                    }
                    return;
                }
                List<MoudleBean> moudleList = content.getMoudleList();
                Map<String, MoudleBean> mopdulemap = new HashMap<>();
                // Modules are keyed by plugin id, so when two share an id, the later one in the
                // list replaces the earlier.
                for (int i = 0; i < moudleList.size(); i++) {
                    MoudleBean moudleBean = moudleList.get(i);
                    mopdulemap.put(moudleBean.getPluginId(), moudleBean);
                }
                if (aKlistener != null) {
                    aKlistener.saveModelInfo(mopdulemap);
                    //缓存设备信息
                    List<ResponseGetModules.ContentBean.DevlistBean> devlist = content.getDevlist();

                    // Only the first device in the list is passed on. An empty or missing list
                    // skips updateUserDevInfo and still reaches loginSuccess.
                    if(devlist!=null&&devlist.size()>0){
                        ResponseGetModules.ContentBean.DevlistBean devlistBean = devlist.get(0);

                        aKlistener.updateUserDevInfo(devlistBean);
                    }
                    aKlistener.loginSuccess();

                }

            }

            @Override
            public void onFailure(Throwable exception) {
                if (aKlistener != null) {
                    aKlistener.loginFaild(R.string.pg_common_login_fail);
                }
            }
        },header);
    }
}
