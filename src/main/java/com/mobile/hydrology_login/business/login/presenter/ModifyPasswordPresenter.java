/*
 * Drives the change-password screen: it loads the server's password rule, checks input against it
 * and submits the change, passing results to the view. Set the token and user name through the
 * setters before calling queryPasswordRule or modifyPassword, because both pass them unchanged to
 * the model. A successful rule query replaces the default regex that checkPassword uses. Until
 * that response arrives, or if it fails, the built-in pattern stays.
 */
package com.mobile.hydrology_login.business.login.presenter;

import android.text.TextUtils;

import com.mobile.cbgauthkit.authkit.AKConstant;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_login.R;
import com.mobile.hydrology_login.business.login.bean.PasswordRuleBean;
import com.mobile.hydrology_login.business.login.contract.ModifyPasswordContract;
import com.mobile.hydrology_login.business.login.model.ModifyPasswordModel;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyPasswordPresenter extends MvpBasePersenter implements ModifyPasswordContract.Presenter {
    private static final String TAG = "ModifyPasswordPresenter";

    /**
     * May be null, so every use below is null-checked first.
     */
    private ModifyPasswordContract.View mView;
    private ModifyPasswordModel model;
    /**
     * Requires no whitespace, at least six characters, a digit, an uppercase letter and a
     * lowercase letter; for example Abc123 matches, while abc123 fails for lack of an uppercase
     * letter.
     */
    private String passwordPattern = "^\\S*(?=\\S{6,18})(?=\\S*\\d)(?=\\S*[A-Z])(?=\\S*[a-z])\\S*$";//默认表达式
    private String token;
    private String userName;

    public ModifyPasswordPresenter(ModifyPasswordContract.View view) {
        super();
        this.mView = view;
        model = new ModifyPasswordModel();
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void queryPasswordRule() {
        if (model == null)
            return;
        final NetCallback callback = new NetCallback<BaseBean<List<PasswordRuleBean>>>() {

            @Override
            public void onSuccessed(BaseBean<List<PasswordRuleBean>> response) {
                // Only an OK status code counts; a body with any other code falls to the log
                // branch and the current pattern is kept.
                if (response != null && TextUtils.equals(response.getStatusCode(), AKConstant.API_COMMON_INF_OK)) {//接口返回成功
                    List<PasswordRuleBean> list = response.getContent();
                    if (list != null && list.size() > 0) {
                        // Only the first rule entry is used; any further entries are ignored.
                        PasswordRuleBean bean = list.get(0);
                        if (bean != null) {
                            String passwordPattern = bean.getValue();
                            // An empty value leaves both the current pattern and the tip text
                            // unchanged.
                            if (!TextUtils.isEmpty(passwordPattern)) {
                                // Any checkPassword call made before this assignment used the
                                // earlier pattern.
                                ModifyPasswordPresenter.this.passwordPattern = passwordPattern;
                                if (mView != null){
                                    mView.replacePasswordRuleTipText(bean.getSValue());
                                }
                            }
                        }
                    }else {
                        BCLLog.d(TAG, "content is empty!");
                    }
                } else {
                    BCLLog.d(TAG, "resp is null");
                }
            }

            @Override
            public void onFailed(int errorCode) {
                BCLLog.d(TAG, "queryPasswordRule onFailed : " + errorCode);
            }
        };
        model.queryPasswordRule(token, callback);
    }

    @Override
    public void modifyPassword(String oldPwd, String newPwd) {
        // Without a view there is nowhere to show progress or results, so no request is made.
        if (mView == null || model == null)
            return;
        mView.showMyProgressDialog();
        model.modifyPassword(token, userName, oldPwd, newPwd, new NetCallback<BaseBean<String>>() {
            @Override
            public void onSuccessed(BaseBean<String> response) {
                // The view may be gone by the time the response arrives; the dialog and the result
                // are then dropped.
                if (mView == null)
                    return;
                mView.hiddenProgressDialog();
                // A body with a non-OK status gets the same failure toast as a network error.
                if (response != null && TextUtils.equals(response.getStatusCode(), AKConstant.API_COMMON_INF_OK)) {//接口返回成功且密码修改成功
                    mView.modifySuccess();
                } else {
                    mView.showToast(R.string.hm_modify_password_fail);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                BCLLog.d(TAG, "modifyPassword onFailed : " + errorCode);
                if (mView != null) {
                    mView.hiddenProgressDialog();
                    mView.showToast(R.string.hm_modify_password_fail);
                }
            }
        });
    }

    @Override
    public boolean checkPassword(String password) {
        try {
            // Compiled on every call because the pattern can change after the rule query. An
            // invalid server pattern or a null password throws, and the method returns false.
            Pattern p = Pattern.compile(passwordPattern);
            Matcher m = p.matcher(password);
            return m.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
