/*
 * Wraps the platform's authentication HTTP endpoints behind a lazily created singleton. Each
 * request builds its URL from the base URL held by AKAuthManager, and authenticated calls put the
 * newline-stripped token in a header map and the parameters in a body. Requests go through the
 * inherited tool, and status codes, nulls and transport errors become listener callbacks. After
 * login, getCurrentLoginInfo stores the device list in devlist and starts the permission and staff
 * requests; the permission reply triggers the menu request, and onLoginSuccess reports completion
 * and forwards devlist. Most failures in that chain still end in onLoginSuccess, and MQ passwords
 * flagged as encrypted are RSA-decrypted in place.
 */
package com.mobile.cbgauthkit.authkit;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.mobile.cbgauthkit.R;
import com.mobile.cbgauthkit.bean.AKMenuInfo;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.bean.AlarmConfigInfo;
import com.mobile.cbgauthkit.bean.CheckDeviceInfo;
import com.mobile.cbgauthkit.bean.MenuInfo;
import com.mobile.cbgauthkit.bean.NetPluginDelaySurvivalResponse;
import com.mobile.cbgauthkit.bean.NewPermissionInfo;
import com.mobile.cbgauthkit.bean.PGMQInfo;
import com.mobile.cbgauthkit.bean.PGMQQueueInfo;
import com.mobile.cbgauthkit.bean.ProjectControlInfo;
import com.mobile.cbgauthkit.bean.StaffInfo;
import com.mobile.cbgauthkit.bean.SystemInfo;
import com.mobile.cbgauthkit.bean.SystemVersionInfo;
import com.mobile.cbgauthkit.contract.AuthkitContract;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.BaseModelContract;
import com.mobile.cbgnetwork.MyHttpCallback;
import com.mobile.cbgnetwork.StringCallback;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.mina.util.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 网络请求层
 */

public class AKAuthWebModel extends BaseModelContract {

    /**
     * TAG
     */
    private final static String TAG = "AKAuthWebModel";
    //判断是否加密过
    private int ENCRYPTION = 1;

    /**
     * Held volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private volatile static AKAuthWebModel singleton;

    /**
     * Size threshold in getSystemVersion: a version list with at most this many entries has no
     * second, platform-specific entry to read.
     */
    private final static int IF_ONE = 1;
    //KEYWORD
    private final static String KEYWORD = "keyword";
    //PLATFORMFLG
    private final static String PLATFORMFLG = "platformFlg";
    //SL
    private final static String IF_SL = "SL";
    //SYSTEMVERSION
    private final static String SYSTEMVERSION = "systemVersion";
    //VALUE
    private final static String VALUE = "value";

    /*---------------------------------------http url------------------------------*/
    // 查询MQ队列信息
    private static final String GET_QUEUE_MQ_INFO = "/pangu/exeInteraction/queryDataBusResourceByType";
    /**
     *查询水印显示状态
     */
    private static final String GET_WATERSTATE = "/pangu/appmanage/queryAppWaterMark";
    /**
     *获取权限列表
     * */
    private static final String GET_NEW_CURRENT = "/pangu/auth/authCtrl/getAuthList";
    /**
     * token延时存活
     */
    private static final String TOKEN_TRUE = "/pangu/auth/token/delaySurvival";

    // 获取菜单列表
    private static final String PT_EASY7_URL_GET_MENULIST = "/pangu/menuManager/listInitMenuInfoByPlatformFlg";

    /**
     * 查询平台版本信息
     * */
    private static final String GET_SYSTERM_VERSION = "/pangu/systemManager/querySystemInfoByPlatformFlg";
    /**
     * 获取极光推送配置
     */
    private static final String GET_JPUSH_CONFIG = "/pangu/appmanage/getJPushConfig";

    /**
     * 获取人员结构树
     */
    private static final String GET_ALL_STAFF_INFO = "/pangu/staffManager/getAllStaffInfo";
    /*---------------------------------------end------------------------------*/
    private static final String GET_CAPTCHA = "/pangu/auth/captcha";
    /**
     * These paths are appended to AKAuthManager's base URL at call time, so a base URL replaced by
     * the 301 handling in getSystemInfo applies to every later request.
     */
    private static final String LOGIN = "/pangu/appmanage/login";
    private static final String CHECK_DEV_LOGIN = "/pangu/appmanage/checkLoginDevice";
    private static final String GET_SYSTEMINFO = "/pangu/appmanage/getSystemInfo";
    private static final String GET_CURRENT_LOGININFO = "/pangu/appmanage/getCurrentLoginInfo";
    private static final String GET_MQ_INFO = "/pangu/appmanage/queryDataBusResourceByType";


    /**
     * 秘钥长度
     */
    private static int keySize = 1024;

    /**
     * Cipher spec passed with keySize (1024) to EncryptUtils.decryptRSA when MQ passwords are
     * decrypted; the key supplied by callers has to fit this transformation and size.
     */
    private static String transformation = "RSA/ECB/PKCS1Padding";

    /**
     * Device list from the last getCurrentLoginInfo reply that carried modules. It is shared with
     * onLoginSuccess, which forwards it, and each such reply overwrites it, possibly with null;
     * failure paths keep the previous value.
     */
    private List<ProjectControlInfo.ContentBean.DevlistBean> devlist;

    /**
     * Private so that instances come only from getInstance.
     */
    private AKAuthWebModel() {
    }

    /**
     * The first null test avoids locking once the instance exists. The second test, made under the
     * class lock, stops two threads that both saw null from creating two instances.
     */
    public static AKAuthWebModel getInstance() {
        if (singleton == null) {
            synchronized (AKAuthWebModel.class) {
                if (singleton == null) {
                    singleton = new AKAuthWebModel();
                }
            }
        }
        return singleton;
    }





