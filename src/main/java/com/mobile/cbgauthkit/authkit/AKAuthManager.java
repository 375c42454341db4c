/*
 * Drives sign-in to a platform server and keeps the resulting session state in one shared
 * instance. A login call stores the credentials in fields, builds and persists a base URL, and
 * asks for the server version and system info. The listener callbacks then carry the flow forward:
 * an optional device check, a login request with the password RSA-encrypted when required, and
 * handling of the login status code. That status code leads to a password change page, a captcha,
 * or saving the user. Menus, permission maps and module permissions that arrive later are stored
 * for the lookup methods. After login, a timer renews the stored token every five minutes.
 */
package com.mobile.cbgauthkit.authkit;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.mobile.cbgauthkit.R;
import com.mobile.cbgauthkit.bean.AKMenuInfo;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.bean.NetPluginDelaySurvival;
import com.mobile.cbgauthkit.bean.NetPluginDelaySurvivalResponse;
import com.mobile.cbgauthkit.bean.ProjectControlInfo;
import com.mobile.cbgauthkit.bean.StaffInfo;
import com.mobile.cbgauthkit.bean.SystemInfo;
import com.mobile.cbgauthkit.contract.AuthkitContract;
import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.cbgauthkit.ptloginutils.PT_LoginUtils;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.cbgauthkit.util.DomainUtil;
import com.mobile.cbgauthkit.util.VersionUtils;
import com.mobile.cbgauthkit.util.WaterMarkForModuleUtil;
import com.mobile.cbgnetwork.TokenErrorMessage;
import com.dranonix.baselibrary.baseutil.BCLPhoneInfoUtil;
import com.dranonix.baselibrary.baseutil.BCLSecretTool;
import com.dranonix.bclloglibrary.core.BCLLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Desc 登录管理类
 */
public class AKAuthManager implements AuthkitContract.LoginListener {

    /**
     * Lazily created singleton using double-checked locking. The field is volatile so that other
     * threads see a fully built instance once it is published.
     */
    private static volatile AKAuthManager singleton = null;

    private final static String TAG = "AKAuthManager";

    /**
     * Default for pgVersion, used until a version reply replaces it.
     */
    private final static String SYS_VERSION_8_6 = "8.6.0";

    /**
     * Threshold used in saveAuthMap: servers reporting a lower version get the video button
     * permissions added by hand.
     */
    private final static String SYS_VERSION_8_7 = "8.7.0";

    /**
     * Base64 public key passed to the RSA helper whenever needEncryption is true. It is never used
     * for anything else here.
     */
    private final static String PEM_RSA_PUBLIC_KEY_STR = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDUW7vAnY0JA1MYfNf7qOAyIfju9nOCZk6qdAZuwrfPR9G1Lpxn+UfkWok0CaeYn9HUshkQVoX+K6E8FTm4+6L9pGqLlC4k7V8bmHvdC2AXU8RiD2YN1p/EZ7Domza6aIlwjNeMBNPL7tlw6POmdP9EugFnLuFoKlB5NsbN23kbJwIDAQAB";

    /**
     * Static, so it is shared across the process. Only LoginSuccess (status OK) and jumpMain set
     * it to true, and getIsNeedRelogin reports its inverse.
     */
    private static boolean isUserLogin;

    private Context mContext;

    /**
     * The platform address exactly as the user typed it. It is saved with AKUserUtils.saveInputIp
     * after a successful login.
     */
    private String inputIp;
    /**
     * Working copy of the address with one trailing slash removed. Base URLs are built from it,
     * and getMQInfo and getMQQueueInfo also read it.
     */
    private String ip;
    private String password;
    private int port;
    private String userName;
    private String strName;
    private String verifyCode;
    private String verifyCodeId;

    /**
     * Read in getSystemInfoSuccess to choose between a device check first (auto login) and sending
     * the login request directly.
     */
    private boolean isAutoLogin = false;

    /**
     * Receives every login result. Each loginPT call replaces it, so callbacks go only to the most
     * recent caller.
     */
    private AuthkitContract.LoginView view;

    /**
     * Filled by saveMenuInfos and searched by getMenuAuthById. While it is null or empty, every
     * lookup returns false.
     */
    private List<AKMenuInfo> menuInfos;
    /**
     * Filled by saveAuthMap and read by getUserAuthByKey, which returns false while it is null.
     */
    private Map<String, Boolean> authMap;

    /**
     * Set only when a system info reply carries a non-empty sysFlag. needEncryption, getSysFlag,
     * getPlatformFlag and checkLoginDeviceSuccess all read it later.
     */
    private SystemInfo mSystemInfo;

