/*
 * Runs the same platform login chain as the presenter, but through static methods that report to a
 * caller-supplied LoginProvider listener instead of a view. logintPt fetches the system flag;
 * serverGetSystemSuccess sends the login; serverSaverInfo stores the user and requests the current
 * login information. Each step continues from an anonymous listener passed to the shared static
 * model. The static fields hold the model, the user info and the selected server entry between
 * those callbacks, so a new logintPt call replaces what an earlier one stored. Instance methods
 * read stored data and need init to have been called with a context.
 */
package com.dranonix.pgauthkit.authkit.view;

import android.content.Context;
import android.text.TextUtils;

import com.dranonix.pgauthkit.R;
import com.dranonix.pgauthkit.authkit.contract.PCAkContract;
import com.dranonix.pgauthkit.authkit.model.PCAkModel;
import com.dranonix.pgauthkit.bean.AKUserInfo;
import com.dranonix.pgauthkit.bean.LoginInfo;
import com.dranonix.pgauthkit.bean.LoginProvider;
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

public class PCAkUserService implements LoginProvider {

    /**
     * Set only by init; the getters return null until then.
     */
    private Context mContext;

    /**
     * Shared by every call and created on first use, so all logins go through one model.
     */
    private static PCAkModel akModel;

    /**
     * Written by logintPt and read later in serverSaverInfo to fill in the server's user object.
     */
    private static AKUserInfo mAkUserInfo;

    /**
     * Entry chosen by the caller; the final loginSuccess callback uses its type and server IP.
     */
    private static LoginInfo loginInfos;

    @Override
    public void init(Context context) {
        this.mContext = context;
    }


    @Override
    public AKUserInfo getAkUserInfo() {
        if (mContext == null) {
            return null;
        }
        return AKUserInfoUtils.getUserInfo(mContext);
    }


    @Override
    public List<LoginInfo> getAllLoginList() {
        if (mContext == null) {
            return null;
        }
        return LoginUtils.getAllPTLoginInfos(mContext);
    }


    @Override
    public void savePTLoginInfos(List<LoginInfo> infos) {
        // Passes mContext as it is, without the null check the other methods make.
        LoginUtils.savePTLoginInfos(infos, mContext);
    }

    @Override
    public HashMap<String, MoudleBean> getSuppotModels() {
        if (mContext == null) {
            return null;
        }
        return AKUserInfoUtils.getSuppotModels(mContext);
    }


    /**
     * Returns the first saved entry flagged in use, or null when none is flagged or nothing is
     * saved.
     */
    public static LoginInfo getCurrentSelectLoginInfo(Context context) {
        List<LoginInfo> ptLoginInfos = LoginUtils.getAllPTLoginInfos(context);
        if (ptLoginInfos != null) {
            for (LoginInfo ptLoginInfo : ptLoginInfos) {
                if (ptLoginInfo.isUse()) {
                    return ptLoginInfo;
                }
            }
        } else {
            return null;
        }
        return null;
    }


    /**
     * A false return means validation failed or the listener is null, and no request was sent.
     * True only means the system-info request was started; the outcome arrives later through
     * aKlistener.
     */
    public static boolean logintPt(final Context context, final AKUserInfo info, LoginInfo loginInfo,
                                   final AKlistener aKlistener) {

        if (!checkUserInfo(info)) {
            return false;
        }
        if (aKlistener == null) {
            return false;
        }

        loginInfos = loginInfo;

        mAkUserInfo = info;
        if (akModel == null) {
            akModel = new PCAkModel();

        }
        String url = "http://" + info.getPlatformIP().trim() + ":"
                + info.getPlatformPort() + "/pangu/appmanage/getSystemInfo";
        // At this stage only getSystemSuccess and the two failure callbacks are acted on; the
        // others are no-ops.
        akModel.getSystemInfo(context, url, new PCAkContract.AKlistener() {
            @Override
            public void getSystemSuccess(ResponseSystemInfo responseSystemInfo) {
                serverGetSystemSuccess(context, responseSystemInfo, aKlistener, info);
            }

            @Override
            public void saveUserInfo(AKUserInfo responseBody) {

            }


            @Override
            public void loginSuccess() {

            }

            @Override
            public void loginFaild(int resId) {
                // Reports the fixed login-failure string, whatever resId the model gave.
                aKlistener.loginFaild(R.string.pg_common_login_fail);
            }

            @Override
            public void loginFaild(String error) {
                aKlistener.loginFaild(error);
            }

            @Override
            public void saveModelInfo(Map<String, MoudleBean> modelInfoMap) {

            }

            @Override
            public void updateUserDevInfo(ResponseGetModules.ContentBean.DevlistBean devlistBean) {

            }
        });
        return true;
    }