    /**
     * token延时存活
     * */
    public void delaySurvival(final String userName, final String token, final AuthkitContract.DelaySurvivalListener listener) {
        // 判空
        if (!TextUtils.isEmpty(userName)
                && !TextUtils.isEmpty(token)) {
            String url = AKAuthManager.getInstance().getBaseUrl() + TOKEN_TRUE;
            Map<String, Object> hashMap = new HashMap<>();
            // Line breaks inside the token are removed before it goes in the header. If nothing
            // remains, the call returns without notifying the listener, the same silent return as
            // for an empty userName or token.
            String formatToken = token.replace("\n", "");
            if (TextUtils.isEmpty(formatToken)) {
                BCLLog.e(TAG, "frmatToken == null");
                return;
            }
            // The user name is sent in the body under userId, while the token travels only in the
            // header map.
            hashMap.put("userId", userName);
            // hashMap2放入请求头中
            Map<String, String> hashMap2 = new HashMap<>();
            // 获取token
            hashMap2.put("token", formatToken);
            // The reply is deserialized into NetPluginDelaySurvivalResponse and passed on without
            // a status check; reading the status code is left to the listener.
            tool.doPostByJsonType(url, hashMap2, hashMap, new MyHttpCallback<NetPluginDelaySurvivalResponse>() {
                @Override
                public void onBeforeRequest(Request request) {

                }

                @Override
                public void onFailure(Call call, IOException e) {
                    BCLLog.e(TAG, "getMenuList onFailure: " + e.toString());
                    if (listener != null) {
                        listener.delaySurvivalFailure(e.getMessage());
                    }
                }

                @Override
                public void onSuccess(Response response, NetPluginDelaySurvivalResponse netPluginDelaySurvivalResponse) {
                    // Delivered only when a listener exists; otherwise the reply is just logged.
                    if (listener != null) {
                        listener.delaySurvivalSuccess(netPluginDelaySurvivalResponse);
                    } else {
                        BCLLog.e("AKAuthWebModel", "listener == null");

                    }



                }

                @Override
                public void onError(Response response, int errorCode) {
                    if (listener != null) {
                        // The HTTP error code becomes the failure message, so a 500 reaches
                        // delaySurvivalFailure as "500".
                        listener.delaySurvivalFailure("" + errorCode);
                    }

                }
            }, this);

        }
    }