    /**
     * Handle to the keep-alive timer. It is kept so that a restart or a stop can dispose of the
     * running timer before another one starts.
     */
    private Disposable delaySurvivalDisposable;

    private String baseUrl;

    private String baseVersion;

    /**
     * Only a non-null version reply replaces this. Until one arrives, saveAuthMap compares against
     * 8.6.0 and adds the video permission keys.
     */
    private String pgVersion = SYS_VERSION_8_6;

    /**
     * Set when the typed address had no scheme, so that a -2 failure can retry the same host once
     * over https. LoginFaild clears it after that retry.
     */
    private boolean isRetry = false;

    private AKAuthManager() {
        // Restores the last base URL stored by setBaseUrl, so getBaseUrl has a value before any
        // login in this process.
        baseUrl = SPUtils.getInstance("auth_kit").getString("baseUrl");
    }

    public static AKAuthManager getInstance() {
        if (singleton == null) {
            synchronized (AKAuthManager.class) {
                if (singleton == null) {
                    singleton = new AKAuthManager();
                }
            }
        }
        return singleton;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 外部集成使用,是否需要重新登陆
     *
     * @return boolean
     */
    public boolean getIsNeedRelogin() {
        // Stays true until one of the successful login paths sets isUserLogin.
        return !isUserLogin;
    }

    /**
     * 登录接口
     *
     * @param context
     * @param akUser
     * @param loginView
     */
    public void loginPT(Context context, AKUser akUser, AuthkitContract.LoginView loginView) {
        // Manual login with no captcha values and isAuto false, so getSystemInfoSuccess sends the
        // login request without a device check.
        loginPT(context, akUser, loginView, null, null, false);
    }

    /**
     * 登录接口（带验证码）
     *
     * @param context
     * @param akUser
     * @param loginView
     * @param vCode     验证码
     * @param vCodeId   验证码id
     */
    public void loginPT(Context context, AKUser akUser, AuthkitContract.LoginView loginView, String vCode, String vCodeId) {
        // Used after a captcha was shown. The code and its id are kept in fields and sent with the
        // login request.
        loginPT(context, akUser, loginView, vCode, vCodeId, false);
    }

    /**
     * 自动登陆接口
     *
     * @param context
     * @param loginView
     */
    public void autoLoginPT(Context context, AuthkitContract.LoginView loginView) {
        // The user must have been saved by an earlier successful login. A missing or logged-out
        // user fails at once with -100.
        this.mContext = context;
        AKUser akUser = AKUserUtils.getUserInfo(context);
        if (akUser == null || akUser.isLogOut()) {
            if (loginView != null) {
                loginView.LoginFaild(-100, Utils.getApp().getString(R.string.login_faild));
            }
            return;
        }

        // Auto login also needs at least one stored PTLoginInfo entry, otherwise it fails with
        // -100.
        List<PTLoginInfo> ptLoginInfos = PT_LoginUtils.getAllPTLoginInfos(context);
        if (ptLoginInfos == null || ptLoginInfos.size() == 0) {
            if (loginView != null) {
                loginView.LoginFaild(-100, Utils.getApp().getString(R.string.login_faild));
            }
            return;
        }
        // Only the first entry marked in use counts. Its name is copied onto the user, and if that
        // entry has auto login turned off the attempt fails with -100. When no entry is marked in
        // use, the saved user is used unchanged.
        for (PTLoginInfo ptLoginInfo : ptLoginInfos) {
            if (ptLoginInfo.isUse()) {
                akUser.setStrName(ptLoginInfo.getStrName());
                if (!ptLoginInfo.isAutoLogin()) {
                    if (loginView != null) {
                        loginView.LoginFaild(-100, Utils.getApp().getString(R.string.login_faild));
                    }
                    return;
                }
                break;
            }
        }
        // Passing isAuto true makes getSystemInfoSuccess run checkLoginDevMac before the login
        // request.
        getInstance().loginPT(context, akUser, loginView, null, null, true);
    }

    /**
     * Copies everything into fields because the asynchronous listener methods read these fields
     * later instead of receiving the values.
     */
    private void loginPT(Context context, AKUser akUser, AuthkitContract.LoginView loginView, String vCode, String vCodeId, boolean isAuto) {
        this.mContext = context;
        this.inputIp = akUser.getPlatformIP();
        this.ip = akUser.getPlatformIP();
        this.password = akUser.getPassword();
        this.port = akUser.getPlatformPort();
        this.userName = akUser.getUserName();
        this.strName = akUser.getStrName();

        this.view = loginView;
        this.verifyCode = vCode;
        this.verifyCodeId = vCodeId;
        this.isAutoLogin = isAuto;

        // The device ID goes with the system info request.
        String deviceID = BCLPhoneInfoUtil.getPhoneUUID(context);

        if (ip.endsWith("/")) {
            ip = ip.substring(0, ip.length() - 1);
        }

        // Rejects an invalid address with -1 before any request is made.
        if (!DomainUtil.isValidDomainName(ip)) {
            if (loginView != null) {
                loginView.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
            }
            return;
        }

        String url = "";
        if (ip.startsWith("http://")) {
            url = ip + ":" + port;
        } else if (ip.startsWith("https://")) {
            url = ip + ":" + port;
        } else {
            isRetry = true;
            url = "http://" + ip + ":" + port;
        }
        // Stores and persists the URL before either request is issued.
        getInstance().setBaseUrl(url);
        // The version request runs independently of the login. A failure is ignored and pgVersion
        // keeps its previous value.
        AKAuthWebModel.getInstance().getSystemVersion(new AuthkitContract.GetSysVersionInfoListener() {
            @Override
            public void getSystemVersionInfoSuccess(String version) {
                if (version != null) {
                    pgVersion = version;
                }
            }

            @Override
            public void getSystemVersionInfoFailed() {
            }
        });
        // Passes this manager as the listener, so the reply returns through getSystemInfoSuccess
        // or the other listener methods below.
        AKAuthWebModel.getInstance().getSystemInfo(deviceID, this);
    }

    /**
     * 获取平台类型
     *
     * @return
     */
    public String getSysFlag() {
        // Returns an empty string rather than null when system info or its flag is missing.
        if (mSystemInfo == null || mSystemInfo.getContent() == null) {
            return "";
        }
        String sysFlag = mSystemInfo.getContent().getSysFlag();
        if (sysFlag == null) {
            return "";
        }
        return sysFlag;
    }

    /**
     * 外部使用 获取登录用户信息
     *
     * @return
     */
    public AKUser getUserInfo() {
        // Reads the persisted user again on every call, so it reflects the latest saveUserInfo.
        return AKUserUtils.getUserInfo(mContext);
    }

    /**
     * Overwrites the shared ip, port and credential fields, so later getMQInfo and getMQQueueInfo
     * calls use this user's address. On both success and failure the listener is notified; a
     * failure stores the watermark as off.
     */
    public void getWaterMaskState(Context context, AKUser akUser, AuthkitContract.WaterMaskStateListener waterMaskStateListener) {
        this.mContext = context;
        this.ip = akUser.getPlatformIP();
        this.password = akUser.getPassword();
        this.port = akUser.getPlatformPort();
        this.userName = akUser.getUserName();
        this.strName = akUser.getStrName();
        AKAuthWebModel.getInstance().getWaterMaskState(this.ip, this.port, akUser.getToken(), new AuthkitContract.MainListener() {
            @Override
            public void getWaterStateSuccess(boolean isOpenWaterMask) {
                WaterMarkForModuleUtil.setWaterMaker(context, isOpenWaterMask);
                if (waterMaskStateListener != null) {
                    waterMaskStateListener.onGetWaterMaskComplete();
                }
            }

            @Override
            public void getWaterStateFail() {
                // A failed lookup is treated as watermark off, so the listener still completes.
                WaterMarkForModuleUtil.setWaterMaker(context, false);
                if (waterMaskStateListener != null) {
                    waterMaskStateListener.onGetWaterMaskComplete();
                }
            }
        });
    }

    public void getMQInfo(String ptId, String cmsServerIp, String token, AuthkitContract.GetMQInfoListener getMQInfoListener) {
        // Uses this.ip as last set by a login, getWaterMaskState or getPushConfig, not an
        // argument.
        AKAuthWebModel.getInstance().getMQInfo(ptId, cmsServerIp, this.ip, token, getMQInfoListener);
    }

    public void getMQQueueInfo(String userId, String token, String queueName, AuthkitContract.GetMQQueueInfoListener listener) {
        AKAuthWebModel.getInstance().getMQQueueInfo(userId, token, this.ip, queueName, listener);
    }

    /**
     * Like getWaterMaskState, this replaces the shared address and credential fields before asking
     * for the push configuration.
     */
    public void getPushConfig(Context context, AKUser akUser, String cmsId, AuthkitContract.GetAlarmConfigListener getAlarmConfigListener) {
        this.mContext = context;
        this.ip = akUser.getPlatformIP();
        this.password = akUser.getPassword();
        this.port = akUser.getPlatformPort();
        this.userName = akUser.getUserName();
        this.strName = akUser.getStrName();
        AKAuthWebModel.getInstance().getJPushConfig(this.ip, port, akUser.getToken(), getAlarmConfigListener, cmsId);
    }

    /**
     * Results go to the current view and are dropped when there is none.
     */
    public void requestVerifyCode() {
        AKAuthWebModel.getInstance().requestVerifyCode(new AuthkitContract.RequestCallback() {
            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject contentObject = jsonObject.optJSONObject("content");
                    String statusCode = jsonObject.optString("statusCode");
                    String statusMessage = jsonObject.optString("statusMessage");
                    // The captcha is shown only when statusCode is OK and content is present. Any
                    // other reply shows the server message, or a generic captcha failure text when
                    // that message is empty.
                    if (!TextUtils.isEmpty(statusCode) && contentObject != null) {
                        if (statusCode.equals(AKConstant.API_COMMON_INF_OK)) {

                            String img = contentObject.optString("img");
                            String code = contentObject.optString("code");
                            view.showVerifyCodeImage(img, code);

                        } else {
                            if (!TextUtils.isEmpty(statusMessage)) {
                                view.showToast(statusMessage);
                            } else {
                                view.showToast(R.string.ak_get_captcha_failed);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(statusMessage)) {
                            view.showToast(statusMessage);
                        } else {
                            view.showToast(R.string.ak_get_captcha_failed);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.showToast(R.string.ak_get_captcha_failed);
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                throwable.printStackTrace();
                if (view != null) {
                    view.showToast(R.string.ak_get_captcha_failed);
                }
            }
        });
    }

    /**
     * Proceeds only when the reply has a non-empty sysFlag. Otherwise the login fails with -1 and
     * mSystemInfo keeps its older value.
     */
    @Override
    public void getSystemInfoSuccess(SystemInfo systemInfo) {
        if (systemInfo != null && systemInfo.getContent() != null && !TextUtils.isEmpty(systemInfo.getContent().getSysFlag())) {
            this.mSystemInfo = systemInfo;
            if (isAutoLogin) {
                String deviceID = BCLPhoneInfoUtil.getPhoneUUID(mContext);
                AKAuthWebModel.getInstance().checkLoginDevMac(systemInfo.getContent().getSysFlag(), userName, deviceID, this);
            } else {
                String encodePassword = password;
                // If encryption throws, the attempt ends with -1 and no login request is sent.
                // Without encryption, the plain password is sent.
                if (needEncryption()) {
                    try {
                        encodePassword = BCLSecretTool.rsaEncryptToStringByPublicKey(password, PEM_RSA_PUBLIC_KEY_STR);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (view != null) {
                            view.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                        }
                        return;
                    }
                }
                // The app id comes from the top level of the system info, while the flag comes
                // from its content.
                AKAuthWebModel.getInstance().loginPT(systemInfo.getAppId(), userName, encodePassword, systemInfo.getContent().getSysFlag(), verifyCode, verifyCodeId, this);
            }
        } else if (view != null) {
            view.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
        }
    }

    @Override
    public void checkLoginDeviceSuccess() {
        String encodePassword = password;
        if (needEncryption()) {
            try {
                encodePassword = BCLSecretTool.rsaEncryptToStringByPublicKey(password, PEM_RSA_PUBLIC_KEY_STR);
            } catch (Exception e) {
                e.printStackTrace();
                if (view != null) {
                    view.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                }
                return;
            }
        }
        AKAuthWebModel.getInstance().loginPT(mSystemInfo.getAppId(), userName, encodePassword, mSystemInfo.getContent().getSysFlag(), verifyCode, verifyCodeId, this);
    }

    /**
     * Dispatches on statusCode, and only when both statusCode and content are present. The
     * outcomes are a forced password change, a captcha prompt, a skippable password change,
     * success with persistence, or an error message. Nothing happens when there is no view.
     */
    @Override
    public void LoginSuccess(String result) {
        if (view == null) {
            return;
        }
        try {
            BCLLog.d(TAG, "LoginSuccess json = " + result);
            JSONObject jsonObject = new JSONObject(result);
            JSONObject contentObject = jsonObject.optJSONObject("content");
            String statusCode = jsonObject.optString("statusCode");
            String statusMessage = jsonObject.optString("statusMessage");

            if (!TextUtils.isEmpty(statusCode) && contentObject != null) {

                // For a forced change, only the token and user name go to the view. No user is
                // saved and isUserLogin is unchanged.
                if (statusCode.equals(AKConstant.API_AUTH_ERR_FIRST_LOGIN) || statusCode.equals(AKConstant.API_AUTH_ERR_PASSWORD_EXPIRED)) {

                    //首次登录时修改密码和密码过期
                    BCLLog.d(TAG, "需要强制修改密码 statusCode = " + statusCode);
                    String userName = contentObject.optString("userName");
                    String token = contentObject.optString("token");
                    view.openChangePasswordPage(token, userName, statusMessage);
                } else if (statusCode.equals(AKConstant.API_AUTH_ERR_ERROR_PASSWORD) ||
                        statusCode.equals(AKConstant.API_AUTH_ERR_VALID_CODE) ||
                        statusCode.equals(AKConstant.API_AUTH_ERR_USER_NOT_EXIST)) {

                    //密码错误/连续登录错误次数较多 显示验证码 | 验证码错误
                    view.LoginMessage(statusMessage);
                    // Both img and code must be non-empty for the captcha to be displayed;
                    // otherwise the captcha view is hidden.
                    BCLLog.d(TAG, "需要显示验证码 statusCode = " + statusCode);
                    String img = contentObject.optString("img");
                    String code = contentObject.optString("code");
                    if (!TextUtils.isEmpty(img) && !TextUtils.isEmpty(code)) {
                        view.showVerifyCodeView(true);
                        view.showVerifyCodeImage(img, code);
                    } else {
                        BCLLog.d(TAG, "img或code为空 codeId = " + code + ", image = " + img);
                        view.showVerifyCodeView(false);
                    }
                } else if (statusCode.equals(AKConstant.API_AUTH_ERR_FIRST_LOGIN_UNFORCED)
                        || statusCode.equals(AKConstant.API_AUTH_ERR_PASSWORD_EXPIRED_UNFORCED)) {

                    //首次登录时修改密码的错误码 可以跳过
                    BCLLog.d(TAG, "首次登录时修改密码的错误码 可以跳过 statusCode = " + statusCode);
                    // Builds a full user from the reply plus the local address, port and password,
                    // and hands it to the view. Nothing is saved here.
                    String id = contentObject.optString("id");
                    String platformId = contentObject.optString("platformId");
                    String userName = contentObject.optString("userName");
                    String token = contentObject.optString("token");
                    String alias = contentObject.optString("jpushAlias");
                    int level = contentObject.optInt("level");
                    AKUser akUser = new AKUser();
                    akUser.setUserId(id);
                    akUser.setAlias(alias);
                    akUser.setPlatformId(platformId);
                    akUser.setUserName(userName);
                    akUser.setLevel(level);
                    // Removes every newline from the token, for example "ab\ncd" becomes "abcd". A
                    // missing token gives "" from optString.
                    akUser.setToken(token.replace("\n", ""));
                    // Address and port come from the normalized local fields, not from the server
                    // reply.
                    akUser.setPlatformIP(ip);
                    akUser.setPlatformPort(port);
                    akUser.setPassword(password);
                    if (view != null) {
                        view.openChangePasswordPage(token, userName, akUser, statusMessage);
                    }
                } else if (statusCode.equals(AKConstant.API_COMMON_INF_OK)) {

                    //登录成功
                    BCLLog.d(TAG, "登录成功 statusCode = " + statusCode);
                    String id = contentObject.optString("id");
                    String platformId = contentObject.optString("platformId");
                    String userName = contentObject.optString("userName");
                    String token = contentObject.optString("token");
                    String alias = contentObject.optString("jpushAlias");
                    int level = contentObject.optInt("level");
                    AKUser akUser = new AKUser();
                    akUser.setUserId(id);
                    akUser.setAlias(alias);
                    akUser.setPlatformId(platformId);
                    akUser.setUserName(userName);
                    akUser.setLevel(level);
                    akUser.setToken(token.replace("\n", ""));
                    akUser.setPlatformIP(ip);
                    akUser.setPlatformPort(port);
                    akUser.setPassword(password);
                    // A context is needed for persistence, so without one the login is reported as
                    // failed even though the server accepted it.
                    if (mContext == null) {
                        view.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                        return;
                    }
                    akUser.setStrName(strName);
                    // Order matters: set the flag, save the user, save the typed address, then
                    // request current login info. view.LoginSuccess is called only from
                    // getUserInfoSuccess, not here.
                    isUserLogin = true;
                    AKUserUtils.saveUserInfo(mContext, akUser);
                    AKUserUtils.saveInputIp(mContext, inputIp);
                    AKAuthWebModel.getInstance().getCurrentLoginInfo(akUser, "0", null, this);
                } else {
                    // Unknown codes hide the captcha and show the server message, or a generic
                    // failure when that message is empty.
                    BCLLog.d(TAG, "其它错误 statusCode = " + statusCode);
                    view.showVerifyCodeView(false);
                    if (!TextUtils.isEmpty(statusMessage)) {
                        view.LoginMessage(statusMessage);
                    } else {
                        view.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                    }
                }
            } else {
                // A missing statusCode or content is handled the same way: the server message if
                // any, otherwise -1.
                BCLLog.d(TAG, "LoginSuccess statusCode或content为空");
                if (!TextUtils.isEmpty(statusMessage)) {
                    view.LoginMessage(statusMessage);
                } else {
                    view.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                }
            }

        } catch (Exception e) {
            // Any parsing error ends the attempt with -1.
            e.printStackTrace();
            if (view != null) {
                view.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
            }
        }
    }

    @Override
    public void LoginFaild(int errorCode, String errorMessage) {
        if (errorCode == -2 && isRetry) {
            setBaseUrl(baseUrl.replace("http://", "https://"));
            String deviceID = BCLPhoneInfoUtil.getPhoneUUID(mContext);

            AKAuthWebModel.getInstance().getSystemVersion(new AuthkitContract.GetSysVersionInfoListener() {
                @Override
                public void getSystemVersionInfoSuccess(String version) {
                    if (version != null) {
                        pgVersion = version;
                    }
                }

                @Override
                public void getSystemVersionInfoFailed() {
                }
            });
            AKAuthWebModel.getInstance().getSystemInfo(deviceID, this);
            isRetry = false;
        } else {
            // Otherwise the fields are restored from the last saved user, so the base URL points
            // back to that server. Only when no user is saved is it rebuilt from the address just
            // tried. The error is then passed on to the view.
            AKUser akUser = AKUserUtils.getUserInfo(mContext);
            if (akUser != null) {
                this.inputIp = akUser.getPlatformIP();
                this.ip = akUser.getPlatformIP();
                this.password = akUser.getPassword();
                this.port = akUser.getPlatformPort();
                this.userName = akUser.getUserName();
                this.strName = akUser.getStrName();
            }
            String url = "";
            // Same scheme rule as in loginPT: a scheme is kept as given, otherwise http is
            // prefixed.
            if (ip.startsWith("http://")) {
                url = ip + ":" + port;
            } else if (ip.startsWith("https://")) {
                url = ip + ":" + port;
            } else {
                url = "http://" + ip + ":" + port;
            }
            getInstance().setBaseUrl(url);
            if (view != null) {
                view.LoginFaild(errorCode, errorMessage);
            }
        }
    }

    @Override
    public void getUserInfoSuccess() {
        if (view != null) {
            view.LoginSuccess();
        }
    }

    @Override
    public void jumpMain(AKUser akUser) {
        if (mContext == null || akUser == null) {
            if (view != null) {
                view.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
            }
            return;
        }
        akUser.setStrName(strName);
        isUserLogin = true;
        AKUserUtils.saveUserInfo(mContext, akUser);
        AKUserUtils.saveInputIp(mContext, inputIp);
        AKAuthWebModel.getInstance().getCurrentLoginInfo(akUser, "0", null, this);
    }

    @Override
    public void saveMenuInfos(List<AKMenuInfo> menuInfoList) {
        if (menuInfoList == null) {
            menuInfos = new ArrayList<>();
        } else {
            menuInfos = menuInfoList;
            resetVideoPermission(menuInfoList);
        }
    }

    /**
     * Depth-first search that renames the first menu with id "tdVideoMonitor_menu" to "video_menu"
     * and then stops. The boolean return tells each outer call to stop scanning. It changes the
     * caller's list in place.
     */
    private boolean resetVideoPermission(List<AKMenuInfo> menuInfoList) {
        if (menuInfoList == null) {
            return false;
        }
        for (AKMenuInfo info : menuInfoList) {
            if ("tdVideoMonitor_menu".equals(info.getMenuId())) {
                info.setMenuId("video_menu");
                return true;
            } else {
                if (info.getChildren() == null) {
                    continue;
                }
                if (resetVideoPermission(info.getChildren())) {
                    return true;
                }

            }
        }
        return false;
    }

    @Override
    public void saveAuthMap(Map<String, Boolean> authMapData) {
        if (authMapData == null) {
            authMap = new HashMap<>();
        } else {
            authMap = authMapData;
        }
        //低版本手动添加视频按钮权限
        if (VersionUtils.compareVersion(pgVersion, SYS_VERSION_8_7) < 0) {
            authMap.put("devVideoChannel:videoPreview", true);
            authMap.put("devVideoChannel:videoPlayback", true);
            authMap.put("devVideoChannel:sound", true);
            authMap.put("devVideoChannel:twoWayRadio", true);
            authMap.put("devVideoChannel:snapShot", true);
            authMap.put("devVideoChannel:localityRecord", true);
            authMap.put("devVideoChannel:PTZControl", true);
        }
    }

    @Override
    public void updateDev(List<ProjectControlInfo.ContentBean.DevlistBean> devlistBeans) {
        if (mContext != null) {
            AKUser akUser = AKUserUtils.getUserInfo(mContext);
            if (akUser == null) {
                return;
            }
            ProjectControlInfo.ContentBean.DevlistBean item = devlistBeans.get(0);
            akUser.setCmsId(item.getId());
            akUser.setCmsPort(item.getPort());
            akUser.setCmsIP(item.getMiddlewareIp());
            AKUserUtils.saveUserInfo(mContext, akUser);
        }
    }

    @Override
    public void saveUserRoles(ArrayList<String> roles) {
        if (mContext != null) {
            AKUserUtils.saveUserRoles(mContext, roles);
        }
    }

    @Override
    public void saveStaffInfos(List<StaffInfo.StructureContent> staffinfos) {
        if (mContext != null) {
            AKUserUtils.saveStaffInfos(mContext, staffinfos);
        }
    }

    @Override
    public void getCurrentLoginInfoSuccess(Map<String, ProjectControlInfo.ContentBean.MoudleListBean> orderMap) {
        if (mContext != null) {
            AKUserUtils.putHashMapData(mContext, orderMap);
        }
    }

    @Override
    public HashMap<String, ProjectControlInfo.ContentBean.MoudleListBean> getPgPermissions() {
        if (mContext != null) {
            return AKUserUtils.getHashMapData(mContext, ProjectControlInfo.ContentBean.MoudleListBean.class);
        }
        return new HashMap<>();
    }

    /**
     * 用于定时刷新登录后的令牌
     */
    @Override
    public void refreshTokenExpiredTime() {
        // Disposes of any running timer first, so repeated calls leave only one active.
        if (delaySurvivalDisposable != null && !delaySurvivalDisposable.isDisposed()) {
            delaySurvivalDisposable.dispose();
            delaySurvivalDisposable = null;
        }
        //5分钟执行一次定时任务
        delaySurvivalDisposable = Observable.interval(1, 5 * 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        BCLLog.e(TAG, "-----------delaySurvival----------");
                        delaySurvival();
                    }
                }).subscribe();
    }

    /**
     * 停止延时订阅者 取消订阅
     */
    public void stopDelaySurvivalDisposable() {
        // Safe to call when no timer is running; the null and disposed checks make it a no-op.
        if (delaySurvivalDisposable != null && !delaySurvivalDisposable.isDisposed()) {
            delaySurvivalDisposable.dispose();
            delaySurvivalDisposable = null;
        }
        BCLLog.e("delaySurvival()-- statuscode  netPluginDelaySurvivalResponse.getStatusCode()");
    }


    /**
     * 用于定时刷新登录后的令牌
     */
    public void delaySurvival() {
        // Needs a saved user with both a token and a user id; otherwise it only logs and returns.
        if (getUserInfo() == null) {
            BCLLog.i(TAG, "getUserInfo() == null");
            return;
        }
        String token = getUserInfo().getToken();
        String userId = getUserInfo().getUserId();
        if (TextUtils.isEmpty(token)) {
            BCLLog.e(TAG, "delaySurvival()--token is empty");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            BCLLog.e(TAG, "delaySurvival()--userId is empty");
            return;
        }
        AKAuthWebModel.getInstance().delaySurvival(userId, token, new AuthkitContract.DelaySurvivalListener() {
            @Override
            public void delaySurvivalFailure(String msg) {
                BCLLog.i(TAG, "delaySurvival--onFailure()--msg--" + msg);
            }

            @Override
            public void delaySurvivalSuccess(NetPluginDelaySurvivalResponse response) {
                if (response == null) {
                    BCLLog.e(TAG, "delaySurvival()--netPluginDelaySurvivalResponse == null");
                    return;
                }
                // An expired-token status posts TokenErrorMessage on the default EventBus. Any
                // other non-OK status is only logged.
                if (!TextUtils.equals(AKConstant.API_COMMON_INF_OK, response.getStatusCode())) {
                    if (TextUtils.equals(AKConstant.API_AUTH_ERR_TOKEN_EXPIRED, response.getStatusCode())) {
                        EventBus.getDefault().post(new TokenErrorMessage());
                    }
                    BCLLog.e(TAG, "delaySurvival()--!TextUtils.equals(UIMacro.API_COMMON_INF_OK, responseData.getStatusCode()");
                    return;
                }
                NetPluginDelaySurvival info = response.getContent();
                if (info == null) {
                    BCLLog.e("delaySurvival()--info is null");
                    return;
                }
                // The stored token is replaced only by a non-empty token from the reply.
                if (TextUtils.isEmpty(info.getToken())) {
                    BCLLog.e("delaySurvival()--token is empty");
                    return;
                }
                // Reads the saved user again at response time, so changes persisted after the
                // request was sent are kept and only the token changes.
                AKUser akUser = getUserInfo();
                if (akUser != null) {
                    akUser.setToken(info.getToken());
                    AKUserUtils.saveUserInfo(mContext, akUser);
                }
            }
        });
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 存储服务器地址到本地
     *
     * @param baseUrl
     */
    public void setBaseUrl(String baseUrl) {
        // Persisting under "auth_kit" lets the constructor restore this value after the process
        // restarts.
        this.baseUrl = baseUrl;
        SPUtils.getInstance("auth_kit").put("baseUrl", baseUrl);
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    /**
     * True only when system info content has encryption set to "1". It is false before any system
     * info arrives.
     */
    public boolean needEncryption() {
        boolean isNeed = false;
        if (mSystemInfo != null && mSystemInfo.getContent() != null && TextUtils.equals(mSystemInfo.getContent().getEncryption(), "1")) {
            isNeed = true;
        }
        return isNeed;
    }

    /**
     * An empty key, a null map or a missing key all return false; a stored Boolean is unboxed.
     */
    public boolean getUserAuthByKey(String pgId) {
        if (!TextUtils.isEmpty(pgId) && authMap != null) {
            Boolean auth = authMap.get(pgId);
            if (auth != null) {
                return auth;
            }
        }
        return false;
    }

    /**
     * Returns false for an empty id or when no menus have been stored yet.
     */
    public boolean getMenuAuthById(String menuId) {
        if (TextUtils.isEmpty(menuId)) {
            return false;
        }
        if (menuInfos == null || menuInfos.isEmpty()) {
            return false;
        }
        return getMenuAuthFromList(menuId, menuInfos);
    }

    /**
     * Depth-first search through menus and their children. A matching id returns true, except
     * "inspection_process" with children, which is granted only if its subtree contains
     * "escalation_process". For example, children [x, escalation_process] return true, while
     * children [x] let the scan move on to the following siblings.
     */
    private boolean getMenuAuthFromList(String menuId, List<AKMenuInfo> authMenuInfos) {
        if (authMenuInfos == null || StringUtils.isEmpty(menuId)) {
            return false;
        }
        boolean auth = false;
        for (int i = 0; i < authMenuInfos.size(); i++) {
            AKMenuInfo authMenuInfo = authMenuInfos.get(i);
            if (authMenuInfo == null) {
                continue;
            }
            if (menuId.equals(authMenuInfo.getMenuId())) {
                if (menuId.equals("inspection_process")) {
                    if (authMenuInfo.getChildren() != null && !authMenuInfo.getChildren().isEmpty()) {
                        auth = getMenuAuthFromList("escalation_process", authMenuInfo.getChildren());
                        if (auth) {
                            return auth;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                if (authMenuInfo.getChildren() == null || authMenuInfo.getChildren().isEmpty()) {
                    continue;
                }
                if (authMenuInfo.getChildren().size() > 0) {
                    auth = getMenuAuthFromList(menuId, authMenuInfo.getChildren());
                    if (auth) {
                        return auth;
                    }
                }
            }
        }
        return auth;
    }

    /**
     * Returns the same no-permission text whatever key is passed.
     */
    public String getNoAuthMessageByKey(String pgId) {
        return mContext.getString(R.string.AuK_no_auth_message);
    }

    /**
     * 获取平台类型
     *
     * @return
     */
    public String getPlatformFlag() {
        // Falls back to a fixed default flag when system info is missing, the flag is null, or the
        // flag is "PG". Any other flag is returned as is.
        String flag = "Easy7";
        if (mSystemInfo == null || mSystemInfo.getContent() == null) {
            return flag;
        }
        String sysFlag = mSystemInfo.getContent().getSysFlag();
        if (sysFlag == null || sysFlag.equals("PG")) {
            flag = "Easy7";
        } else {
            flag = sysFlag;
        }
        return flag;
    }
}