    /**
     * The response must carry content with a non-empty system flag, which is published to
     * AKWebMacro.SYSTEM_ID before the login request is built. A missing response or flag fails
     * through the listener.
     */
    public static void serverGetSystemSuccess(Context context, ResponseSystemInfo responseSystemInfo, LoginProvider.AKlistener aKlistener, AKUserInfo info) {
        if (responseSystemInfo == null || responseSystemInfo.getContent() == null) {
            aKlistener.loginFaild(R.string.pg_common_login_fail);
            return;
        }
        if (!TextUtils.isEmpty(responseSystemInfo.getContent().getSysFlag())) {
            AKWebMacro.SYSTEM_ID = responseSystemInfo.getContent().getSysFlag();
        } else {
            aKlistener.loginFaild(R.string.pg_common_login_fail);
            return;
        }
        // Checks the user info again because this method is public and can be called directly with
        // any info.
        if (!checkUserInfo(info)) {
            aKlistener.loginFaild(R.string.pg_common_login_fail);
            return;
        }
        if (akModel == null) {
            akModel = new PCAkModel();
        }
        // The IP is trimmed as in logintPt, so both requests go to the same host.
        String url = "http://" + info.getPlatformIP().trim() + ":"
                + info.getPlatformPort() + "/pangu/appmanage/login";

        RequestLoginInfo requestLoginInfo = new RequestLoginInfo();
        requestLoginInfo.setSysId(responseSystemInfo.getContent().getSysFlag());
        requestLoginInfo.setUserName(info.getUserName());
        requestLoginInfo.setPassword(info.getPassword());
        // Only saveUserInfo moves the chain forward, handing the server's user object to
        // serverSaverInfo; failures are forwarded.
        akModel.loginPT(context, url, requestLoginInfo, new PCAkContract.AKlistener() {
            @Override
            public void getSystemSuccess(ResponseSystemInfo responseSystemInfo) {

            }

            @Override
            public void saveUserInfo(AKUserInfo responseBody) {
                serverSaverInfo(context, responseBody, aKlistener);
            }

            @Override
            public void loginSuccess() {

            }

            @Override
            public void loginFaild(int resId) {
                aKlistener.loginFaild(R.string.pg_common_login_fail);
            }

            @Override
            public void loginFaild(String error) {
                aKlistener.loginFaild(error);
            }

            @Override
            public void saveModelInfo(Map<String, MoudleBean> modelInfoMap) {

            }

            @Override
            public void updateUserDevInfo(ResponseGetModules.ContentBean.DevlistBean devlistBean) {

            }
        });
    }


    /**
     * Merges mAkUserInfo's IP, port, password and strName into the response and stores it; without
     * a context or earlier logintPt, nothing is stored and the response's own fields are used.
     */
    private static void serverSaverInfo(final Context context, AKUserInfo responseBody, AKlistener aKlistener) {
        if (context != null) {
            if (mAkUserInfo != null) {
                responseBody.setPlatformIP(mAkUserInfo.getPlatformIP());
                responseBody.setPlatformPort(mAkUserInfo.getPlatformPort());
                responseBody.setPassword(mAkUserInfo.getPassword());
                responseBody.setStrName(mAkUserInfo.getStrName());
                AKUserInfoUtils.saveUserInfo(context, responseBody);
            }
        }
        String serialToken = responseBody.getToken();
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
        // Line breaks are removed because an HTTP header value cannot contain them.
        heads.put("token", serialToken.replace("\n", ""));

        // Normally set by the earlier steps; if it is null, no request is sent and the listener
        // hears nothing more.
        if (akModel != null) {
            akModel.getCurrentLoginInfo(context, url, requestGetModules, heads, new PCAkContract.AKlistener() {
                @Override
                public void getSystemSuccess(ResponseSystemInfo responseSystemInfo) {

                }

                @Override
                public void saveUserInfo(AKUserInfo responseBody) {

                }

                @Override
                public void loginSuccess() {

                    if (loginInfos.getType() == 0) {
                        loginInfos.setId(UUID.randomUUID().toString());
                    }
                    List<LoginInfo> ptLoginInfos = LoginUtils.getAllPTLoginInfos(context);
                    if (ptLoginInfos == null) {
                        ptLoginInfos = new ArrayList<>();
                    }
                    for (LoginInfo info : ptLoginInfos) {
                        if (info.getServerIP().equals(loginInfos.getServerIP())) {
                            info.setUse(true);
                        } else {
                            info.setUse(false);
                        }
                        info.setType(1);
                    }
                    LoginUtils.savePTLoginInfos(ptLoginInfos, context);
                    // The listener learns of success only after the updated list is saved.
                    aKlistener.loginSuccessd();
                }

                @Override
                public void loginFaild(int resId) {
                    aKlistener.loginFaild(R.string.pg_common_login_fail);
                }

                @Override
                public void loginFaild(String error) {
                    aKlistener.loginFaild(error);
                }

                @Override
                public void saveModelInfo(Map<String, MoudleBean> modelInfoMap) {


                    // Stores the module map so getSuppotModels can read it back later.
                    if (modelInfoMap != null && context != null) {
                        AKUserInfoUtils.putHashMapData(context, modelInfoMap);
                    }

                }

                @Override
                public void updateUserDevInfo(ResponseGetModules.ContentBean.DevlistBean devlistBean) {

                    // Overwrites the stored user's CMS id, port and IP with the device entry's
                    // values.
                    if (context != null && devlistBean != null) {
                        AKUserInfo userInfo = AKUserInfoUtils.getUserInfo(context);
                        if (userInfo != null) {
                            userInfo.setCmsId(devlistBean.getId());
                            userInfo.setCmsPort(devlistBean.getPort());
                            userInfo.setCmsIP(devlistBean.getMiddlewareIp());
                            AKUserInfoUtils.saveUserInfo(context, userInfo);
                        }
                    }
                }
            });
        }


    }

    /**
     * Same rule as the presenter's check: IP, password, user name and strName must be non-empty,
     * and the port is not tested. This version shows no toast, so callers report the failure.
     */
    private static boolean checkUserInfo(AKUserInfo info) {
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
            return false;
        }
        return true;
    }


}