    /**
     * 登陆接口
     *
     * @param mac        :设备号
     * @param userName   :用户名称
     * @param password   :登陆密码
     * @param sysId      :登陆系统sysid
     * @param captchaText 验证码
     * @param captchaId  验证码id
     * @param listener   :登陆反馈
     */
    public void loginPT(String mac, String userName, String password, final String sysId, final String captchaText, final String captchaId, final AuthkitContract.LoginListener listener) {
        // 判空
        if (TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(sysId)) {
            // Validation failure reports code -1 with the localized login_faild text. The listener
            // is used here without a null test, so callers have to pass one.
            listener.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
            return;
        }

        String url = AKAuthManager.getInstance().getBaseUrl() + LOGIN;

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("sysId", sysId);
        hashMap.put("password", password);
        hashMap.put("userName", userName);
        if (!TextUtils.isEmpty(captchaText)) {
            hashMap.put("code", captchaId);//验证码id
        }
        if (!TextUtils.isEmpty(captchaId)) {
            hashMap.put("captcha", captchaText);//验证码
        }

        final List<String> macList = new ArrayList<>();
        macList.add(mac);
        String macString = GsonUtils.toJson(macList);
        // 加入mac
        hashMap.put("mac", new String[]{mac});

        // The mac goes in the body as a one-element array under "mac". The raw response string is
        // handed to LoginSuccess, which leaves parsing and status checks to the listener;
        // transport failure and HTTP error both become LoginFaild(-1).
        tool.doPostByJsonTypeObj(url, hashMap, new StringCallback() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (listener == null) {

                    return;
                }
                listener.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));

            }

            @Override
            public void onSuccess(Response response, String s) {
                if (listener == null) {
                    return;
                }
                listener.LoginSuccess(s);
            }

            @Override
            public void onError(Response response, int errorCode) {
                if (listener == null) {
                    return;
                }
                listener.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));

            }
        }, this);
    }

    /**
     * 获取验证码
     */
    public void requestVerifyCode(final AuthkitContract.RequestCallback requestCallback) {
        String url = AKAuthManager.getInstance().getBaseUrl() + GET_CAPTCHA;

        // Without a callback nothing is sent, since every outcome would be discarded.
        if (requestCallback == null){

            return;
        }
        // Sent as a GET, and the captcha reply reaches onSuccess as unparsed JSON text.
        tool.doGet(url, new StringCallback() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                requestCallback.onFailed(e);

            }

            @Override
            public void onSuccess(Response response, String json) {
                requestCallback.onSuccess(json);

            }

            @Override
            public void onError(Response response, int errorCode) {
                // An HTTP error code is wrapped in a Throwable whose message is the number, so
                // both kinds of failure reach onFailed.
                requestCallback.onFailed(new Throwable("" + errorCode));
            }
        }, AKAuthWebModel.this);
    }


    /**
     * 此接口只有登录之后才能调用
     * 查询MQ连接信息接口
     *
     * @param token
     * @param userId
     * @param platformIp 代理ip
     * @param md5String
     * @param getMQInfoListener
     */
    public void getMQInfo(String token, final String userId, String platformIp, final String md5String, final AuthkitContract.GetMQInfoListener getMQInfoListener) {

        String url = AKAuthManager.getInstance().getBaseUrl() + GET_MQ_INFO;

        // 封装请求参数
        Map<String, Object> hashMap = new HashMap<>();
        // hashMap2放入请求头中
        Map<String, String> hashMap2 = new HashMap<>();
        // 获取userid 存入请求体
        hashMap.put("userId", userId);
        // Two data-bus resource types are requested in one call; the reply content is read as a
        // list of PGMQInfo.
        hashMap.put("types", new String[]{"easy7AppAlarmInfo", "easy7AppLogin"});
        hashMap.put("platformIp", platformIp);

        // 获取token
        hashMap2.put("token", token);

        // The token goes in the header map and the parameters in the JSON body; the reply is typed
        // as a BaseBean holding a PGMQInfo list.
        tool.doPostByJsonType(url, hashMap2, hashMap, new MyHttpCallback<BaseBean<List<PGMQInfo>>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (getMQInfoListener == null) {
                    return;
                }
                getMQInfoListener.getMQInfoFailed();
            }

            @Override
            public void onSuccess(Response response, BaseBean<List<PGMQInfo>> pgdevQueryResponse) {
                // 判空
                if (pgdevQueryResponse == null) {

                    // A null body ends the call here, before the listener is even checked, so no
                    // callback fires at all.
                    return;
                }
                // 判空
                if (getMQInfoListener == null) {
                    return;
                }
                // 获取状态码
                String statusCode = pgdevQueryResponse.getStatusCode();
                // 判空
                if (TextUtils.isEmpty(statusCode)) {
                    getMQInfoListener.getMQInfoFailed();
                    return;
                }
                // Only the common OK code counts as success; an empty code and any other code both
                // give getMQInfoFailed.
                if (!AKConstant.API_COMMON_INF_OK.equals(statusCode)) {
                    getMQInfoListener.getMQInfoFailed();
                    return;
                }
                List<PGMQInfo> content = pgdevQueryResponse.getContent();
                if (content == null) {
                    getMQInfoListener.getMQInfoFailed();
                    return;
                }
                // 解密
                if (!TextUtils.isEmpty(md5String)) {
                    // Passwords are replaced inside content itself, so the listener receives the
                    // same objects, now holding plaintext where entries were flagged. With an
                    // empty md5String the passwords are passed on as received.
                    decryptMQInfo(content, md5String);
                }
                getMQInfoListener.getMQInfoSuccess(content);
            }

            @Override
            public void onError(Response response, int errorCode) {
                if (getMQInfoListener == null) {
                    return;
                }
                getMQInfoListener.getMQInfoFailed();
            }
        }, AKAuthWebModel.this);


    }

    /**
     * 此接口只有登录之后才能调用
     * 查询MQ队列接口
     *
     * @param token
     * @param userId
     * @param outerIp
     * @param md5String
     * @param getMQQueueInfoListener
     */
    public void getMQQueueInfo(String token, final String userId, String outerIp, final String md5String, final AuthkitContract.GetMQQueueInfoListener getMQQueueInfoListener) {

        String url = AKAuthManager.getInstance().getBaseUrl() + GET_QUEUE_MQ_INFO;

        // 封装请求参数
        Map<String, Object> hashMap = new HashMap<>();
        // hashMap2放入请求头中
        Map<String, String> hashMap2 = new HashMap<>();
        // 获取userid 存入请求体
        hashMap.put("userId", userId);
        // A single resource type is requested, and the caller's address is sent under outerIp, not
        // platformIp as in getMQInfo.
        hashMap.put("type", "dataBusResourceOperationLog");
        hashMap.put("outerIp", outerIp);
        // 获取token
        hashMap2.put("token", token);

        // The reply is typed as a BaseBean whose content is a String, so the payload needs a
        // second parse.
        tool.doPostByJsonType(url, hashMap2, hashMap, new MyHttpCallback<BaseBean<String>>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (getMQQueueInfoListener == null) {
                    return;
                }
                getMQQueueInfoListener.getMQQueueInfoFailed();
            }

            @Override
            public void onSuccess(Response response, BaseBean<String> pgdevQueryResponse) {
                // 判空
                if (pgdevQueryResponse == null) {

                    return;
                }
                // 判空
                if (getMQQueueInfoListener == null) {
                    return;
                }
                // 获取状态码
                String statusCode = pgdevQueryResponse.getStatusCode();
                // 判空
                if (TextUtils.isEmpty(statusCode)) {
                    getMQQueueInfoListener.getMQQueueInfoFailed();
                    return;
                }
                if (!AKConstant.API_COMMON_INF_OK.equals(statusCode)) {
                    getMQQueueInfoListener.getMQQueueInfoFailed();
                    return;
                }
                String json = pgdevQueryResponse.getContent();
                if (json == null) {
                    getMQQueueInfoListener.getMQQueueInfoFailed();
                    return;
                }
                // The content string is parsed again with Gson into PGMQQueueInfo; a parse that
                // yields null is reported as a failure.
                PGMQQueueInfo pgmqQueueInfo = GsonUtils.fromJson(json, new TypeToken<PGMQQueueInfo>() {
                }.getType());
                if (pgmqQueueInfo == null) {
                    getMQQueueInfoListener.getMQQueueInfoFailed();
                    return;
                }

                // 解密
                if (!TextUtils.isEmpty(md5String)) {
                    // Only the mqInfo list inside the parsed object is decrypted, in place, before
                    // the whole object goes to the listener.
                    decryptPGMQQueueInfo(pgmqQueueInfo.getMqInfo(), md5String);
                }
                getMQQueueInfoListener.getMQQueueInfoSuccess(pgmqQueueInfo);
            }

            @Override
            public void onError(Response response, int errorCode) {
                if (getMQQueueInfoListener == null) {
                    return;
                }
                getMQQueueInfoListener.getMQQueueInfoFailed();
            }
        }, AKAuthWebModel.this);


    }

    /**
     * 解密PGMQInfo的t密码
     *
     * @param mqInfo
     * @param md5String
     */
    private void decryptMQInfo(List<PGMQInfo> mqInfo, String md5String) {

        // A null or empty list is left alone, and null entries or entries without an MqInfoBean
        // are skipped.
        if (mqInfo == null || mqInfo.size() == 0) {
            return;
        }
        for (PGMQInfo pgmqInfo : mqInfo) {
            if (pgmqInfo == null) {
                continue;
            }
            PGMQInfo.MqInfoBean mqInfoBean = pgmqInfo.getMqInfo();
            if (mqInfoBean == null) {
                continue;
            }

            // Only entries whose encryption flag equals ENCRYPTION (1) are decrypted. An entry
            // with flag 0 keeps its password as received; an entry with flag 1 has it replaced.
            int encryption = mqInfoBean.getEncryption();
            if (encryption != ENCRYPTION) {

                continue;
            }
            String passWord = mqInfoBean.getPassWord();

            String decryptPwd = decryptMQPassword(passWord, md5String);
            // The password is overwritten even when decryption fails, in which case
            // decryptMQPassword returns an empty string.
            mqInfoBean.setPassWord(decryptPwd);

        }
    }

    /**
     * Same in-place decryption as decryptMQInfo, but over the queue reply's bean type, which holds
     * the flag and the password directly.
     */
    private void decryptPGMQQueueInfo(List<PGMQQueueInfo.MqInfoBean> mqInfo, String md5String) {

        if (mqInfo == null || mqInfo.size() == 0) {
            return;
        }
        for (PGMQQueueInfo.MqInfoBean mqInfoBean : mqInfo) {

            if (mqInfoBean == null) {
                continue;
            }

            int encryption = mqInfoBean.getEncryption();
            if (encryption != ENCRYPTION) {

                continue;
            }
            String passWord = mqInfoBean.getPassWord();

            String decryptPwd = decryptMQPassword(passWord, md5String);
            mqInfoBean.setPassWord(decryptPwd);

        }
    }

    /**
     * 解密
     *
     * @param data
     * @param md5String
     * @return
     */
    private String decryptMQPassword(String data, String md5String) {
        // Returns "" instead of null for missing input, so callers always store a non-null string.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(md5String)) {
            return "";
        }

        // The cipher text and the key material are both Base64-decoded from their string bytes.
        // md5String therefore supplies the encoded RSA key, which is used with the 1024-bit size
        // and the RSA/ECB/PKCS1Padding transformation.
        byte[] decrypt = EncryptUtils.decryptRSA(Base64.decodeBase64(data.getBytes()), Base64.decodeBase64(md5String.getBytes()), keySize, transformation);
        if (decrypt == null) {
            return "";
        }
        // The decrypted bytes become text with the platform default charset.
        return new String(decrypt);
    }

    /**
     * 获取系统平台信息
     *
     * @param appId
     * @param listener
     */
    public void getSystemInfo(final String appId, final AuthkitContract.LoginListener listener) {
        String url = AKAuthManager.getInstance().getBaseUrl() + GET_SYSTEMINFO;

        // Sent as a GET with an empty parameter map.
        HashMap<String, String> hashMap = new HashMap<>();
        tool.doGet(url, hashMap, new MyHttpCallback<SystemInfo>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    // Transport failure and non-redirect HTTP errors use code -2. A reply that
                    // arrives but fails validation uses -1, so the listener can tell network
                    // trouble from bad data.
                    listener.LoginFaild(-2, Utils.getApp().getString(R.string.login_faild));
                }
            }

            @Override
            public void onSuccess(Response response, SystemInfo systemInfo) {
                if (listener == null) {
                    return;
                }

                if (systemInfo == null) {
                    listener.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                    return;
                }
                // Content with a sysFlag must be present. This is tested before the status code,
                // so a reply lacking content fails with -1 whatever its status.
                if (systemInfo.getContent() == null
                        || TextUtils.isEmpty(systemInfo.getContent().getSysFlag())) {
                    listener.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                    return;
                }
                String statusCode = systemInfo.getStatusCode();
                if (TextUtils.isEmpty(statusCode)
                        || !statusCode.equals(AKConstant.API_COMMON_INF_OK)) {
                    listener.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                    return;
                }
                // The requested appId is attached to the result before it reaches the listener.
                systemInfo.setAppId(appId);
                listener.getSystemInfoSuccess(systemInfo);
            }

            @Override
            public void onError(Response response, int errorCode) {
                // 301重定向，按Location改用新地址
                if (errorCode == 301) {
                    try {

                        String location = response.headers().get("Location");
                        URL url = new URL(location);
                        String host = url.getHost();
                        String protocol = url.getProtocol();
                        String baseUrl = protocol + "://" + host + (url.getPort() != -1 ? ":" + url.getPort() : "");

                        // The new base URL is stored in AKAuthManager, so this retry and all later
                        // requests use it; another 301 would redirect and retry once more.
                        AKAuthManager.getInstance().setBaseUrl(baseUrl);
                        // 开始从新获取一遍
                        getSystemInfo(appId, listener);

                    } catch (Exception e) {
                        // A missing or malformed Location, such as a null header passed to new
                        // URL, lands here and is reported as -1.
                        e.printStackTrace();

                        listener.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                    }
                    return;
                }

                if (listener != null) {
                    listener.LoginFaild(-2, Utils.getApp().getString(R.string.login_faild));
                    return;
                }
            }
        }, AKAuthWebModel.this);
    }



    /**
     * 获取平台版本信息
     */
    protected void getSystemVersion(final AuthkitContract.GetSysVersionInfoListener listener) {
        String url = AKAuthManager.getInstance().getBaseUrl() + GET_SYSTERM_VERSION;

        Map<String, String> hashMap = new HashMap<>();
        // The body carries keyword=systemVersion to ask for the version entries.
        hashMap.put(KEYWORD, SYSTEMVERSION);

        tool.doPostByJsonType(url, hashMap, new MyHttpCallback<SystemVersionInfo>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.getSystemVersionInfoFailed();
                }
            }

            @Override
            public void onSuccess(Response response, SystemVersionInfo bean) {
                if (listener == null) {
                    return;
                }
                // 接口返回404时按8.6版本处理
                if (response.code() == 404){
                    listener.getSystemVersionInfoSuccess("8.6");
                    return;
                }
                // 判空
                if (bean == null) {
                    listener.getSystemVersionInfoFailed();
                    return;
                }
                if (!TextUtils.equals(AKConstant.API_COMMON_INF_OK, bean.getStatusCode())) {
                    listener.getSystemVersionInfoFailed();
                    return;
                }
                Object contentObject = bean.getContent();
                // The content is an untyped Object; only a list shape is read, and anything else
                // is reported as a failure.
                if (contentObject instanceof ArrayList) {
                    // 数据转换
                    List<Map<String, String>> list =
                            (List<Map<String, String>>) bean.getContent();
                    if (list == null) {
                        listener.getSystemVersionInfoFailed();
                        return;
                    }
                    // 判空 0 个元素返回
                    if (list.isEmpty()) {
                        listener.getSystemVersionInfoFailed();
                        return;
                    }
                    // 取出第一项
                    Map<String, String> mapzero = GsonUtils.fromJson(
                            GsonUtils.toJson(list.get(0)), new TypeToken<Map<String, String>>() {
                            }.getType());
                    // 判空
                    if (mapzero == null || mapzero.isEmpty()) {
                        listener.getSystemVersionInfoFailed();
                        return;
                    }
                    // A first entry {keyword: systemVersion, value: V} gives
                    // getSystemVersionInfoSuccess(V). A first entry with any other keyword
                    // produces no callback at this point.
                    if (TextUtils.equals(mapzero.get(KEYWORD), "systemVersion")) {
                        String value = mapzero.get(VALUE);
                        listener.getSystemVersionInfoSuccess(value);
                    }

                    // 判空
                    if (list.size() <= IF_ONE) {
                        // list size 错误
                        BCLLog.e(TAG + "---------------list.size() < IF_ONE");

                        if (!TextUtils.equals(mapzero.get(KEYWORD), "systemVersion")) {
                            listener.getSystemVersionInfoFailed();
                        }
                        return;
                    }
                    Map<String, String> map = GsonUtils.fromJson(
                            GsonUtils.toJson(list.get(1)), new TypeToken<Map<String, String>>() {
                            }.getType());

                    // 判空
                    if (map == null || map.isEmpty()) {
                        listener.getSystemVersionInfoFailed();
                        return;
                    }
                    // A second entry with keyword systemVersion and platformFlg SL sets
                    // AKAuthManager's base version without calling the listener. When the first
                    // entry did not match, this branch therefore ends with no listener callback.
                    if (TextUtils.equals(map.get(KEYWORD), SYSTEMVERSION) && TextUtils.equals(map.get(PLATFORMFLG), IF_SL)) {
                        String value = map.get(VALUE);
                        AKAuthManager.getInstance().setBaseVersion(value);
                    }
                } else {
                    listener.getSystemVersionInfoFailed();
                    return;
                }

            }

            @Override
            public void onError(Response response, int errorCode) {
                if (listener == null) {
                    return;
                }
                if (errorCode == 404){
                    listener.getSystemVersionInfoSuccess("8.6");
                    return;
                }
                listener.getSystemVersionInfoFailed();
            }
        }, AKAuthWebModel.this);

    }

    /**
     * Asks whether this mac may log in to sysId for the user. Every rejection reaches the listener
     * as LoginFaild(-1), and acceptance as checkLoginDeviceSuccess.
     */
    protected void checkLoginDevMac(final String sysId, String uesrName, final String macaddress, final AuthkitContract.LoginListener listener) {

        String url = AKAuthManager.getInstance().getBaseUrl() + CHECK_DEV_LOGIN;

        // hashMap2为请求体
        Map<String, String> hashMap2 = new HashMap<>();
        //sysId
        hashMap2.put("sysId", sysId);
        //userName
        hashMap2.put("userName", uesrName);
        //mac
        hashMap2.put("mac", macaddress);

        tool.doPostByJsonType(url, hashMap2, new MyHttpCallback<CheckDeviceInfo>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                }
            }

            @Override
            public void onSuccess(Response response, CheckDeviceInfo bean) {
                if (listener == null) {
                    return;
                }
                // 接口返回404时视为校验通过
                if (response.code() == 404){
                    listener.checkLoginDeviceSuccess();
                    return;
                }

                if (bean == null) {
                    listener.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                    return;
                }
                // The content must be non-null, even though only the status code then decides the
                // result.
                if (bean.getContent() == null) {
                    listener.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                    return;
                }
                String statusCode = bean.getStatusCode();
                if (TextUtils.isEmpty(statusCode)) {
                    listener.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                    return;
                }
                if (!statusCode.equals(AKConstant.API_COMMON_INF_OK)) {
                    listener.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                    return;
                }

                listener.checkLoginDeviceSuccess();
            }

            @Override
            public void onError(Response response, int errorCode) {
                if (listener != null) {

                    if (errorCode == 404){
                        listener.checkLoginDeviceSuccess();
                        return;
                    }

                    listener.LoginFaild(-1, Utils.getApp().getString(R.string.login_faild));
                }

            }
        }, AKAuthWebModel.this);

    }

    /**
     * 查询水印显示状态
     */
    public void getWaterMaskState(String appId, int platformEdition, String token, final AuthkitContract.MainListener listener) {

        String url = AKAuthManager.getInstance().getBaseUrl() + GET_WATERSTATE;
        // Empty body; only the token header identifies the caller.
        HashMap<String, Object> hashMap = new HashMap<>();
        // hashMap2放入请求头中
        Map<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("token", token);
        // BaseBean is used raw, so its content comes back as an untyped Object.
        tool.doPostByJsonType(url, hashMap2, hashMap, new MyHttpCallback<BaseBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // 返回失败
                if (listener != null) {

                    listener.getWaterStateFail();
                }

            }

            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if (listener == null) {
                    return;
                }

                if (bean == null) {
                    listener.getWaterStateFail();
                    return;
                }
                String statusCode = bean.getStatusCode();
                if (TextUtils.equals(AKConstant.API_COMMON_INF_OK, statusCode)) {
                    if (bean.getContent() == null) {
                        listener.getWaterStateFail();
                        return;
                    }
                    // The content must deserialize to a Boolean; any other type makes this cast
                    // throw inside the callback.
                    boolean isShowWater = (boolean) bean.getContent();
                    listener.getWaterStateSuccess(isShowWater);
                } else {
                    listener.getWaterStateFail();
                }

            }

            @Override
            public void onError(Response response, int errorCode) {
                if (listener != null) {

                    listener.getWaterStateFail();
                }

            }
        }, AKAuthWebModel.this);
    }

    public void getJPushConfig(String appId, int platformEdition, String token, final AuthkitContract.GetAlarmConfigListener listener, String stag) {
        // url拼接
        String url = AKAuthManager.getInstance().getBaseUrl() + GET_JPUSH_CONFIG;

        Map<String, Object> hashMap = new HashMap<>();
        // hashMap2放入请求头中
        Map<String, String> hashMap2 = new HashMap<>();

        // stag comes from the caller, while sid is fixed at "1".
        hashMap.put("stag", stag);
        hashMap.put("sid",  "1");
        // 获取token
        hashMap2.put("token", token);

        tool.doPostByJsonType(url, hashMap2, hashMap, new MyHttpCallback<AlarmConfigInfo>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // 返回失败
                if (listener != null) {

                    listener.geAlarmConfigFail();
                }

            }

            @Override
            public void onSuccess(Response response, AlarmConfigInfo alarmConfigInfo) {
                if (listener == null) {
                    return;
                }

                // 判空操作
                if (alarmConfigInfo == null) {
                    listener.geAlarmConfigFail();
                    return;
                }

                // Any non-null reply is passed on; status-code checks are left to the listener.
                listener.geAlarmConfigSuccess(alarmConfigInfo);
            }

            @Override
            public void onError(Response response, int errorCode) {
                if (listener != null) {

                    listener.geAlarmConfigFail();
                }

            }
        }, AKAuthWebModel.this);
    }


    /**
     * 获取当前登录信息
     */
    public void getCurrentLoginInfo(final AKUser akUser, String password, final List<String> macList, final AuthkitContract.LoginListener listener) {
        // Invalid user data or an empty password returns silently, with no callback, so the login
        // chain never starts. A platform port of 0 is accepted; only negative ports are rejected.
        if (akUser == null
                || TextUtils.isEmpty(akUser.getUserId())
                || TextUtils.isEmpty(akUser.getToken())
                || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(akUser.getPlatformIP())
                || akUser.getPlatformPort() < 0) {
            return;
        }


        String url = AKAuthManager.getInstance().getBaseUrl() + GET_CURRENT_LOGININFO;

        Map<String, Object> hashMap = new HashMap<>();


        // 判空
        if (TextUtils.isEmpty(akUser.getUserId())
                || TextUtils.isEmpty(akUser.getToken())
                || TextUtils.isEmpty(password)) {
            return;
        }
        // Newlines are stripped from the token before it goes into the header.
        String token = akUser.getToken().replace("\n", "");
        hashMap.put("userId", akUser.getUserId());
        hashMap.put("method", 0);
        String ipWithoutProtocol = akUser.getPlatformIP();
        if (ipWithoutProtocol.startsWith("http://")) {
            ipWithoutProtocol = ipWithoutProtocol.substring(7);
        } else if (ipWithoutProtocol.startsWith("https://")) {
            ipWithoutProtocol = ipWithoutProtocol.substring(8);
        }
        hashMap.put("platformIp", ipWithoutProtocol);
        // With no macs the server gets a one-element array holding null instead of an empty array.
        if (macList == null || macList.size() == 0) {
            hashMap.put("moudleIds", new String[]{null});
        } else {
            hashMap.put("moudleIds", macList.toArray(new String[0]));
        }

        // hashMap2放入请求头中
        Map<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("token", token);


        tool.doPostByJsonType(url, hashMap2, hashMap, new MyHttpCallback<ProjectControlInfo>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure does not fail the login. It goes straight to onLoginSuccess
                // and skips the permission, staff and menu requests.
                onLoginSuccess(listener);
            }

            @Override
            public void onSuccess(Response response, ProjectControlInfo projectControlInfo) {

                // A null body or a non-OK status also ends the chain early through onLoginSuccess,
                // with devlist left as any earlier reply set it.
                if (projectControlInfo == null) {
                    onLoginSuccess(listener);
                    return;
                }
                // 获取状态码
                String statusCode = projectControlInfo.getStatusCode();
                // 判空
                if (statusCode == null || !TextUtils.equals(statusCode, AKConstant.API_COMMON_INF_OK)) {
                    onLoginSuccess(listener);
                    return;
                }

                ProjectControlInfo.ContentBean content = projectControlInfo.getContent();
                // 判空
                if (content == null || content.getMoudleList() == null || content.getMoudleList().size() == 0) {
                    onLoginSuccess(listener);

                    return;
                }
                List<ProjectControlInfo.ContentBean.MoudleListBean> moudleList = content.getMoudleList();
                // Modules are keyed by pluginId; null entries are skipped, and a repeated pluginId
                // keeps the last module in list order.
                Map<String, ProjectControlInfo.ContentBean.MoudleListBean> map = new HashMap<>();
                for (int i = 0; i < moudleList.size(); i++) {
                    ProjectControlInfo.ContentBean.MoudleListBean temp = moudleList.get(i);
                    if (temp == null) {
                        continue;
                    }
                    String pluginId = temp.getPluginId();
                    map.put(pluginId, temp);

                }
                // The listener gets the module map first, then devlist is saved for
                // onLoginSuccess. After that the permission and staff requests are both started
                // without either waiting for the other, so their replies may arrive in any order.
                if (listener != null) {
                    listener.getCurrentLoginInfoSuccess(map);

                    // 保存设备列表
                    devlist = content.getDevlist();
                    //新增一个接口，主要用于获取用户的权限
                    getNewPgPermissions(akUser, listener);
                    //请求人员的结构树
                    getAllStaffInfo(akUser,listener);
                }
            }

            @Override
            public void onError(Response response, int errorCode) {

                onLoginSuccess(listener);

            }
        }, AKAuthWebModel.this);

    }

    /**
     * 获取菜单代办事项
     */
    public void getMenuList(AKUser akUser, final AuthkitContract.LoginListener listener) {
        // Invalid user data returns silently before any request is made.
        if (akUser == null
                || TextUtils.isEmpty(akUser.getUserId())
                || TextUtils.isEmpty(akUser.getToken())
                || TextUtils.isEmpty(akUser.getPlatformIP())
                || akUser.getPlatformPort() < 0) {
            return;
        }

        String url = AKAuthManager.getInstance().getBaseUrl() + PT_EASY7_URL_GET_MENULIST;

        if (TextUtils.isEmpty(akUser.getUserId())
                || TextUtils.isEmpty(akUser.getToken())) {
            return;
        }
        Map<String, Object> hashMap2 = new HashMap<>();

        final String token = akUser.getToken().replace("\n", "");
        hashMap2.put("token", token);
        // The token goes both in the body and in the header; sPlatformFlg is read from
        // AKAuthManager at call time.
        hashMap2.put("sPlatformFlg", AKAuthManager.getInstance().getPlatformFlag());

        // hashMap2head放入请求头中
        Map<String, String> hashMap2head = new HashMap<>();
        hashMap2head.put("token", token);

        tool.doPostByJsonType(url, hashMap2head, hashMap2, new MyHttpCallback<MenuInfo>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                BCLLog.e(TAG, "getMenuList onFailure: " + e.toString());
                if (listener != null) {
                    // On transport failure the menu is set to null before the login is reported
                    // complete.
                    listener.saveMenuInfos(null);
                    onLoginSuccess(listener);
                }
            }

            @Override
            public void onSuccess(Response response, MenuInfo menuInfo) {
                if (listener == null) {
                    return;
                }
                if (menuInfo == null || menuInfo.getStatusCode() == null || !TextUtils.equals(menuInfo.getStatusCode(), AKConstant.API_COMMON_INF_OK)) {
                    BCLLog.e(TAG, "getMenuList onSuccess: menuInfo == null");
                    onLoginSuccess(listener);
                    return;
                }
                List<AKMenuInfo> content = menuInfo.getContent();
                // A null or empty menu is only logged and is still saved, so the listener may
                // receive null or an empty list.
                if (content == null || content.size() == 0) {
                    BCLLog.e(TAG, "getMenuList onSuccess: content == null");
                }
                listener.saveMenuInfos(content);
                // On this path the menu is saved before onLoginSuccess, so the listener already
                // has it when getUserInfoSuccess fires.
                onLoginSuccess(listener);
            }

            @Override
            public void onError(Response response, int errorCode) {
                if (listener != null) {
                    onLoginSuccess(listener);
                }
                BCLLog.e(TAG, "getMenuList onError:errorcode=" + errorCode + ",response=" + response.toString());
            }
        }, AKAuthWebModel.this);

    }


     /**
     * 此接口判断整个平台的权限
     */
    private void getNewPgPermissions(final AKUser akUser, final AuthkitContract.LoginListener listener) {
        // Needs the same user fields as the other login-chain calls. Otherwise this branch ends
        // without reaching onLoginSuccess.
        if (akUser == null
                || TextUtils.isEmpty(akUser.getUserId())
                || TextUtils.isEmpty(akUser.getToken())
                || TextUtils.isEmpty(akUser.getPlatformIP())
                || akUser.getPlatformPort() < 0) {
            return;
        }

        String url = AKAuthManager.getInstance().getBaseUrl() + GET_NEW_CURRENT;

        HashMap<String, String> hashMap = new HashMap<>();

        final String token = akUser.getToken().replace("\n", "");

        // hashMap2放入请求头中
        Map<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("token", token);
        // Sent as a GET with an empty parameter map and the token header.
        tool.doGetByJsonType(url, hashMap2, hashMap, new MyHttpCallback<NewPermissionInfo>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

                onLoginSuccess(listener);
            }

            @Override
            public void onSuccess(Response response, NewPermissionInfo newPermissionInfo) {
                // With a null listener the reply is dropped and the menu request is never made.
                if (listener == null) {
                    return;
                }

                // A missing body, missing content or non-OK status skips both the permissions and
                // the menu, and completion is reported directly.
                if (newPermissionInfo == null || newPermissionInfo.getContent() == null || !TextUtils.equals(newPermissionInfo.getStatusCode(), AKConstant.API_COMMON_INF_OK)) {

                    onLoginSuccess(listener);
                    return;
                }
                ArrayList<String> roles = newPermissionInfo.getContent().getRoles();
                if (roles != null){
                    listener.saveUserRoles(roles);
                }
                ArrayList<String> stringPermissions = newPermissionInfo.getContent().getStringPermissions();
                if (stringPermissions != null){
                    // The listener's own module map is changed in place, so it must not be null
                    // when any of the permissions checked below is granted. The extended map is
                    // handed back later through getCurrentLoginInfoSuccess.
                    HashMap<String, ProjectControlInfo.ContentBean.MoudleListBean> pgPermissions = listener.getPgPermissions();
                    Map<String, Boolean> authMap = new HashMap<>();
                    for (int i = 0; i < stringPermissions.size(); i++){
                        // Entries must be non-null, since equals is called on each one.
                        String permission = stringPermissions.get(i);
                        // Every granted permission string is recorded as true in authMap, whether
                        // or not it maps to a module.
                        authMap.put(permission,true);
                        // Each of the eight permission strings checked below gets a synthetic
                        // enabled module with its own name as pluginId, replacing any server
                        // module with that id. For example, granting accessManage:view adds the
                        // key accessManage:view with enable set to true.
                        if (permission.equals("inspection_process:apply")){
                            ProjectControlInfo.ContentBean.MoudleListBean moudleListBean = new ProjectControlInfo.ContentBean.MoudleListBean();
                            moudleListBean.setPluginId("inspection_process:apply");
                            moudleListBean.setEnable(true);
                            pgPermissions.put("inspection_process:apply",moudleListBean);
                        }

                        if (permission.equals("inspection_process:dispatch")){
                            ProjectControlInfo.ContentBean.MoudleListBean moudleListBean = new ProjectControlInfo.ContentBean.MoudleListBean();
                            moudleListBean.setPluginId("inspection_process:dispatch");
                            moudleListBean.setEnable(true);
                            pgPermissions.put("inspection_process:dispatch",moudleListBean);
                        }

                        if (permission.equals("inspection_process:handle")){
                            ProjectControlInfo.ContentBean.MoudleListBean moudleListBean = new ProjectControlInfo.ContentBean.MoudleListBean();
                            moudleListBean.setPluginId("inspection_process:handle");
                            moudleListBean.setEnable(true);
                            pgPermissions.put("inspection_process:handle",moudleListBean);
                        }

                        if (permission.equals("accessManage:view")){

                            ProjectControlInfo.ContentBean.MoudleListBean moudleListBean = new ProjectControlInfo.ContentBean.MoudleListBean();
                            moudleListBean.setPluginId("accessManage:view");
                            moudleListBean.setEnable(true);
                            pgPermissions.put("accessManage:view",moudleListBean);
                        }
                        if (permission.equals("visitorCurrentVisitorManagement:view")){
                            ProjectControlInfo.ContentBean.MoudleListBean moudleListBean = new ProjectControlInfo.ContentBean.MoudleListBean();
                            moudleListBean.setPluginId("visitorCurrentVisitorManagement:view");
                            moudleListBean.setEnable(true);
                            pgPermissions.put("visitorCurrentVisitorManagement:view",moudleListBean);
                        }

                        if (permission.equals("inspection_process:appraise")){
                            ProjectControlInfo.ContentBean.MoudleListBean moudleListBean = new ProjectControlInfo.ContentBean.MoudleListBean();
                            moudleListBean.setPluginId("inspection_process:appraise");
                            moudleListBean.setEnable(true);
                            pgPermissions.put("inspection_process:appraise",moudleListBean);
                        }

                        if (permission.equals("inspection_process:processBack")){
                            ProjectControlInfo.ContentBean.MoudleListBean moudleListBean = new ProjectControlInfo.ContentBean.MoudleListBean();
                            moudleListBean.setPluginId("inspection_process:processBack");
                            moudleListBean.setEnable(true);
                            pgPermissions.put("inspection_process:processBack",moudleListBean);
                        }
                        if (permission.equals("inspection_process:discard")){
                            ProjectControlInfo.ContentBean.MoudleListBean moudleListBean = new ProjectControlInfo.ContentBean.MoudleListBean();
                            moudleListBean.setPluginId("inspection_process:discard");
                            moudleListBean.setEnable(true);
                            pgPermissions.put("inspection_process:discard",moudleListBean);
                        }
                    }

                    listener.saveAuthMap(authMap);
                    // getCurrentLoginInfoSuccess fires a second time, now with the
                    // permission-derived modules included.
                    listener.getCurrentLoginInfoSuccess(pgPermissions);

                }
                // The menu request runs even when no permission list came back, so a valid reply
                // always leads on to getMenuList and from there to onLoginSuccess.
                getMenuList(akUser, listener);

            }

            @Override
            public void onError(Response response, int errorCode) {

                onLoginSuccess(listener);
            }
        }, AKAuthWebModel.this);

    }


    /**
     * 获取人员结构
     * */
    private void getAllStaffInfo(final AKUser akUser, final AuthkitContract.LoginListener listener){
        if (akUser == null
                || TextUtils.isEmpty(akUser.getUserId())
                || TextUtils.isEmpty(akUser.getToken())
                || TextUtils.isEmpty(akUser.getPlatformIP())
                || akUser.getPlatformPort() < 0) {
            return;
        }
        String url = AKAuthManager.getInstance().getBaseUrl() + GET_ALL_STAFF_INFO;
        // The body {"staffIdList": [userId]} is built by hand with org.json and sent in string
        // form; if the put threw, an empty object would be sent.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(akUser.getUserId());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("staffIdList",jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String token = akUser.getToken().replace("\n", "");
        // hashMap2放入请求头中
        Map<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("token", token);
        tool.doPostByJsonType(url, hashMap2, jsonObject.toString(), new MyHttpCallback<StaffInfo>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // 判空
                if (listener != null) {
                    // Failure saves null staff and reports completion. Because the permission
                    // branch also finishes through onLoginSuccess, getUserInfoSuccess can fire
                    // more than once for one login.
                    listener.saveStaffInfos(null);
                    onLoginSuccess(listener);
                }

            }

            @Override
            public void onSuccess(Response response, StaffInfo staffInfo) {
                // Success saves the staff list but does not call onLoginSuccess; completion comes
                // from the permission and menu branch. A null body saves nothing, and null content
                // becomes an empty list, so the listener can tell it apart from the null saved on
                // failure.
                if (staffInfo != null){
                    ArrayList<StaffInfo.StructureContent> content = staffInfo.getContent();
                    if (content != null){

                        if (listener != null) {
                            listener.saveStaffInfos(content);
                        }
                    }else {
                        if (listener != null) {
                            listener.saveStaffInfos(Collections.<StaffInfo.StructureContent>emptyList());
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode) {
                // 判空
                if (listener != null) {
                    listener.saveStaffInfos(null);
                    onLoginSuccess(listener);
                }
            }
        }, AKAuthWebModel.this);

    }

    /**
     * Common end of the login chain: it reports that user info is complete, then forwards devlist
     * only when it has entries. The shared field is read at call time, so a newer
     * getCurrentLoginInfo reply can change what an earlier chain delivers.
     */
    private void onLoginSuccess(AuthkitContract.LoginListener listener) {
        if (listener == null) {
            return;
        }
        listener.getUserInfoSuccess();
        if (devlist != null && devlist.size() > 0) {
            listener.updateDev(devlist);
        }
    }


}
