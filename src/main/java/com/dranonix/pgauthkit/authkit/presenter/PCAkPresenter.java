/*
 * Drives the platform login for the view: it validates the user's address and credentials, asks
 * the platform for its system flag, logs in with that flag, then fetches the current login
 * information with the returned token. Each step runs as a callback from the model, with this
 * presenter passed as the listener, so the steps only happen in that order. The akUserInfo and
 * ptLoginInfo fields carry the caller's input across those asynchronous callbacks. Results reach
 * the view through toasts, loginSuccess or loginFail, and are also stored through AKUserInfoUtils
 * and LoginUtils.
 */
package com.dranonix.pgauthkit.authkit.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.pgauthkit.R;
import com.dranonix.pgauthkit.authkit.contract.PCAkContract;
import com.dranonix.pgauthkit.authkit.model.PCAkModel;
import com.dranonix.pgauthkit.bean.AKUserInfo;
import com.dranonix.pgauthkit.bean.LoginInfo;
import com.dranonix.pgauthkit.bean.MoudleBean;
import com.dranonix.pgauthkit.bean.RequestGetModules;
import com.dranonix.pgauthkit.bean.RequestLoginInfo;
import com.dranonix.pgauthkit.bean.ResponseGetModules;
import com.dranonix.pgauthkit.bean.ResponseSystemInfo;
import com.dranonix.pgauthkit.util.AKUserInfoUtils;
import com.dranonix.pgauthkit.util.LoginUtils;
import com.dranonix.pgauthkit.web_manager.AKWebMacro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PCAkPresenter extends MvpBasePersenter<PCAkContract.AkView>
        implements PCAkContract.AkPresenter, PCAkContract.AKlistener {

    /**
     * Created once with the presenter; the null checks before each model call only matter if this
     * field is cleared.
     */
    private PCAkContract.AkModel akModel = new PCAkModel();

    /**
     * Address and credentials from the latest loginPtWithPlatformIp call, read again by
     * getSystemSuccess and saveUserInfo when the model calls back.
     */
    private AKUserInfo akUserInfo;
    /**
     * Saved-server entry that loginSuccess marks in use and persists; it must be set before that
     * callback runs.
     */
    private LoginInfo ptLoginInfo;

    @Override
    protected void onExtras(Bundle args) {
        super.onExtras(args);
    }

    @Override
    public void loginPtWithPlatformIp(AKUserInfo info, LoginInfo loginInfo) {
        if (!checkUserInfo(info)) {
            if (getView() != null) {
                getView().showToast(R.string.pg_common_login_fail);
            }
            return;
        }
        if (akModel == null) {
            if (getView() != null) {
                getView().showToast(R.string.pg_common_login_fail);
            }
            return;
        }
        // Stored only after validation, so later callbacks never see input that failed
        // checkUserInfo.
        this.akUserInfo = info;
        this.ptLoginInfo = loginInfo;

        String url = "http://" + info.getPlatformIP().trim() + ":"
                + info.getPlatformPort() + "/pangu/appmanage/getSystemInfo";
        akModel.getSystemInfo(getContext(), url, this);
    }

    @Override
    public void getSystemSuccess(ResponseSystemInfo responseBody) {
        if (responseBody == null || responseBody.getContent() == null) {
            loginFaild(R.string.pg_common_login_fail);
            return;
        }
        // The system flag is published globally in AKWebMacro.SYSTEM_ID before logging in; an
        // empty flag stops the chain with a failure.
        if (!TextUtils.isEmpty(responseBody.getContent().getSysFlag())) {
            AKWebMacro.SYSTEM_ID = responseBody.getContent().getSysFlag();
        } else {
            loginFaild(R.string.pg_common_login_fail);
            return;
        }

        if (!checkUserInfo(akUserInfo)) {
            loginFaild(R.string.pg_common_login_fail);
            return;
        }

        if (akModel == null) {
            loginFaild(R.string.pg_common_login_fail);
            return;
        }

        String url = "http://" + akUserInfo.getPlatformIP().trim() + ":"
                + akUserInfo.getPlatformPort() + "/pangu/appmanage/login";

        // Login body pairs the fresh system flag with the stored user name and password.
        RequestLoginInfo requestLoginInfo = new RequestLoginInfo();
        requestLoginInfo.setSysId(responseBody.getContent().getSysFlag());
        requestLoginInfo.setUserName(akUserInfo.getUserName());
        requestLoginInfo.setPassword(akUserInfo.getPassword());

        akModel.loginPT(getContext(), url, requestLoginInfo, this);
    }

    /**
     * Valid means non-null with non-empty IP, password, user name and strName; the port is not
     * tested. When the check fails, it shows the failure toast itself.
     */
    private boolean checkUserInfo(AKUserInfo info) {
        if (info == null) {
            return false;
        }
        String platformIP = info.getPlatformIP();
        info.getPlatformPort();
        String password = info.getPassword();
        String userName = info.getUserName();
        String strName = info.getStrName();

        if (TextUtils.isEmpty(platformIP)
                || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(strName)) {
            if (getView() != null) {
                getView().showToast(R.string.pg_common_login_fail);
            }
            return false;
        }

        return true;
    }

    @Override
    public void loginSuccess() {
        // A type 0 entry gets a new random UUID as its id. Every saved entry is set not in use and
        // saved first, then this entry is appended in use, so only the newest entry is selected,
        // e.g. saved [A in use] becomes [A off, new on].
        ptLoginInfo.setUse(true);
        if (ptLoginInfo.getType() == 0) {
            ptLoginInfo.setId(UUID.randomUUID().toString());
        }
        List<LoginInfo> ptLoginInfos = LoginUtils.getAllPTLoginInfos(getContext());
        if (ptLoginInfos != null && ptLoginInfos.size() != 0) {
            for (LoginInfo loginInfo : ptLoginInfos) {
                loginInfo.setUse(false);
            }
            LoginUtils.savePTLoginInfos(ptLoginInfos, getContext());
            LoginUtils.addPTLoginInfo(ptLoginInfo, getContext());
        } else {
            LoginUtils.addPTLoginInfo(ptLoginInfo, getContext());
        }

        if (getView() != null) {
            getView().loginSuccess();
        }
    }

    @Override
    public void loginFaild(int resId) {
        // Each view call is guarded separately because the view may be detached while a request is
        // in flight.
        if (getView() != null) {
            getView().showToast(resId);
        }
        if (getView() != null) {
            getView().loginFail();
        }
    }

    @Override
    public void loginFaild(String msg) {
        if (getView() != null) {
            getView().showToast(msg);
        }
        if (getView() != null) {
            getView().loginFail();
        }
    }

    /**
     * 保存用的信息成功
     */
    @Override
    public void saveUserInfo(AKUserInfo responseBody) {
        // Copies the IP, port, password and strName held locally onto the server's user object
        // before storing it, so the stored record keeps the login input.
        if (getContext() != null) {
            if (akUserInfo != null) {
                responseBody.setPlatformIP(akUserInfo.getPlatformIP());
                responseBody.setPlatformPort(akUserInfo.getPlatformPort());
                responseBody.setPassword(akUserInfo.getPassword());
                responseBody.setStrName(akUserInfo.getStrName());
                AKUserInfoUtils.saveUserInfo(getContext(), responseBody);
            }
        }
        String serialToken = responseBody.getToken();
        // Built from the merged response, so unlike the earlier URLs the IP is not trimmed here.
        String url = "http://" + responseBody.getPlatformIP() + ":"
                + responseBody.getPlatformPort() + "/pangu/appmanage/getCurrentLoginInfo";

        RequestGetModules requestGetModules = new RequestGetModules();
        requestGetModules.setMethod(0);
        List<String> stringList = new ArrayList<>();
        stringList.add(null);
        requestGetModules.setMoudleIds(stringList);
        requestGetModules.setPlatformIp(responseBody.getPlatformIP());
        requestGetModules.setUserId(responseBody.getUserId());
        Map<String, String> heads = new HashMap<>();
        // Line breaks are stripped from the token because an HTTP header value cannot contain
        // them.
        heads.put("token", serialToken.replace("\n", ""));

        if (akModel != null) {
            akModel.getCurrentLoginInfo(getContext(), url, requestGetModules, heads, this);
        }
    }

    @Override
    public void saveModelInfo(Map<String, MoudleBean> mapdata) {
        if (mapdata != null && getContext() != null) {
            AKUserInfoUtils.putHashMapData(getContext(), mapdata);
        }
    }

    @Override
    public void updateUserDevInfo(ResponseGetModules.ContentBean.DevlistBean devlistBean) {
        if (getContext() != null && devlistBean != null) {
            // Reloads the stored user and overwrites only its CMS id, port and IP with the device
            // entry's values.
            AKUserInfo userInfo = AKUserInfoUtils.getUserInfo(getContext());
            if (userInfo != null) {
                userInfo.setCmsId(devlistBean.getId());
                userInfo.setCmsPort(devlistBean.getPort());
                userInfo.setCmsIP(devlistBean.getMiddlewareIp());
                AKUserInfoUtils.saveUserInfo(getContext(), userInfo);
            }
        }
    }
}
