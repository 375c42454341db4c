/*
 * Sends the two password requests, building each URL from the AKAuthManager base URL and sending
 * the caller's token as a header. The rule query is a GET of dictionary values tagged
 * PASSWORD_RULE. The change is a JSON POST of user name, old password and new password; both
 * passwords are RSA-encrypted with an embedded public key when the auth manager asks for
 * encryption. A non-null parsed body goes to the callback's onSuccessed whatever its status code.
 * Transport failure, an HTTP error, a null body or an encryption failure all become onFailed(-1).
 */
package com.mobile.hydrology_login.business.login.model;

import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.BaseModelContract;
import com.mobile.cbgnetwork.MyHttpCallback;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_login.business.login.bean.PasswordRuleBean;
import com.mobile.hydrology_login.business.login.contract.ModifyPasswordContract;
import com.dranonix.baselibrary.baseutil.BCLSecretTool;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ModifyPasswordModel extends BaseModelContract implements ModifyPasswordContract.Model {
    public static final String QUERY_INSPECTION_TYPE = "/pangu/setting/dictController/getDictValuesByTag";
    public static final String CHANGE_PASSWORD = "/pangu/auth/authCtrl/changePassword";

    private static final String TAG = "ModifyPasswordModel";
    @Override
    public void queryPasswordRule(String token, final NetCallback<BaseBean<List<PasswordRuleBean>>> callback) {
        // Without a callback the result could not be delivered, so no request is sent at all.
        if (callback == null)
            return;
        String url = AKAuthManager.getInstance().getBaseUrl() + QUERY_INSPECTION_TYPE;
        Map<String,String> param = new HashMap<>();
        // Selects the dictionary entries under the PASSWORD_RULE tag; the presenter reads only the
        // first entry returned.
        param.put("sTag", "PASSWORD_RULE");
        Map<String,String> headers = new HashMap<>();
        headers.put("token", token);
        tool.doGetByJsonType(url, headers,param, new MyHttpCallback<BaseBean<List<PasswordRuleBean>>>() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(-1);
                BCLLog.d(TAG, "queryPasswordRule fail : " + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(Response response, BaseBean<List<PasswordRuleBean>> responseBean) {
                // The server status code is not checked here, so a body with an error status still
                // reaches onSuccessed for the presenter to inspect.
                if (responseBean != null){
                    callback.onSuccessed(responseBean);
                }else {
                    callback.onFailed(-1);
                    BCLLog.d(TAG, "responseBean is null");
                }
            }

            @Override
            public void onError(Response response, int code) {
                // The HTTP code is only logged; callers always receive -1, so they cannot tell the
                // kinds of failure apart.
                callback.onFailed(-1);
                BCLLog.d(TAG, "queryPasswordRule fail : " + code);
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        },this);
    }

    @Override
    public void modifyPassword(String token, String userName, String oldPwd, String newPwd, final NetCallback<BaseBean<String>> callback) {
        if (callback == null)
            return;
        String url = AKAuthManager.getInstance().getBaseUrl() + CHANGE_PASSWORD;
        // Encryption is decided on each call by the auth manager; when it returns false the
        // passwords are posted as given.
        if (AKAuthManager.getInstance().needEncryption()){//如果需要加密
            try {
                // Each encrypted string replaces its parameter, so the body map below picks up the
                // encrypted form.
                oldPwd = BCLSecretTool.rsaEncryptToStringByPublicKey(oldPwd,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDUW7vAnY0JA1MYfNf7qOAyIfju9nOCZk6qdAZuwrfPR9G1Lpxn+UfkWok0CaeYn9HUshkQVoX+K6E8FTm4+6L9pGqLlC4k7V8bmHvdC2AXU8RiD2YN1p/EZ7Domza6aIlwjNeMBNPL7tlw6POmdP9EugFnLuFoKlB5NsbN23kbJwIDAQAB");
                newPwd = BCLSecretTool.rsaEncryptToStringByPublicKey(newPwd,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDUW7vAnY0JA1MYfNf7qOAyIfju9nOCZk6qdAZuwrfPR9G1Lpxn+UfkWok0CaeYn9HUshkQVoX+K6E8FTm4+6L9pGqLlC4k7V8bmHvdC2AXU8RiD2YN1p/EZ7Domza6aIlwjNeMBNPL7tlw6POmdP9EugFnLuFoKlB5NsbN23kbJwIDAQAB");
            } catch (Exception e) {
                e.printStackTrace();
                // If either encryption throws, the failure is reported and the return skips the
                // request, so a half-encrypted pair is never sent.
                callback.onFailed(-1);
                BCLLog.d(TAG, "modifyPassword encrypt fail : " + e.getLocalizedMessage());
                return;
            }
        }
        // Body fields for the JSON POST: the old password goes under password and the new one
        // under newPassword.
        Map<String,Object> param = new HashMap<>();
        param.put("sysId", "SL");
        param.put("userName",userName);
        param.put("password",oldPwd);
        param.put("newPassword",newPwd);
        Map<String,String> headers = new HashMap<>();
        headers.put("token", token);
        // Results map to the callback as in the rule query: a non-null body is a success whatever
        // its status, and everything else is -1.
        tool.doPostByJsonType(url, headers, param, new MyHttpCallback<BaseBean<String>>() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(-1);
                BCLLog.d(TAG, "queryPasswordRule fail : " + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess(Response response, BaseBean<String> responseBean) {
                if (responseBean != null){
                    callback.onSuccessed(responseBean);
                }else {
                    callback.onFailed(-1);
                    BCLLog.d(TAG, "responseBean is null");
                }
            }

            @Override
            public void onError(Response response, int code) {
                callback.onFailed(-1);
                BCLLog.d(TAG, "queryPasswordRule fail : " + code);
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        },this);
    }
}
