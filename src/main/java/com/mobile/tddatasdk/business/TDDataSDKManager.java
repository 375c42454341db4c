/*
 * Acts as a singleton facade over the app's data layer. Most methods forward to
 * TDDataBusinessController or TDAPIClientBase and turn their results into listener callbacks.
 * Native business calls share one sequence: create a task with a MessageCallBackController, treat
 * -1 as a creation failure, call startTask and treat a non-zero result as a start failure, then
 * stop the task inside MessageNotify once the reply string arrives. Cloud calls through
 * TDAPIClientBase return a map whose "code" 200 means success, with "data" and "LocalizedMsg"
 * carrying the payload and the message. Several fields hold state shared between an outer call and
 * its nested callbacks: the share and unbind batch lists, the cloud playback page and file list,
 * and the last sync results.
 */
package com.mobile.tddatasdk.business;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.mobile.basesdk.bean.TDHardPlayFile;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.wiget.callback.TDLoginCallback;
import com.mobile.wiget.callback.TDLogoutCallback;
import com.mobile.wiget.callback.TDWebCallback;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.tddatasdk.bean.DirectoryServerCfg;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.CommonUtil;
import com.dranonix.bclloglibrary.core.BCLLog;
import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.SmartIpcInfo;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import org.json.JSONException;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.mobile.common.vo.SystemConfig;
import com.mobile.jni.BusinessJNIAPI;
import com.mobile.opensdk.bean.GroupChannel;
import com.mobile.opensdk.bean.GroupInfo;
import com.mobile.tddatasdk.network.OkHttpTool;
import com.mobile.tddatasdk.network.otherInterface.StringCallback;
import com.mobile.wiget.BusinessController;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import com.mobile.basesdk.bean.Client_DVR_TIME;
import com.mobile.tddatasdk.bean.GroupChannelDBBean;
import com.mobile.tddatasdk.bean.GroupChannelForDelete;
import com.mobile.tddatasdk.event_bus.RefreshFavouriteGroupList;
import com.mobile.tddatasdk.sdk.TDDataConstants;
import java.io.File;
import okhttp3.MediaType;
import org.greenrobot.eventbus.EventBus;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.Enum.ConnType;
import com.mobile.common.vo.RecodeFile;
import io.reactivex.functions.Consumer;
import org.json.JSONArray;
import com.mobile.tddatasdk.bean.FavouriteGroup;
import com.mobile.common.po.CloudVod;
import com.mobile.basesdk.bean.RecordDaysInfo;
import com.mobile.common.po.AliDevice;
import java.util.Calendar;
import java.util.Collections;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_DEFAULT_ERROR;
import static com.mobile.basesdk.config.TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR;
import com.blankj.utilcode.util.ThreadUtils;
import com.mobile.common.po.DownloadRecordInfo;
import com.mobile.tddatasdk.bean.RemoteConfigInfo;

/**
 * 数据sdk对外方法类
 */
public class TDDataSDKManager {
    /**
     * Holds the single shared manager. getInstance creates it on first use together with the
     * static handler, and nothing in this class clears it again.
     */
    private static TDDataSDKManager uniqueInstance = null;
    /**
     * Created lazily by getAlarmInfoByHostList with the "yyyy-MM-dd HH:mm:ss" pattern and the
     * default locale. Every later call reuses it to parse the begin and end times of Ali event
     * queries.
     */
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Message code that TDDataSDKHandler reacts to. A message with this code must carry "phoneNum"
     * and "password" in its data bundle; both are passed to loginAli.
     */
    private final static int RELOGIN = 1001;
    /**
     * These three values mirror the literal codes that getAllHostsBySortType tests: 0 sorts by
     * creation time, 1 by use count and 2 by name.
     */
    private static final int VIEW_DEV_SORT_ADD_TIME = 0;
    private static final int VIEW_DEV_SORT_DEV_NAME = 2;
    private static final int VIEW_DEV_SORT_USE_COUNTS = 1;
    /**
     * Ali sync result written by synchronizedAndBindDevice when the Ali stream emits. It is
     * compared there against the default error code as text.
     */
    private String aliResult;
    /**
     * IoT IDs sent in the current shareChannelsToUser round. Each round replaces the list, so it
     * only reflects the latest batch.
     */
    private List<String> curDealShareList;
    /**
     * IoT IDs sent in the current unBindByManagerWithUserId round. The list is replaced on every
     * round.
     */
    private List<String> curUnBindShareList;
    /**
     * Collects cloud playback files across the pages that findCloudBackFile fetches.
     * findCloudBackFileList creates it once and clears it before each new search. The list handed
     * to the callback is this same shared object, so a later search clears what an earlier caller
     * received.
     */
    private List<TDHardPlayFile> hardPlayFiles;
    /**
     * IDs left over after the current share batch. Once the server accepts the batch, this list
     * becomes the input of the next shareChannelsToUser round. An empty list ends the recursion
     * with success.
     */
    private List<String> lastDealShareList;
    /**
     * IDs left over after the current unbind batch. They are passed to the next
     * unBindByManagerWithUserId round, and an empty list ends the chain with success.
     */
    private List<String> lastUnBindShareList;
    /**
     * Page index of the cloud playback search. findCloudBackFileList resets it to 0, and it is
     * pre-incremented before each follow-up page request.
     */
    private int pageNo;
    /**
     * TD sync result that synchronizedAndBindDevice stores before the Ali sync starts, so the
     * final consumer can look at both results together.
     */
    private String tdResult;
    /**
     * Base address for the REST calls built in this class: feedback, favourite groups and file
     * upload. Only the three-argument initDataSDK sets it. While it is unset, string concatenation
     * produces URLs that begin with "null".
     */
    private String webServerUrl;
    /**
     * Maximum number of IoT IDs per share request. shareDeviceWithIotId resets it to 64 or 18
     * before every sharing run, so the initial value matters only if shareChannelsToUser runs
     * before that.
     */
    private int SHARE_CHANNEL_LIMIT = 64;
    /**
     * Threshold for large devices. shareDeviceWithIotId compares the ID count against ROAD_DEVICE
     * + 1, so 42 or more IDs count as large.
     */
    private int ROAD_DEVICE = 40;
    /**
     * Set by shareDeviceWithIotId. While it is true, shareChannelsToUser also accepts server code
     * 500 for a batch and moves on to the remaining IDs.
     */
    private boolean isRoadDevice = false;
    /**
     * Per-round unbind limit, fixed to 200 in the constructor. unBindByManagerWithUserId uses the
     * same number as a literal.
     */
    private final int SHARE_UN_BIND_LIMIT;

    /**
     * Calling this constructor directly skips getInstance. The static handler is then not created,
     * and the new object is not the shared instance.
     */
    public TDDataSDKManager() {
        SHARE_UN_BIND_LIMIT = 200;
    }

    /**
     * 初始化数据sdk
     * @param dbRootPath  数据库路径
     * @param dbFileName  数据库文件名称
     * @param webServerUrl web服务器地址
     */
    public void initDataSDK(String dbRootPath, String dbFileName, String webServerUrl){
        // The native layer is set up first and then given the server address. The address is also
        // kept locally because the REST calls in this class build their URLs from webServerUrl,
        // not from the native configuration.
        initDataSDK(dbRootPath, dbFileName);
        setWebServer(webServerUrl);
        this.webServerUrl = webServerUrl;
    }

    /**
     * 初始化数据sdk
     * @param dbPath 数据库路径
     * @param dbName 数据库文件名称
     */
    public void initDataSDK(String dbPath, String dbName) {
        // Passes the database directory and file name to the controller's initDB. Callers that
        // also need the REST calls must use the three-argument overload, because only that one
        // records webServerUrl.
        TDDataBusinessController.getInstance().initDB(dbPath, dbName);
    }

    /**
     * 设置sdk的web服务器地址
     *
     * @param serverAddr web服务器地址
     */
    public void setWebServer(String serverAddr) {
        // Only updates the native side. webServerUrl in this class stays unchanged, so REST URLs
        // keep the address given to initDataSDK.
        TDDataBusinessController.getInstance().sdkSetWebServer(serverAddr);
    }

    /**
     * 设置 IP 属性
     *
     * @param ipType IP类型
     */
    public void setIpType(int ipType) {
        // Forwards the IP type unchanged. This class does not check its range.
        TDDataBusinessController.getInstance().sdkSetIpType(ipType);
    }

    /**
     * 设置区域码
     * @param areaCode 区域码
     */
    public void setAreaCode(int areaCode){
        // Forwards the area code unchanged to the controller.
        TDDataBusinessController.getInstance().setAreaCode(areaCode);
    }

    /**
     * 判断用户是否已经成功登录
     * @return true：已经成功登录；false：没有登录
     */
    public boolean isLogin() {
        // The controller returns 0 for a logged-in user. Any other value, including error codes,
        // is read as not logged in.
        return TDDataBusinessController.getInstance().islogin() == 0;
    }
    /**
     * 判断用户是阿里用户是否已经成功登录
     *
     * @return true：已经成功登录；false：没有登录
     */
    public boolean isALiLogin(){
        // Asks TDAPIClientBase for the Ali session state. This is separate from isLogin, and both
        // sessions can be active at the same time.
        return TDAPIClientBase.getInstance().isALiLogin();
    }
    /**
     * 删除本地所有host
     */
    private int deleteAllLocalHost() {
        // Used by synchronizedAndBindALiDevice to clear every local host when only the Ali session
        // is active. It returns the controller's result code, which nothing checks.
        return TDDataBusinessController.getInstance().deleteAllLocalHost();
    }
    /**
     * 删除本地所有阿里host
     */
    private int deleteAllLocalAliHost() {
       // Clears local Ali hosts through the controller before the cloud device list rebuilds them.
       // The result code is only logged by its caller.
       return TDDataBusinessController.getInstance().deleteAllLocalAliHost();
    }
    /**
     * Returns the SIP user ID held by the controller. There is no login check here.
     */
    public String getSipUserId() {
        return TDDataBusinessController.getInstance().getSipUserid();
    }

    /**
     * Static so that the static TDDataSDKHandler class can use it without a manager reference. It
     * is created once, in the first getInstance call.
     */
    private static Handler handler;
    /**
     * A Handler built with the no-argument constructor binds to the Looper of the thread that
     * creates it. The first getInstance call must therefore happen on a thread that has a Looper,
     * and messages are handled on that same thread.
     */
    private static class TDDataSDKHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only RELOGIN is handled. Any other message code falls through and is ignored.
            switch (msg.what) {
                case RELOGIN://重新登录阿里账号
                    Bundle bundle = msg.getData();
                    // A message without a data bundle cannot carry credentials, so it is dropped
                    // silently.
                    if(bundle == null) return;

                    String phoneNum = bundle.getString("phoneNum");
                    String password = bundle.getString("password");
                    // The callback is null, so nobody hears the relogin result. loginAli tolerates
                    // null because loginAliAfterLogout checks the callback before each use.
                    TDDataSDKManager.getInstance().loginAli(phoneNum, password,null);
                    break;
            }
        }
    }

    /**
     * 获取实例，采用线程安全的实现方式
     *
     * @return 接口实例
     */
    public static synchronized TDDataSDKManager getInstance() {
        // The method is synchronized, so two threads arriving at the same time cannot create two
        // managers or two handlers.
        if (uniqueInstance == null) {
            uniqueInstance = new TDDataSDKManager();
            handler = new TDDataSDKHandler();
        }

        return uniqueInstance;
    }
    /**
     * 根据业务任务ID请求停任务
     * @param taskId 业务任务ID
     */
    public void stopTask(long taskId) {
        // Forwards to stopTaskEx. Every task-based method below calls this from its MessageNotify
        // once the reply has been delivered.
        TDDataBusinessController.getInstance().stopTaskEx(taskId);
    }
    public boolean isNetWorkOnLine() {
        // Below API 23 the method reports online without checking, so on those versions
        // loginAliUser goes straight to the login attempt.
        if (Build.VERSION.SDK_INT >= 23) {
            return TDAPIClientBase.getInstance().isNetWorkOnLine();
        }
        return true;
    }
    /**
     * 先退出阿里账号，再用用户名和密码重新登录
     * @param phoneName 手机号名称
     * @param password 密码
     * @param callBack 回调监听器，可为空
     */
    public void loginAli(String phoneName, String password, TDDataSDKLisenter.listener callBack){
        // The login below starts only from the logout callbacks, so the two calls do not
        // overlap.
        TDAPIClientBase.getInstance().userLogout(new TDLogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                BCLLog.e("TDAPIClientBase onLogoutSuccess");
                loginAliAfterLogout(phoneName, password, callBack);
            }

            @Override
            public void onLogoutFailed(int i, String s) {
                // A failed logout is logged but not reported. The login is attempted just as it is
                // after a successful logout.
                BCLLog.e("TDAPIClientBase onLogoutFailed");
                loginAliAfterLogout(phoneName, password, callBack);
            }
        });
    }

    /**
     * Completes loginAli. On success the mobile channel account is bound before the callback hears
     * of it. On failure the callback gets -1, whatever error the platform returned.
     */
    private void loginAliAfterLogout(String phoneName, String password, TDDataSDKLisenter.listener callBack) {
        TDAPIClientBase.getInstance().userLoginWithUserName(phoneName, password, new TDLoginCallback() {
            @Override
            public void onLoginSuccess() {
                BCLLog.e("userLoginWithUserName onLoginSuccess");
                // Binding is requested before onSuccess, so the caller sees success only after the
                // bind call has been made.
                TDAPIClientBase.getInstance().bindMobileChannelAcoount();
                if (callBack != null) {
                    callBack.onSuccess("");
                }
            }

            @Override
            public void onLoginFailed(int errorCode, String errorMessage) {
                BCLLog.e("userLoginWithUserName onLoginFailed");
                if (callBack != null) {
                    // The platform's errorCode and errorMessage are only logged here. The caller
                    // always receives -1.
                    callBack.onFailed(-1);
                }
            }
        });
    }
    /**
     * 登录阿里云账号
     * @param phoneNum 登录用户名称
     * @param password 登录密码
     * @param countryCode 国家码，非空且不为86时用户名前加"国家码-"
     * @param isLoginAli 是否登录阿里云
     * @param loginRefreshToken 已登录时是否只刷新Token
     * @return 登录结果
     */
    public Observable<String> loginAliUser(final String phoneNum, final String password, final String countryCode, final boolean isLoginAli,final boolean loginRefreshToken){
        // The login name gets a country prefix unless the code is empty or "86". Code "44" with
        // number "7700" becomes "44-7700", while code "86" keeps "7700".
        final String finalUserName;
        if(TextUtils.isEmpty(countryCode) || countryCode.equals("86")){
            finalUserName = phoneNum;
        }else{
            finalUserName = countryCode + "-" + phoneNum;
        }

        // Emits one result string. "0" means success or that no Ali login was wanted, and "-1"
        // means offline or timed out. Numeric strings come from userLoginWithUserName or regcheck.
        // Other failures become onError and are retried below.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Emitting "0" here keeps the zip in login and loginWithCaptcha working, because
                // zip needs one item from each source.
                if(!isLoginAli) {//如果不登录阿里云，就直接返回登录成功
                    e.onNext("0");
                    e.onComplete();
                    return;
                }

                // Without a network no login is attempted. "-1" is emitted and the stream
                // completes immediately.
                if (!TDDataSDKManager.this.isNetWorkOnLine()) {
                    e.onNext("-1");
                    e.onComplete();
                    return;
                }
                //已登录时刷新Token或重新登录，否则直接登录
                if(TDAPIClientBase.getInstance().isALiLogin()) {
                    // With an Ali session already open, loginRefreshToken chooses between keeping
                    // the session through refreshTokenLogin and a full logoutAndLogin.
                    if(loginRefreshToken) {
                        refreshTokenLogin(finalUserName,password,e);
                    }else{
                        logoutAndLogin(finalUserName,password,e);
                    }
                } else {
                    // No Ali session exists yet, so the login runs directly without a logout
                    // first.
                    userLoginWithUserName(finalUserName,password,e);
                }
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                // Each error is zipped with the next tick of a one-second interval. Every zipped
                // item makes retryWhen resubscribe, which reruns the whole subscribe block. The
                // returned timer Observable is never subscribed; it only acts as the retry signal.
                // A login that fails at once is therefore retried about once a second, with no
                // count limit of its own.
                return throwableObservable.zipWith(Observable.interval(1, TimeUnit.SECONDS), new BiFunction<Throwable, Long, Object>() {
                    @Override
                    public Object apply(Throwable throwable, Long aLong) throws Exception {
                        return Observable.timer(aLong, TimeUnit.SECONDS);
                    }
                });
            }
        }).timeout(15, TimeUnit.SECONDS, new ObservableSource<String>() {
            // The timeout watches the retried stream as a whole. If no result arrives within 15
            // seconds of subscription, this fallback takes over and reports "-1", the same value
            // as the offline branch.
            @Override
            public void subscribe(Observer<? super String> observer) {
                observer.onNext("-1");
                observer.onComplete();
            }
        });
    }

    /**
     * Performs the actual Ali username login and maps its outcome onto the emitter. In the Ali
     * login flow this is the only place that calls onError, and that call is what triggers the
     * retry in loginAliUser.
     */
    private void userLoginWithUserName(final String userName, final String password, final Emitter<String> e) {
        TDAPIClientBase.getInstance().userLoginWithUserName(userName, password, new TDLoginCallback() {
            @Override
            public void onLoginSuccess() {
                BCLLog.e("userLoginWithUserName onLoginSuccess");
                // The mobile channel account is bound before "0" is emitted, in the same order as
                // the other success paths.
                TDAPIClientBase.getInstance().bindMobileChannelAcoount();
                e.onNext("0");
                e.onComplete();
            }

            @Override
            public void onLoginFailed(int errorCode, String errorMessage) {
                BCLLog.e("userLoginWithUserName onLoginFailed");
                BCLLog.d("onLoginFailed" + errorCode + errorMessage);
                // Codes 4027 and 4037 are reported as results, not as errors, so they are not
                // retried. For an email user name, regcheck first decides whether the same code or
                // -11 is reported.
                if ( errorCode == 4027 || errorCode == 4037){
                    if(CommonUtil.isEmail(userName)) {
                        //邮箱用户再查询注册状态
                        regcheck(userName, e, errorCode);
                    } else {
                        e.onNext(String.valueOf(errorCode));
                        e.onComplete();
                    }
                } else if(errorCode == 40399 || errorMessage.equals("Chain validation failed")){
                    e.onNext(String.valueOf(40399));
                    e.onComplete();
                }else{
                    // Any other failure becomes an error whose message joins the text and the
                    // code: message "x" with code 5 gives "x5". loginAliUser then retries it.
                    e.onError(new Throwable(errorMessage + errorCode));
                }
            }
        });
    }

    /**
     * Checks the email through TDAPIClientBase.regcheck and reports either the original login code
     * or -11. If the check itself fails on the network, the original code is reported.
     */
    private void regcheck(final String userName, final Emitter<String> e, final int errorCode) {
        TDAPIClientBase.getInstance().regcheck(userName, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> response, Exception e1) {
                e.onNext(String.valueOf(errorCode));
                e.onComplete();
            }

            @Override
            public void onResponse(Map<String, Object> response) {
                String data = (String) response.get("data");
                // Boolean.parseBoolean is true only for "true", ignoring case, so a null, empty or
                // other "data" value leads to -11.
                if (Boolean.parseBoolean(data)) {
                    e.onNext(String.valueOf(errorCode));
                    e.onComplete();
                } else {
                    e.onNext(String.valueOf(-11));
                    e.onComplete();
                }
            }
        });
    }

    /**
     * Token still valid and not near expiry: success is reported without a refresh. Otherwise the IoT
     * credential is refreshed, and if that fails, the user logs out and logs in again.
     */
    private void refreshTokenLogin(final String userName, final String password, final Emitter<String> emitter) {
        if (TDAPIClientBase.getInstance().checkTokenValid() && !TDAPIClientBase.getInstance().isIotTokenNearExpire()) {
            //如果Token有效&&Token未即将过期
            TDAPIClientBase.getInstance().bindMobileChannelAcoount();
            emitter.onNext("0");
            emitter.onComplete();
        } else {
            //刷新IoT凭证
            TDAPIClientBase.getInstance().asyncRefreshIoTCredential(new TDAPIClientBase.AsyncRefreshIoTCredentialCallback() {
                @Override
                public void onRefreshIoTCredentialSuccess() {
                    // The account is bound again after a successful refresh, as in the fast path,
                    // before "0" is emitted.
                    TDAPIClientBase.getInstance().bindMobileChannelAcoount();
                    emitter.onNext("0");
                    emitter.onComplete();
                }

                @Override
                public void onRefreshIoTCredentialFailed() {
                    //如果刷新IOT的token失败,重新登录用户
                    TDAPIClientBase.getInstance().userLogout(new TDLogoutCallback() {
                        @Override
                        public void onLogoutSuccess() {
                            BCLLog.e("TDAPIClientBase onLogoutSuccess");
                            // Both logout outcomes continue with userLoginWithUserName on the same
                            // emitter. Its mapped result or retryable error becomes the
                            // loginAliUser result.
                            userLoginWithUserName(userName, password, emitter);
                        }

                        @Override
                        public void onLogoutFailed(int i, String s) {
                            BCLLog.e("TDAPIClientBase onLogoutFailed" + i + s);
                            userLoginWithUserName(userName, password, emitter);
                        }
                    });
                }
            });
        }
    }

    /**
     * Used when loginRefreshToken is false and an Ali session exists. The old session is closed
     * before logging in again with the given credentials, and a failed logout does not stop the
     * login.
     */
    private void logoutAndLogin(final String userName, final String password, final ObservableEmitter<String> emitter) {
        TDAPIClientBase.getInstance().userLogout(new TDLogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                BCLLog.e("TDAPIClientBase onLogoutSuccess");
                userLoginWithUserName(userName, password, emitter);
            }
            @Override
            public void onLogoutFailed(int i, String s) {
                BCLLog.e("TDAPIClientBase onLogoutFailed" + i + s);
                userLoginWithUserName(userName, password, emitter);
            }
        });
    }
    /**
     * 使用用户名称/密码登录，同时按需登录阿里云，两者结果合并为JSON串返回
     *
     * @param username       用户名
     * @param password       密码
     * @param languageType   手机区域信息
     * @param phoneSoftType  手机软件类型
     * @param phoneuuid      手机uuid
     * @param phonename      手机名称
     * @param phonemodel     手机型号
     * @param phonesysversion 手机系统版本号
     * @param phoneappversion 手机软件版本号
     * @param phoneType  手机类型
     * @param areaCode   区域码
     * @param domainAbbreviation 域名缩写
     * @param countryCode 国家码
     * @param isLoginAli 是否登录阿里云
     * @param loginRefreshToken 已登录阿里云时是否只刷新Token
     * @param loginListener:
     *         onSuccess：成功，参数：JSON串，包含"tdResult"和"aliResult"
     *         onFailed：失败，参数：错误信息
     */

    public void login(String username,
                        String password,
                        int languageType,
                        int phoneSoftType,
                        String phoneuuid,
                        String phonename,
                        String phonemodel,
                        String phonesysversion,
                        String phoneappversion,
                        int phoneType,
                        String areaCode,
                        String domainAbbreviation,
                        String countryCode,
                        final boolean isLoginAli,
                        boolean loginRefreshToken,
                        final TDDataSDKLisenter.loginListener loginListener) {
        // Both logins start when zip subscribes. zip waits for one item from each and merges them
        // into JSON such as {"tdResult":"<native reply>","aliResult":"0"}. observeOn moves
        // delivery to the main thread.
        Observable.zip(loginTDUser(username, password,languageType,phoneSoftType,
                phoneuuid,phonename, phonemodel,phonesysversion,phoneappversion,phoneType,areaCode,domainAbbreviation,countryCode), loginAliUser(username,password,countryCode,isLoginAli,loginRefreshToken), new BiFunction<String, String, String>() {
            @Override
            public String apply(String tdResult, String aliResult) throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tdResult", tdResult);
                jsonObject.put("aliResult", aliResult);
                return jsonObject.toString();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                // The combined string is passed unparsed. Callers read tdResult and aliResult from
                // it to decide what succeeded.
                loginListener.onSuccess(s);
                onComplete();
            }
            @Override
            public void onError(Throwable e) {
                // Errors reach here from loginTDUser or from the combining function. Ali login
                // errors are retried inside loginAliUser and bounded by its timeout instead. The
                // listener gets only the exception message.
                loginListener.onFailed(e.getMessage());
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 用户登录，已登录时直接返回成功
     */
    private Observable<String> loginTDUser(final String phoneNum,
                                           final String password,
                                           final int languageType,
                                           final int softType,
                                           final String uuid,
                                           final String phonename,
                                           final String phoneModel,
                                           final String phoneSysVersion,
                                           final String phoneAppVersion,
                                           final int phoneType,
                                           final String areaCode,
                                           final String domainAbbreviation,
                                           final String countryCode) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {

                // An existing session short-circuits with {"ret":0,"content":""}, so a repeated
                // login does not create a native login task.
                if(isLogin()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ret", 0);
                    jsonObject.put("content", "");
                    emitter.onNext(jsonObject.toString());
                    emitter.onComplete();
                    return;
                }
                // loginEx creates the native task. Its MessageNotify stops the task and emits the
                // native reply unchanged, which becomes tdResult in the combined JSON.
                long loginFd = TDDataBusinessController.getInstance().loginEx(countryCode, phoneNum, password,languageType,softType,
                        uuid,phonename, phoneModel,phoneSysVersion,phoneAppVersion,phoneType,areaCode,domainAbbreviation, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long i, String s, int i1, int i2) {
                        TDDataSDKManager.this.stopTask(i);
                        emitter.onNext(s);
                        emitter.onComplete();

                    }
                }));


                // A task that could not be created is reported as an empty result string.
                if (loginFd == -1) {
                    BCLLog.e("loginFd == -1");
                    emitter.onNext("");
                    return;
                }

                // The task only runs after startTask returns 0. A non-zero value is treated as a
                // failed start, and an empty result is emitted and completed.
                long ret = TDDataBusinessController.getInstance().startTask(loginFd);
                if (ret != 0) {
                    emitter.onNext("");
                    emitter.onComplete();
                    return;
                }

            }
        });
    }

    /**
     * 通过邮箱获取验证码（发送到邮箱）
     * @param email 邮箱
     * @param merchantCode 合作商编码
     * @param language 语言
     * @param type 验证码类型
     * @param isDisposable 是否一次性密码
     * @param linister 监听器
     */
    public void getIdentifycodeByEmail(String email, String merchantCode, int language, int type, int isDisposable, final TDDataSDKLisenter.listener linister){
        // Follows the common task sequence. Unlike its siblings, a creation failure reports -1
        // itself rather than the default error code.
        long ret =  TDDataBusinessController.getInstance().getCloudSynIdentifycodeByEmail(email, merchantCode, language, type, isDisposable, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long i, String s, int i1, int i2) {
                // The raw native reply is passed on without parsing, so the caller must read its
                // ret field. The task is stopped after the listener returns.
                linister.onSuccess(s);
                TDDataSDKManager.this.stopTask(i);
            }
        }));
        if (ret == -1) {
            BCLLog.e("loginFd == -1");
            linister.onFailed((int) ret);
            return;
        }

        // A non-zero start result is treated as failure and reported as the default error code.
        long callback = TDDataBusinessController.getInstance().startTask(ret);
        if (callback != 0) {
            linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }
    /**
     * 通过手机号获取验证码（发送到手机）
     * @param countryCode 国家编号
     * @param phoneNumber 手机号
     * @param language 语言
     * @param type 验证码类型
     * @param isDisposable 是否一次性密码
     * @param sourceStr 签名字符串
     *
     * @param linister 监听器
     */
    public void getIdentifycodeByPhone(String countryCode, String phoneNumber, int language, int type, int isDisposable, String sourceStr, final TDDataSDKLisenter.listener linister){
        // Sends a code by phone through a native task. countryCode, sourceStr and the other values
        // go to the controller unchanged.
        long ret =  TDDataBusinessController.getInstance().getIdentifycodeByPhone(countryCode, phoneNumber, language, type, isDisposable, sourceStr, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long i, String s, int i1, int i2) {
                linister.onSuccess(s);
                TDDataSDKManager.this.stopTask(i);
            }
        }));

        // A creation failure is reported as the default error, and no start is attempted.
        if (ret == -1) {
            BCLLog.e("loginFd == -1");
            linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long callback = TDDataBusinessController.getInstance().startTask(ret);
        if (callback != 0) {
            linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }
    /**
     * Checks an identity code against the merchant and token through checkIdentityCodeForEasyLive.
     * It uses the same create, start and stop-on-notify sequence, and the reply is returned
     * unparsed.
     */
    public void checkIdentityCode(String identityCode, String merchantCode, String token, TDDataSDKLisenter.listener linister){
        long ret =  TDDataBusinessController.getInstance().checkIdentityCodeForEasyLive(identityCode, merchantCode, token, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long i, String s, int i1, int i2) {
                linister.onSuccess(s);
                TDDataSDKManager.this.stopTask(i);
            }
        }));

        if (ret == -1) {
            BCLLog.e("loginFd == -1");
            linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long callback = TDDataBusinessController.getInstance().startTask(ret);
        if (callback != 0) {
            linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }
    /**
     * 用户注册
     * @param phoneNumber 手机号
     * @param password 密码
     * @param code 验证码
     * @param deviceToken tokenid，手机推送
     *
     * @param linister 监听器
     */
    public void userRegiste(String phoneNumber, String password, int registerType, String languageType, String deviceToken, String code, final TDDataSDKLisenter.listener linister){
        // The controller receives phoneNumber, password, registerType, languageType, deviceToken
        // and code in that order. The reply goes to onSuccess unparsed.
        long ret =  TDDataBusinessController.getInstance().userRegiste(phoneNumber, password, registerType, languageType, deviceToken, code, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long i, String s, int i1, int i2) {
                linister.onSuccess(s);
                TDDataSDKManager.this.stopTask(i);
            }
        }));

        if (ret == -1) {
            BCLLog.e("loginFd == -1");
            linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long callback = TDDataBusinessController.getInstance().startTask(ret);
        if (callback != 0) {
            linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /**
     * 密码找回
     * @param phoneNum 手机号
     * @param newPassword 新密码
     *
     * @param linister 监听器
     */
    public void userFindPassword(String phoneNum, String newPassword, final TDDataSDKLisenter.listener linister){
        // Resets the password for phoneNum through a native task and passes the unparsed reply to
        // onSuccess.
        long ret =  TDDataBusinessController.getInstance().resetPassword(phoneNum, newPassword, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long i, String s, int i1, int i2) {
                linister.onSuccess(s);
                TDDataSDKManager.this.stopTask(i);
            }
        }));

        if (ret == -1) {
            BCLLog.e("loginFd == -1");
            linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long callback = TDDataBusinessController.getInstance().startTask(ret);
        if (callback != 0) {
            linister.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /**
     * 使用图形验证码登录，同时按需登录阿里云
     * @param username 用户名
     * @param password 密码
     * @param captcha 图形验证码
     * @param captchaId 图形验证码的id
     * @param phoneuuid 手机的uuid
     * @param phoneName 手机的名称
     * @param phoneModel 手机的型号
     * @param phoneSysVersion 手机操作系统的版本号
     * @param phoneAppVersion 手机app的版本号
     * @param phoneType 手机类型
     * @param areaCode  区域码
     * @param domainAbbreviation  域名缩写
     * @param countryCode  国家码
     * @param isLoginAli 是否登录阿里云
     * @param loginRefreshToken 已登录阿里云时是否只刷新Token
     *
     * @param loginListener 监听器
     */
    public void loginWithCaptcha( String username,String password, String captcha,String captchaId,String phoneuuid,String phoneName,String phoneModel,String phoneSysVersion,String phoneAppVersion,
                                  int phoneType,String areaCode,String domainAbbreviation,String countryCode,final boolean isLoginAli,boolean loginRefreshToken, final TDDataSDKLisenter.listener loginListener) {
        // Zips the same two logins as login, but without observeOn. onSuccess runs on whichever
        // thread delivered the later of the two results.
        Observable.zip(loginTDWithCaptcha(username, password, captcha, captchaId, phoneuuid, phoneName, phoneModel, phoneSysVersion, phoneAppVersion, phoneType, areaCode, domainAbbreviation, countryCode),
                loginAliUser(username, password, countryCode, isLoginAli, loginRefreshToken), new BiFunction<String, String, String>() {
            @Override
            public String apply(String tdResult, String aliResult) throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tdResult", tdResult);
                jsonObject.put("aliResult", aliResult);
                return jsonObject.toString();
            }
        }).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // The listener gets the combined JSON string with tdResult and aliResult,
                // unparsed.
                loginListener.onSuccess(s);
                onComplete();
            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Unlike loginTDUser there is no already-logged-in shortcut here. Every call creates a native
     * captcha login task.
     */
    private Observable<String> loginTDWithCaptcha(final String username, final String password, final String captcha, final String captchaId, final String phoneuuid, final String phoneName, final String phoneModel, final String phoneSysVersion, final String phoneAppVersion,
                                                  final int phoneType, final String areaCode, final String domainAbbreviation, final String countryCode){
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                long loginFd = TDDataBusinessController.getInstance().loginWithCaptcha(username, password, captcha, captchaId, phoneuuid, phoneName, phoneModel, phoneSysVersion, phoneAppVersion, phoneType, areaCode, domainAbbreviation, countryCode,  new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long i, String s, int i1, int i2) {
                        TDDataSDKManager.this.stopTask(i);
                        emitter.onNext(s);
                        emitter.onComplete();

                    }
                }));


                // A creation failure emits an empty result and completes, so zip still produces a
                // combined JSON with an empty tdResult.
                if (loginFd == -1) {
                    BCLLog.e("loginFd == -1");
                    emitter.onNext("");
                    emitter.onComplete();
                    return;
                }

                long ret = TDDataBusinessController.getInstance().startTask(loginFd);
                if (ret != 0) {
                    emitter.onNext("");
                    emitter.onComplete();
                    return;
                }

            }
        });
    }

    /**
     * Hands cfg to the controller's getDirectoryServerInfo. Nothing is returned here.
     */
    public void getDirectoryServerInfo(DirectoryServerCfg cfg) {
        TDDataBusinessController.getInstance().getDirectoryServerInfo(cfg);
    }

    /**
     * 手机本地新建 p2p host/设备
     *
     * @return 错误码 -1失败，否则为底层返回值
     */
    public int addLocalP2pDevice(final Host host) {
        // A null host yields -1 without reaching the controller.
        if (host == null) {
            return -1;
        }
        // Only a missing or non-positive creation time is filled in, in seconds: 1700000000123 ms
        // becomes 1700000000. A host that already carries a time keeps it.
        if (host.getCreateTime() <= 0) {
            host.setCreateTime(System.currentTimeMillis()/1000);
        }
        // Returns the controller code unchanged. Callers in this class treat 0 as success, log -30
        // as a duplicate name and log -32 as an existing device ID.
        return TDDataBusinessController.getInstance().addLocalP2PHost(host);
    }


    /**
     * Data sdk manager
     */

    /**
     *  Bind a device to the cloud account and add it to the local host list
     * @param host
     * @param listenerEx
     */
    public void addHostById(final Host host,final TDDataSDKLisenter.ListenerEx listenerEx){
        // The listener is required; without one nothing is bound or added. Ali hosts go through
        // bind, cloud rename and local add in that order. Other hosts go to a single native
        // addHostById task.
        if (listenerEx == null) {
            BCLLog.e("listenerEx == null");
            return ;
        }
        // The connection type alone picks the path. It is compared with ConnType.ALI from the
        // basesdk config.
        if (host.getiConnType() == com.mobile.basesdk.config.Enum.ConnType.ALI.getValue()) {// Ali device
            //First bind the device to the cloud
            TDAPIClientBase.getInstance().bindDevice(host.getProductKey(), host.getDeviceName(), new TDWebCallback() {
                @Override
                public void onFailure(Map<String, Object> resultMap, Exception e) {
                    if (listenerEx == null) {
                        BCLLog.e("listenerEx == null");
                        return;
                    }
                    listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue(), e.getLocalizedMessage());
                }

                @Override
                public void onResponse(Map<String, Object> resultMap) {
                    if (listenerEx == null) {
                        BCLLog.e("listenerEx == null");
                        return;
                    }
                    // A non-200 code becomes a specific failure below. The casts expect "code" to
                    // hold an Integer.
                    if (resultMap == null || (((int)resultMap.get("code")) != 200)) {
                        BCLLog.e("ioTResponse == null || code != 200");
                        if (resultMap != null) {
                            BCLLog.e("errorcode:" +(int)resultMap.get("code") + "errormsg:" + resultMap.get("LocalizedMsg").toString());
                            // Three Ali codes map to their own TDMessageCode values and names, so
                            // callers can tell them apart from the generic server code path.
                            if ((int)resultMap.get("code") == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue()) {
                                // The device is not in the binding window and cannot be bound
                                listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getName());
                            }else if ((int)resultMap.get("code") == TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getValue()) {
                                // The equipment has been bound by others, bind fail
                                listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getName());
                            }else if ((int)resultMap.get("code") == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getValue()) {
                                // The Ali platform did not find the device, bind fail
                                listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getName());
                            }else if (((int)resultMap.get("code")) == TDConstants.TDMessageCode.TD_ALI_DEVICE_TOKEN_ERROR.getValue()
                                    && resultMap.get("message") != null
                                    && (resultMap.get("message").equals("identityId can not be blank"))) {
                                //token error: refresh the token and retry
                                BCLLog.d("TOKEN过期开始刷新token");
                                // With the token error and the message "identityId can not be
                                // blank", the IoT credential is refreshed. addHostById then starts
                                // again from the top with the same host and listener. A failed
                                // refresh reports the token error.
                                TDAPIClientBase.getInstance().asyncRefreshIoTCredential(new TDAPIClientBase.AsyncRefreshIoTCredentialCallback() {
                                    @Override
                                    public void onRefreshIoTCredentialSuccess() {
                                        BCLLog.d("TOKEN 刷新成功");
                                        TDAPIClientBase.getInstance().bindMobileChannelAcoount();
                                        addHostById(host, listenerEx);
                                    }

                                    @Override
                                    public void onRefreshIoTCredentialFailed() {
                                        BCLLog.e("TOKEN 刷新失败");
                                        // Binding failed
                                        listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_TOKEN_ERROR.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_TOKEN_ERROR.getName());
                                    }
                                });
                            }else {
                                // Any other code passes the server code and its LocalizedMsg to
                                // the listener.
                                listenerEx.onFailed((int)resultMap.get("code"), resultMap.get("LocalizedMsg").toString());
                            }
                        }

                        return;
                    }
                    //trigger host add
                    String LotID = resultMap.get("data").toString();
                    // The "data" value in the bind response is the cloud device ID. It is stored
                    // as both strId and strProductId, and the rename below uses it.
                    host.setStrId(LotID);
                    host.setStrProductId(LotID);
                    /*
                      After binding, change the device nickname to the host caption.
                      This has to run after binding, because the device ID is returned by the binding.
                     */
                    TDAPIClientBase.getInstance().updateHostNameByDeviceId(host.getStrId(),host.getStrCaption(), new TDWebCallback() {
                        @Override
                        public void onFailure(Map<String, Object> resultMap, Exception e) {
                            if (listenerEx == null) {
                                BCLLog.e("listenerEx == null");
                                return;
                            }
                            listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue(), e.getLocalizedMessage());
                        }

                        @Override
                        public void onResponse(Map<String, Object> resultMap) {
                            if (listenerEx == null) {
                                BCLLog.e("listenerEx == null");
                                return;
                            }
                            if (resultMap == null || (((int)resultMap.get("code")) != 200)) {
                                //Modify the name failed
                                if (resultMap == null) { listenerEx.onFailed(TD_DEFAULT_ERROR.getValue(), TD_DEFAULT_ERROR.getName()); return; }
                                BCLLog.e("errorcode:" +(int)resultMap.get("code") + "errormsg:" + resultMap.get("LocalizedMsg").toString());
                                listenerEx.onFailed((int)resultMap.get("code"), resultMap.get("LocalizedMsg").toString());
                            }else {
                                // The local add happens only after the cloud rename returned 200.
                                // A result of 0 reports the device ID as success. Any other code
                                // is reported with the TD_SDK_DATA_EXIST name, whatever the code
                                // was, for example -32.
                                int loginFd = addLocalP2pDevice(host);
                                if (loginFd == -30) BCLLog.e("addLocalP2pDevice___设备名重复---"+loginFd);
                                if (loginFd == -32) BCLLog.e("addLocalP2pDevice___设备ID已存在---"+loginFd);
                                if (loginFd == 0) {
                                    listenerEx.onSuccess(host.getStrId());
                                }else{
                                    listenerEx.onFailed(loginFd, TDConstants.TDMessageCode.TD_SDK_DATA_EXIST.getName());
                                }
                            }
                        }
                    });

                }
            });
        }else {//General
            // The creation time is always overwritten with the current time in seconds.
            // addLocalP2pDevice, by contrast, keeps a positive existing value.
            host.setCreateTime(System.currentTimeMillis()/1000);
            long loginFd = TDDataBusinessController.getInstance().addHostById(host, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                    // The native reply is passed on unparsed, and then the task is stopped.
                    listenerEx.onSuccess(data);
                    stopTask(iTaskId);
                }
            }));
            if (loginFd == -1) {
                BCLLog.e("loginFd == -1");
                listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }else {
                // startTask uses the ID returned by addHostById. A non-zero result is reported as
                // the default error.
                if (TDDataBusinessController.getInstance().startTask(loginFd) != 0L) {
                    listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }

    }

    /**
     * Bind Ali hosts by product key, without adding them to the local host list
     * @param host
     * @param listenerEx
     */
    public void bindHostDeviceByPK(final Host host, final TDDataSDKLisenter.ListenerEx listenerEx) {
        // Binds a device in the cloud by product key and device name, renames it to the host
        // caption and reports the new device ID. The host is not stored locally.
        TDAPIClientBase.getInstance().bindDevice(host.getProductKey(), host.getDeviceName(), new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> resultMap, Exception e) {
                BCLLog.e("loginFd == -1");
                if (listenerEx == null) {
                    return;
                }
                listenerEx.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

            @Override
            public void onResponse(Map<String, Object> resultMap) {
                if (listenerEx == null) {
                    return;
                }
                // A non-200 reply maps the same three Ali codes as addHostById to their own
                // messages, and other codes pass the server code and LocalizedMsg. There is no
                // token refresh path here.
                if (resultMap == null || (((int)resultMap.get("code")) != 200)) {
                    BCLLog.e("ioTResponse == null || code != 200");
                    if (resultMap != null) {
                        if ((int)resultMap.get("code") == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue()) {
                            // The device is not in the binding window and cannot be bound
                            listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_IN_WINDOWS.getName());
                        }else if ((int)resultMap.get("code") == TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getValue()) {
                            // The equipment has been bound by others, bind fail
                            listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_BIND_BY_OTHER.getName());
                        }else if ((int)resultMap.get("code") == TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getValue()) {
                            // The Ali platform did not find the device, bind fail
                            listenerEx.onFailed(TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getValue(), TDConstants.TDMessageCode.TD_ALI_DEVICE_NOT_FIND.getName());
                        }else {
                            listenerEx.onFailed((int)resultMap.get("code"), resultMap.get("LocalizedMsg").toString());
                        }
                    }

                    return;
                }
                // The bind reply's "data" is the new device ID. It is captured for the rename and
                // for the success callback.
                String LotID = resultMap.get("data").toString();
                /*
                  After binding, change the device nickname to the host caption.
                  This has to run after binding, because the device ID is returned by the binding.
                 */
                TDAPIClientBase.getInstance().updateHostNameByDeviceId(LotID,host.getStrCaption(), new TDWebCallback() {
                    @Override
                    public void onFailure(Map<String, Object> resultMap, Exception e) {
                        if (listenerEx == null) {
                            return;
                        }
                        //The binding itself succeeded, so report success whatever the rename result
                        if (resultMap != null && (((int)resultMap.get("code")) == 200)) {
                            BCLLog.d("[P2pBindAli] Update hostname succeeded：" + host.getStrCaption());
                        }else {
                            BCLLog.d("[P2pBindAli] Failed to update hostname：" + host.getStrCaption());
                        }
                        listenerEx.onSuccess(LotID);
                    }

                    @Override
                    public void onResponse(Map<String, Object> resultMap) {
                        if (listenerEx == null) {
                            return;
                        }
                        BCLLog.d("[P2pBindAli] Failed to update hostname：" + host.getStrCaption());
                        // The rename reply is not inspected, so the success callback gets the
                        // device ID whatever the rename returned.
                        listenerEx.onSuccess(LotID);
                    }
                });

            }
        });
    }

    /**
     * Ali hosts are checked locally for duplicate captions, renamed in the cloud and then modified
     * in the native store. Other hosts only go to the native store.
     */
    public void modifyLocalP2PHost(final Host host,final TDDataSDKLisenter.listener listener){
        if (host.getiConnType() == TDEnumeration.ConnType.ALI.getValue()) {
            List<Host> hosts = TDDataSDK.getInstance().getHosts();
            // An empty or missing local host list is reported as the default error before any
            // cloud call.
            if (hosts == null || hosts.size() == 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            for (Host tmepHost : hosts) {
                // A clash means another local host with a different ID already uses the new
                // caption. Editing host 1 to "Cam" while host 2 is named "Cam" stops here.
                if (host.getStrCaption().equals(tmepHost.getStrCaption()) && !host.getStrId().equals(tmepHost.getStrId())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("ret", -30);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The clash is reported through onSuccess as {"ret":-30}. Callers must read
                    // ret from the reply rather than rely on which callback fired.
                    listener.onSuccess(jsonObject.toString());
                    return;
                }
            }
            //Ali's device will also modify the device's name
            TDAPIClientBase.getInstance().updateHostNameByDeviceId(host.getStrId(), host.getStrCaption(), new TDWebCallback() {
                @Override
                public void onFailure(Map<String, Object> resultMap, Exception e) {
                    BCLLog.e("updateHostNameByDeviceId onFailure");
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());

                }
                @Override
                public void onResponse(final Map<String, Object> resultMap) {
                    // Only a 200 rename reply leads to the native modify. Any other reply reports
                    // the default error and leaves the local record unchanged.
                    if (resultMap != null && (((int)resultMap.get("code")) == 200)) {
                        long loginFd = TDDataBusinessController.getInstance().modifyLocalP2PHost(host, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                                listener.onSuccess(data);
                                // After the listener has heard of success, the channels are
                                // renamed in the cloud using the new host caption.
                                updateChannelNameByLotid(host.getStrId(), host.getStrCaption(), host.getChannels());
                                stopTask(iTaskId);
                            }
                        }));
                        if (loginFd == -1) {
                            BCLLog.e("loginFd == -1");
                            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }else {
                            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0L) {
                                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        }

                    } else {
                        BCLLog.e("updateHostNameByDeviceId onFailure");
                        listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            });
        }else {// General equipment
            // For non-Ali hosts the native task alone changes the record, and no caption check is
            // done.
            long loginFd = TDDataBusinessController.getInstance().modifyLocalP2PHost(host, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                    listener.onSuccess(data);
                    stopTask(iTaskId);
                }
            }));
            if (loginFd == -1) {
                BCLLog.e("loginFd == -1");
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }else {
                if (TDDataBusinessController.getInstance().startTask(loginFd) != 0L) {
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }

    }


    /**
     * Renames each channel of a local host in the cloud to "<host caption>-<channel caption>". All
     * rename results are ignored, and an unknown host ends the call.
     */
    public void updateChannelNameByLotid(String lotid ,String hostName ,List<Channel> channels){
        Host host = TDDataSDK.getInstance().getHostById(lotid);
        if (host == null) {return;}
        // Ali hosts are skipped unless they are NetVideoServer devices. Non-Ali hosts are not
        // filtered here.
        if(host.getiConnType() == TDEnumeration.ConnType.ALI.getValue()
                && host.getiDevTypeId() != TDEnumeration.DevType.NetVideoServer.getValue()){
            return;
        }
        if (channels == null || channels.size() == 0) { return;}
        for (Channel channel : channels) {
            // With hostName "Garage" and a channel captioned "CH1", the cloud name becomes
            // "Garage-CH1".
            String channelName = hostName + "-" + channel.getStrCaption();
            TDAPIClientBase.getInstance().updateHostNameByDeviceId(channel.getStrId(), channelName, new TDWebCallback() {
                @Override
                public void onFailure(Map<String, Object> resultMap, Exception e) {}
                @Override
                public void onResponse(final Map<String, Object> resultMap) {}
            });
        }
    }

    /**
     * Gets the url for the QR code.
     *
     * @param DeviceCode
     * @param FactoryCode
     * @param UserName
     * @param PassWord
     */
    public String getQrCodeEx(String DeviceCode, String FactoryCode, String UserName, String PassWord){
        // Returns the string built by the controller from the four values. Nothing is validated
        // here.
        return TDDataBusinessController.getInstance().getQrCodeEx(DeviceCode, FactoryCode, UserName, PassWord);
    }


    /**
     * Generating QR code images
     *
     * @param qrCodeContent
     */
    public int sdkMakeQrcodePicture(String filePaht,String qrCodeContent){
        // Writes a QR image for qrCodeContent to filePaht and returns the controller's result
        // code.
        return TDDataBusinessController.getInstance().sdkMakeQrcodePicture(filePaht, qrCodeContent);
    }


    /**
     * GET WIFIINFO
     *
     * @param WIFIName
     */
    public String getWifiInfo(String WIFIName){
        // Returns the controller's string for WIFIName as it is.
        return TDDataBusinessController.getInstance().getWiFiInfo(WIFIName);
    }

    /**
     * Smart equipment search
     * @param iSearchWay
     * @param strCode
     * @param strDevIpcId
     * @param strUserName
     * @param strPassWord
     */
    public int startSearchSmartIPCByDeviceCode(int iSearchWay, String strCode,String strDevIpcId,String strUserName,String strPassWord,String timeOutValue,final TDDataSDKLisenter.listener listener) {
        // Starts the smart IPC search and returns its ID. Each notification reaches
        // listener.onSuccess and then stopTask on the notifying task ID. A search ID of -1 is
        // reported to the listener and also returned, so it can go straight to stopSearchSmartIPC,
        // which ignores it.
        int searchId = TDDataBusinessController.getInstance().startSearchSmartIPCByDeviceCodeEx(iSearchWay, strCode, strDevIpcId, strUserName, strPassWord,timeOutValue, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                listener.onSuccess(data);
                stopTask(iTaskId);
            }
        }));
        if (searchId == -1) {
            BCLLog.e("loginFd == -1");
            listener.onFailed(searchId);
        }
        return searchId;
    }

    /**
     *
     * The old equipment was searched
     *
     * @param iSearchWay
     * @param strCode
     * @param strDevIpcId
     * @param strUserName
     * @param strPassWord
     */
    public int startSearchOldSmartIPCByDeviceCode(int iSearchWay, String strCode,String strDevIpcId,String strUserName,String strPassWord,String timeOutValue,final TDDataSDKLisenter.listener listener) {
        // Same flow as the search above, using the controller's OldEx variant.
        int searchId =TDDataBusinessController.getInstance().startSearchSmartIPCByDeviceCodeOldEx(iSearchWay, strCode, strDevIpcId, strUserName, strPassWord,timeOutValue, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                listener.onSuccess(data);
                stopTask(iTaskId);
            }
        }));
        if (searchId == -1) {
            BCLLog.e("loginFd == -1");
            listener.onFailed(searchId);
        }
        return searchId;

    }

    /**
     * Stop the smart search
     * @param SearchId
     */
    public void stopSearchSmartIPC(int SearchId){
        // -1 is the failure value of the start methods above, so it is ignored rather than sent to
        // the controller.
        if (SearchId ==-1)return;
        TDDataBusinessController.getInstance().stopSearchSmartIPC(SearchId);
    }


    /**
     * Get host data by QR code
     *
     * @param QrCode
     * @return host
     */
    public Host getHostInfoByQRcode(String QrCode){
        return TDDataBusinessController.getInstance().getHostInfoByQRcode(QrCode);
    }

    /**
     * Send WIFI connection information to the device
     * @param WiFiName
     * @param WiFiPassWord
     * @param UseId
     * @return error code
     */
    public int setWiFiInfo(String WiFiName, String WiFiPassWord, boolean UseId) {
        return TDDataBusinessController.getInstance().setWiFiInfo(WiFiName,WiFiPassWord,UseId);
    }


    /**
     * Notifies the data layer that the device search has finished
     * @param s
     */
    public int searchFinishedResponse(SmartIpcInfo s) {
        // Returns the controller's result code for the finished search info s.
        return TDDataBusinessController.getInstance().searchFinishedResponse(s);
    }

    /**
     * Exit the current login user
     */
    public void logOutUser(TDLogoutCallback callback){
        // The native logout runs first. The Ali logout and the device cleanup follow only when the
        // native logout succeeds or no native session exists.
        BCLLog.d("logOutUser");
        boolean isSuccess = false;
        // Without a native session there is nothing to end, so this counts as success.
        if (isLogin()) {
            //If it is already logged in, actively exit
           if(TDDataBusinessController.getInstance().logoutEx() == 0){
               isSuccess = true;
           }else{
               isSuccess = false;
           }
        }else{
            //If you are not logged in, you don't need to log off
            isSuccess = true;
        }


        if (isSuccess) {
            // With an Ali session, devices are destroyed only after the Ali logout succeeded. A
            // failed Ali logout keeps the devices and passes its code and message on.
            if (isALiLogin()) {
                //If it is an Ali account login, the platform needs to log off
                TDAPIClientBase.getInstance().userLogout(new TDLogoutCallback() {
                    @Override
                    public void onLogoutSuccess() {
                        BCLLog.e("TDAPIClientBase onLogoutSuccess");
                        destroyAllDevice();
                        if (callback != null) {callback.onLogoutSuccess();}
                    }

                    @Override
                    public void onLogoutFailed(int code, String message) {
                        BCLLog.e("TDAPIClientBase onLogoutFailed");
                        if (callback != null) {callback.onLogoutFailed(code,message);}
                    }
                });
            }else {
                //If it is a common user login, you need to release all devices
                destroyAllDevice();
                if (callback != null) {callback.onLogoutSuccess();}
            }

        }else {
            // A failed native logout is reported as -1 with an empty message, and the Ali logout
            // is skipped.
            if (callback != null) {callback.onLogoutFailed(-1,"");}
        }

    }


    /**
     * release device
     */
    private void destroyAllDevice(){
        // Each local host ID is looked up in TDEasySDK, and any easy device found for it is
        // destroyed. Null hosts and hosts without an easy device are skipped.
        List<Host> hosts = TDDataSDK.getInstance().getHosts();
        if (hosts == null) {return;}
        for (int i = 0; i < hosts.size(); i++) {
            Host host = hosts.get(i);
            if(host == null) {continue;}
            TDEasyDevice easyDevice = TDEasySDK.getInstance().getEasyDevice(host.getStrId());
            if (easyDevice != null) {
                TDEasySDK.getInstance().destroyEasyDevice(easyDevice);
            }
        }
    }

    /**
     * Amending the user name
     * @param modifyUserName
     */
    public long modifyUserName(String modifyUserName,final TDDataSDKLisenter.listener lisenter) {
        // Returns the task ID even when startTask fails. A result of -1 means the task could not
        // be created, and the listener has already been told.
        long loginFd = TDDataBusinessController.getInstance().modifyUsername(modifyUserName, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                lisenter.onSuccess(data);
                stopTask(iTaskId);
            }
        }));
        if (loginFd == -1) {
            BCLLog.e("loginFd == -1");
            lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }else {
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0L) {
                lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        return loginFd;
    }
    /**
     * Changed the login password
     * @param oldPassWord
     * @param newPassWord
     */
    public long modifyUserPwd(String oldPassWord, String newPassWord, final TDDataSDKLisenter.listener lisenter){
        // Same task sequence as modifyUserName. The old and new passwords go to the controller
        // unchanged.
        long loginFd = TDDataBusinessController.getInstance().modifyPassword(oldPassWord,newPassWord, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long iTaskId, String data, int arg1, int arg2) {
                lisenter.onSuccess(data);
                stopTask(iTaskId);
            }
        }));
        if (loginFd == -1) {
            BCLLog.e("loginFd == -1");
            lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }else {
            if (TDDataBusinessController.getInstance().startTask(loginFd) != 0L) {
                lisenter.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        return loginFd;
    }


    /**
     * 功能：开放sdk
     */

    /**
     * 添加DDNS域名节点
     *
     * @return 添加任务的fd
     */
    public long addDDNSHost(Host host, final TDDataSDKLisenter.listener listener) {
        // The creation time is overwritten with the current time in seconds before the host is
        // passed on. The returned task ID is -1 when creation failed.
        host.setCreateTime(System.currentTimeMillis() / 1000);
        long fd = TDDataBusinessController.getInstance().addDDNSHost(host, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String notifyMessage, int messageType, int resultCode) {
                listener.onSuccess(notifyMessage);
                stopTask(fd);
            }
        }));
        if (fd == -1) {
            BCLLog.e("loginFd == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return fd;
        }
        long ret = TDDataBusinessController.getInstance().startTask(fd);
        if (ret != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        return fd;
    }

    /**
     * 根据设备列表查询报警信息，返回事件消息数据
     * @param host                                      设备列表
     * @param iQueryType                                查询类型
     * @param channelList                               设备的通道
     * @param page
     * @param pageSize
     * @param listener
     */
    public void getAlarmInfoByHostList(List<Host> host, int iQueryType, List<Channel> channelList, int page, int pageSize, String beginTime, String endTime, boolean isAlarm, final TDDataSDKLisenter.listener listener) {
        // An empty or null host list completes with an empty string through onSuccess, not as a
        // failure.
        if (host==null||host.size()==0){
            listener.onSuccess("");
            return ;
        }
        Host mMainHost=host.get(0);
        // The first host alone chooses the path. An Ali first host with isAlarm false uses the
        // cloud event list, and every other case uses the native getAlarmInfoByHostList task.
        if (mMainHost.getiConnType() == TDEnumeration.ConnType.ALI.getValue() && !isAlarm) {
            if (mSimpleDateFormat == null) {
                mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            }
            try {
                // An empty begin time means the epoch and an empty end time means now. Both
                // strings are then parsed with mSimpleDateFormat into milliseconds.
                if (TextUtils.isEmpty(beginTime)) {
                    beginTime = "1970-01-01 00:00:00";
                }
                if (TextUtils.isEmpty(endTime)) {
                    endTime = TimeUtils.getNowString();
                }
                // Parsing uses the device time zone, so the default begin time gives -28800000 in
                // a UTC+8 zone rather than 0.
                long startTime = mSimpleDateFormat.parse(beginTime).getTime();
                long stopTime = mSimpleDateFormat.parse(endTime).getTime();
                // Channels are checked after parsing, so a malformed date reports the default
                // error even when there are no channels.
                if (channelList == null || channelList.size() == 0) {
                    //没有可查询的通道，直接返回空结果
                    listener.onSuccess("");
                    return;
                }

                List<String> mDeviceIds = new ArrayList<>();
                for (Channel channel : channelList) {
                    mDeviceIds.add(channel.getStrId());
                }
                // Query type 15 is sent as 7. Every other value passes unchanged.
                int iQueryDateType = iQueryType;
                if(iQueryDateType==15){
                    iQueryDateType = 7;
                }
                BCLLog.d(mDeviceIds.toString());
                // For a NetVideoServer main host, its own ID is appended after the channel IDs, so
                // the device ID joins the event query.
                if (mMainHost.getiDevTypeId() == TDEnumeration.DevType.NetVideoServer.getValue()) {
                    mDeviceIds.add(mMainHost.getStrId());
                }
                //获取事件列表,根据设备ID数组
                TDAPIClientBase.getInstance().loadEventListWithDeviceIdArrayInThread(page, pageSize, "MESSAGE", startTime, stopTime,
                        0, "device", "", mDeviceIds, 0L, -1,
                        iQueryDateType, listener);
            } catch (ParseException e) {
                e.printStackTrace();
                // Only ParseException is caught here, and it reports the default error.
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            // The native task gets the original iQueryType and time strings unchanged, including
            // empty ones.
            long loginFd = TDDataBusinessController.getInstance().getAlarmInfoByHostList( host, iQueryType, channelList, page,  pageSize,  beginTime, endTime
                    , new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long fd, String notifyMessage, int messageType, int resultCode) {
                            listener.onSuccess(notifyMessage);
                            stopTask(fd);
                        }
                    }));
            if (loginFd == -1) {
                BCLLog.e("loginFd == -1");
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }

            long ret = TDDataBusinessController.getInstance().startTask(loginFd);
            if (ret != 0) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }

    /**
     * 检查文件大小
     */
    public void checkFileSize() {
        TDDataBusinessController.getInstance().checkFileSize();
    }

    /**
     * 判断录像大小是否允许保存
     *
     * @param val 用户选择保存的大小
     * @return true 可以保存
     */
    public boolean checkRecordSizeCanSave(int val) {
        // Returns the controller's answer for the size val that the user picked.
        return TDDataBusinessController.getInstance().checkRecordSizeCanSave(val);
    }


    public SystemConfig getSystemConfig() {
        return TDDataBusinessController.getInstance().getSystemConfig();
    }


    public int setSystemConfig(SystemConfig systemConfig) {
        return TDDataBusinessController.getInstance().setSystemConfig(systemConfig);
    }

    /**
     * 开启任务
     *
     * @param fd
     * @return
     */
    public long startTask(int fd) {
        // Starts a task created elsewhere and returns the raw result. Every caller in this class
        // treats 0 as a successful start.
        long ret = TDDataBusinessController.getInstance().startTask(fd);
        return ret;
    }

    /**
     * 检查系统是否在维护
     * @param listener
     * @return
     */
    public long getMaintenance(final TDDataSDKLisenter.listener listener) {
        // The task is created by TDDataBusinessController but started through BusinessController.
        // A creation failure returns -1; otherwise the method returns 0 rather than the task ID.
        long serverInfoFd = TDDataBusinessController.getInstance().getMaintenance(new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String notifyMessage, int messageType, int resultCode) {
                listener.onSuccess(notifyMessage);
                stopTask(fd);
            }
        }));
        if (serverInfoFd == -1) {
            BCLLog.e("serverInfoFd == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return serverInfoFd;
        }

        long ret = BusinessController.getInstance().startTask(serverInfoFd);
        if (ret != 0) {
            BCLLog.e("serverInfoFd != 0");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        return 0;
    }

    /**
     * 检查是否有最新版本
     * @param softKey: 软件的key
     * @param currentVersion: 当前版本号
     * @param listener: 回调的监听器
     * @return long类型的值，唯一标识这次请求
     */
    public long getLastestVersion(int softKey, int currentVersion, final TDDataSDKLisenter.listener listener) {
        // Returns the task ID, which is -1 when the task could not be created. The native reply
        // reaches onSuccess unparsed.
        long lastestVersion = TDDataBusinessController.getInstance().getLastestVersion(softKey, currentVersion, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String notifyMessage, int messageType, int resultCode) {
                listener.onSuccess(notifyMessage);
                stopTask(fd);
            }
        }));
        if (lastestVersion == -1) {
            BCLLog.e("lastestVersion == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return lastestVersion;
        }

        long ret = TDDataBusinessController.getInstance().startTask(lastestVersion);
        if (ret != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

        return lastestVersion;
    }

    /**
     * 获取下载地址
     * @param softKey: 软件的key
     * @param currentVersion: 当前版本号
     * @param listener: 回调的监听器
     * @return long类型的值，唯一标识这次请求
     */
    public long getDownLoadurl(int softKey, int currentVersion, final TDDataSDKLisenter.listener listener) {
        // Same sequence as getLastestVersion, this time for the download address.
        long downLoadurl = TDDataBusinessController.getInstance().getDownLoadurl(softKey, currentVersion, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String notifyMessage, int messageType, int resultCode) {
                listener.onSuccess(notifyMessage);
                stopTask(fd);
            }
        }));

        if (downLoadurl == -1) {
            BCLLog.e("downLoadurl == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return downLoadurl;
        }
        long ret = TDDataBusinessController.getInstance().startTask(downLoadurl);
        if (ret != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

        return downLoadurl;
    }

    /**
     * 意见反馈
     *
     * @param strDesc              问题描述
     * @param strPhoneType         手机类型
     * @param strProblemModule     问题模块
     * @param strAppVersion        应用版本
     * @param iSoftType            终端类型
     * @return
     */
    public long addFeedback(String userId, String loginId, String strDesc, String strUserMessage, String strPhoneType, String strProblemModule, String strAppVersion, int iSoftType, final TDDataSDKLisenter.listener
            listener) {
        // Native feedback variant. It returns the task ID and passes the unparsed reply to
        // onSuccess.
        long addFeedback = TDDataBusinessController.getInstance().addFeedback(userId, loginId, strDesc, strUserMessage,
                strPhoneType, strProblemModule, strAppVersion, iSoftType, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String notifyMessage, int messageType, int resultCode) {
                        listener.onSuccess(notifyMessage);
                        stopTask(fd);
                    }
                }));
        if (addFeedback == -1) {
            BCLLog.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return addFeedback;
        }
        long ret = TDDataBusinessController.getInstance().startTask(addFeedback);
        if (ret != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        return addFeedback;
    }

    /**
     * 意见回馈
     *
     * @param userId
     * @param loginId
     * @param strDesc            内容
     * @param strUserMessage     留言
     * @param strPhoneType       手机类型
     * @param strProblemModule   问题模块
     * @param strAppVersion      app版本
     * @param strPhoneModel      手机型号
     * @param strSystemVersion   系统版本
     * @param iSoftType          终端类型
     * @param strFilePath        文件路径
     * @param listener           回调监听
     */
    public void addFeedback(String userId, String loginId, String strDesc, String strUserMessage, String strPhoneType,
                            String strProblemModule, String strAppVersion, String strPhoneModel, String strSystemVersion, int iSoftType, String strFilePath, final TDDataSDKLisenter.listener listener) {
        // REST feedback variant. Every field is sent as a query parameter of a GET to webServerUrl
        // plus "/wsp2p/rest/advice/feedback/", so initDataSDK with a server address must have run
        // first.
        String url = webServerUrl + "/wsp2p/rest/advice/feedback/";
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("loginId", loginId);
        map.put("description", strDesc);
        map.put("userMessage", strUserMessage);
        map.put("phoneType", strPhoneType);
        map.put("problemModule", strProblemModule);
        map.put("appVersion", strAppVersion);
        map.put("phoneModel", strPhoneModel);
        map.put("systemVersion", strSystemVersion);
        // The soft type is sent as decimal text, for example 2 becomes "2".
        map.put("softType", "" + iSoftType);
        // The file path is sent only when it is non-empty. An absent path leaves the parameter out
        // entirely.
        if (!TextUtils.isEmpty(strFilePath)) {
            map.put("filePath", strFilePath);
        }
        OkHttpTool.getInstance().getOkHttpClient();
        OkHttpTool.getInstance().doGet(url, map, new StringCallback() {
            @Override
            public void onError(Response response, int errorCode) {
                BCLLog.d("addFeedback 出错：" + errorCode);
                if (listener != null) {
                    listener.onFailed(errorCode);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                BCLLog.d("addFeedback 失败：" + e.getMessage());
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("addFeedback 成功");
                if (listener == null) return;
                if (TextUtils.isEmpty(result)) {
                    listener.onFailed(-1);
                    return;
                }
                // The body must be JSON. optInt gives 0 when "ret" is missing, so {"content":"x"}
                // counts as success and reports "x", while {"ret":5} reports failure 5.
                JSONObject obj = new JSONObject(result);
                int ret = obj.optInt("ret");
                if (ret != 0) {
                    listener.onFailed(ret);
                } else {
                    String content = obj.optString("content");
                    listener.onSuccess(content);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    /**
     * 添加收藏夹分组
     */
    public void addGroup(String userId, String loginId, GroupInfo groupInfo, final TDDataSDKLisenter.listener listener) {
        // Without a listener nothing is sent. Empty user or login IDs, or a null group, are
        // reported as -1 before any request.
        if (listener == null) return;
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(loginId) || groupInfo == null) {
            listener.onFailed(-1);
            return;
        }
        String url = webServerUrl + "/wsp2p/rest/group/addGroup/";
        Map<String, String> map = new HashMap<>();
        map.put("groupName", groupInfo.getGroup_name());
        map.put("userId", userId);
        map.put("loginId", loginId);
        ArrayList<GroupChannel> channels = groupInfo.getGroup_channels();
        if (channels != null) {
            // The channel list goes as Gson JSON in the "channels" form field. A null list leaves
            // the field out.
            String channelStr = GsonUtils.toJson(channels);
            map.put("channels", channelStr);
        }
        OkHttpTool.getInstance().doPost(url, map, new StringCallback() {
            @Override
            public void onError(Response response, int errorCode) {
                BCLLog.d("addaddGroup 出错：" + errorCode);
                if (listener != null) {
                    listener.onFailed(errorCode);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("addGroup 成功");
                if (listener == null) return;
                if (TextUtils.isEmpty(result)) {
                    listener.onFailed(-1);
                    return;
                }
                JSONObject obj = new JSONObject(result);
                int ret = obj.optInt("ret");
                if (ret != 0) {
                    listener.onFailed(ret);
                } else {
                    String content = obj.optString("content");
                    // The server copy supplies the new group ID and add time. Both are written
                    // into the caller's groupInfo, so the object passed in changes during this
                    // call.
                    GroupInfo groupFromService = GsonUtils.fromJson(content, GroupInfo.class);
                    groupInfo.setGroup_id(groupFromService.getGroup_id());
                    groupInfo.setAdd_time(groupFromService.getAdd_time());
                    groupInfo.setUser_id(userId);
                    int channelCount = 0;
                    if (groupInfo.getGroup_channels() != null) {
                        channelCount = groupInfo.getGroup_channels().size();
                    }
                    // The local store is updated only after the server accepted the group. It uses
                    // the channel count of the caller's list, or 0 when the list is null.
                    BusinessController.getInstance().addFavouriteGroup(groupInfo, channelCount);
                    listener.onSuccess(content);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    /**
     * 删除收藏夹
     */
    public void deleteGroup(String userId, String loginId, final String groupId, final TDDataSDKLisenter.listener listener) {
        // Same guards as addGroup: no listener means no request, and any empty ID is reported as
        // -1.
        if (listener == null) return;
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(loginId) || TextUtils.isEmpty(groupId)) {
            listener.onFailed(-1);
            return;
        }
        String url = webServerUrl + "/wsp2p/rest/group/deleteGroup/";
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("loginId", loginId);
        OkHttpTool.getInstance().doPost(url, map, new StringCallback() {
            @Override
            public void onError(Response response, int errorCode) {
                BCLLog.d("deleteGroup 出错：" + errorCode);
                if (listener != null) {
                    listener.onFailed(errorCode);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("deleteGroup 成功");
                if (listener == null) return;
                if (TextUtils.isEmpty(result)) {
                    listener.onFailed(-1);
                    return;
                }
                JSONObject obj = new JSONObject(result);
                int ret = obj.optInt("ret");
                if (ret != 0) {
                    listener.onFailed(ret);
                } else {
                    String content = obj.optString("content");
                    // The local group is removed only after the server returned ret 0. A failed
                    // request leaves the local group in place.
                    BusinessController.getInstance().deleteFavouriteGroup(groupId);
                    listener.onSuccess(content);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    /**
     * 编辑收藏夹分组 和 删除分组里的通道
     */
    public void updateGroup(String userId, String loginId, final GroupInfo groupInfo, final TDDataSDKLisenter.listener listener) {
        // Sends the group ID, name and channel list to a single endpoint. A null channel list
        // leaves the "channels" field out.
        if (listener == null) return;
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(loginId) ||
                groupInfo == null) {
            listener.onFailed(-1);
            return;
        }
        String url = webServerUrl + "/wsp2p/rest/group/updateGroupAndChannels/";
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupInfo.getGroup_id());
        map.put("groupName", groupInfo.getGroup_name());
        map.put("userId", userId);
        map.put("loginId", loginId);
        ArrayList<GroupChannel> channels = groupInfo.getGroup_channels();
        if (channels != null) {
            String channelStr = GsonUtils.toJson(channels);
            map.put("channels", channelStr);
        }
        OkHttpTool.getInstance().doPost(url, map, new StringCallback() {
            @Override
            public void onError(Response response, int errorCode) {
                BCLLog.d("updateGroup 出错：" + errorCode);
                if (listener != null) {
                    listener.onFailed(errorCode);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("updateGroup 成功");
                if (listener == null) return;
                if (TextUtils.isEmpty(result)) {
                    listener.onFailed(-1);
                    return;
                }
                JSONObject obj = new JSONObject(result);
                int ret = obj.optInt("ret");
                if (ret != 0) {
                    listener.onFailed(ret);
                } else {
                    String content = obj.optString("content");
                    groupInfo.setUser_id(userId);
                    int channelCount = 0;
                    if (groupInfo.getGroup_channels() != null) {
                        channelCount = groupInfo.getGroup_channels().size();
                    }
                    // After the server returned ret 0, the local copy is updated with the caller's
                    // groupInfo, stamped with userId, together with its channel count.
                    BusinessController.getInstance().updateFavouriteGroup(groupInfo, channelCount);
                    listener.onSuccess(content);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    /**
     * 获取收藏夹列表
     * boolean refresh 是否刷新(从接口获取)，false不刷新，只从数据库直接获取不刷新，true刷新接口获取再刷新后返回
     */
    public void getFavouriteGroupList(String userId, String loginId, int sortType, boolean refresh, final TDDataSDKLisenter.GetFavoriteGroupListListener listener) {
        // With refresh false the groups come straight from the local store and no request is made.
        // The list can be null when the stored data cannot be parsed.
        if (listener == null) return;
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(loginId)) {
            listener.onFailed(null, -1);
            return;
        }
        if (!refresh) {
            List<GroupInfo> groupInfos = getFavouriteGroupListFromDB(sortType);
            listener.onSuccess(groupInfos);
            return;
        }
        String url = webServerUrl + "/wsp2p/rest/group/getAllGroupsAndChannels/";
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("loginId", loginId);
        OkHttpTool.getInstance().doPost(url, map, new StringCallback() {
            @Override
            public void onError(Response response, int errorCode) {
                BCLLog.d("getGroupList 出错：" + errorCode);
                // Network and server failures still deliver the locally stored groups along with
                // the error code.
                getFavouriteGroupListFromWebFailed(listener, errorCode, sortType);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                getFavouriteGroupListFromWebFailed(listener, -1, sortType);
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("getGroupList 成功");
                if (listener == null) return;
                if (TextUtils.isEmpty(result)) {
                    getFavouriteGroupListFromWebFailed(listener, -1, sortType);
                    return;
                }
                JSONObject obj = new JSONObject(result);
                int ret = obj.optInt("ret");
                if (ret != 0) {
                    getFavouriteGroupListFromWebFailed(listener, ret, sortType);
                } else {
                    String content = obj.optString("content");
                    // The content is a JSON array of GroupInfo objects, read with a TypeToken so
                    // that Gson keeps the element type.
                    List<GroupInfo> list = GsonUtils.fromJson(content, new TypeToken<List<GroupInfo>>() {
                    }.getType());
                    // The server list replaces the local store first, and the result is then read
                    // back from the store. The listener therefore gets the stored view sorted by
                    // sortType, not the raw server order.
                    refreshFavouriteGroupInDB(list, userId);
                    List<GroupInfo> groupInfos = getFavouriteGroupListFromDB(sortType);
                    listener.onSuccess(groupInfos);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    /**
     * Sends the locally stored list, which may be null, together with the failure code.
     */
    private void getFavouriteGroupListFromWebFailed(TDDataSDKLisenter.GetFavoriteGroupListListener listener, int code, int sortType) {
        if (listener != null) {
            listener.onFailed(getFavouriteGroupListFromDB(sortType), code);
        }
    }

    /**
     * 用服务端返回的收藏夹列表刷新本地数据库
     */
    private void refreshFavouriteGroupInDB(List<GroupInfo> groupInfoList, String userId) {
        // Every local group is deleted before the checks run. An empty server list or an empty
        // userId therefore leaves the local store empty.
        BusinessController.getInstance().deleteAllFavouriteGroup();
        if (groupInfoList == null || groupInfoList.isEmpty() || TextUtils.isEmpty(userId)) {
            return;
        }
        // Each group is stamped with userId and its channel count, or 0 for a null list, before it
        // is stored.
        for (GroupInfo groupInfo : groupInfoList) {
            groupInfo.setUser_id(userId);
            int channelCount = 0;
            if (groupInfo.getGroup_channels() != null) {
                channelCount = groupInfo.getGroup_channels().size();
            }
            BusinessController.getInstance().addFavouriteGroup(groupInfo, channelCount);
        }
    }


    public int removeAllFavouriteGroupInDB() {
        // Calls the JNI API directly and returns its result code.
        return BusinessJNIAPI.GetInstance().buss_fg_delete_all();
    }

    /**
     * 根据收藏夹Id从数据库获取通道列表，并重设通道名称
     */
    public ArrayList<GroupChannel> getGroupChannelListFromDB(String groupId) {
        // An empty groupId or an empty stored string gives an empty list. A parse exception is
        // logged and also leaves the empty list, but a null Gson result is returned as null.
        ArrayList<GroupChannel> channels = new ArrayList<>();
        if (TextUtils.isEmpty(groupId)) return channels;
        String channelStr = BusinessController.getInstance().getGroupChannelsByGroupId(groupId);
        if (TextUtils.isEmpty(channelStr)) return channels;
        try {
            channels = GsonUtils.fromJson(channelStr, new TypeToken<ArrayList<GroupChannel>>() {
            }.getType());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        if (channels == null || channels.size() == 0) return channels;

        // Names come from the current local hosts, so a renamed device shows its new name here.
        resetChannelsName(channels);
        return channels;
    }

    /**
     * Channels whose host is no longer local keep whatever name they had. IP cameras take the host
     * caption, and other devices take "<host caption>-<channel caption>" from the channel whose
     * number matches.
     */
    private void resetChannelsName(ArrayList<GroupChannel> channels) {
        if (null == channels || channels.size() == 0)
            return;

        for (GroupChannel channel : channels) {
            if (null == channel) {
                continue;
            }

            String hostId = channel.getHost_id();
            Host host = getHostById(hostId);
            if (null == host) {
                continue;
            }

            // For an IpCamera host the channel name is just the host caption, and no channel
            // lookup is done.
            if (host.getiDevTypeId() == TDEnumeration.DevType.IpCamera.getValue()) {
                channel.setName(host.getStrCaption());
            } else {
                List<Channel> channelList = getAllChannels(hostId);
                if (channelList == null) {
                    continue;
                }

                for (Channel cp : channelList) {
                    // The match is by number. A group channel with channel_no 3 takes the caption
                    // of the local channel whose iNum is 3, for example "NVR-Door".
                    if (null == cp || cp.getiNum() != channel.getChannel_no()) {
                        continue;
                    }
                    channel.setName(host.getStrCaption() + "-" + cp.getStrCaption());
                    break;
                }
            }
        }
    }

    /**
     * 数据管理sdk管理类
     */


    /**
     * 通过排序类型获取收藏组及通道
     *
     * @param sortType
     */
    private List<GroupInfo> getFavouriteGroupListFromDB(int sortType) {
        // The store returns one row per group and channel, and the rows are folded into GroupInfo
        // objects in first-seen order. Rows (g1,hA), (g1,hB) and (g2,no host) give g1 with two
        // channels and g2 with an empty list.
        String groupListCache = BusinessController.getInstance().getFavouriteGroupAndChannelListBySortType(sortType);
        List<GroupChannelDBBean> groupAndChannelBeans = null;
        try {
            groupAndChannelBeans = GsonUtils.fromJson(groupListCache, new TypeToken<List<GroupChannelDBBean>>() {
            }.getType());
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        // A null value means the stored JSON could not be read. Callers pass this null on
        // unchanged.
        if (groupAndChannelBeans == null) {
            return null;
        }

        Map<String, GroupInfo> groupMap = new HashMap<String, GroupInfo>();
        List<GroupInfo> groupInfos = new ArrayList<>();

        for (GroupChannelDBBean itemBean : groupAndChannelBeans) {

            if (itemBean == null) {
                continue;
            }

            String groupId = itemBean.getGroupId();
            if (TextUtils.isEmpty(groupId)) {
                continue;
            }

            // The first row of a group creates it with its name and use count. Later rows of the
            // same group only add channels.
            if (!groupMap.containsKey(groupId)) {
                GroupInfo newGroupInfo = new GroupInfo();
                newGroupInfo.setGroup_id(groupId);
                newGroupInfo.setGroup_name(itemBean.getGroupName());
                newGroupInfo.setUse_count(itemBean.getUseCount());
                groupMap.put(groupId, newGroupInfo);
                groupInfos.add(newGroupInfo);
            }

            GroupInfo existGroupInfo = groupMap.get(groupId);
            if (existGroupInfo == null) {
                continue;
            }

            ArrayList<GroupChannel> group_channels = existGroupInfo.getGroup_channels();
            if (group_channels == null) {
                group_channels = new ArrayList<>();
                existGroupInfo.setGroup_channels(group_channels);
            }

            // A row without a host ID still creates its group but adds no channel to it.
            if (TextUtils.isEmpty(itemBean.getHostId())) {
                continue;
            }
            GroupChannel groupChannel = new GroupChannel();
            groupChannel.setIndex(itemBean.getIndex());
            groupChannel.setChannel_no(itemBean.getChannelNo());
            groupChannel.setHost_id(itemBean.getHostId());

            group_channels.add(groupChannel);
        }

        groupMap.clear();
        return groupInfos;
    }

    /**
     * 删除收藏的设备
     *
     * @param infoList
     * @param listener
     */
    public void deleteFavouriteGroupChannels(List<GroupChannelForDelete> infoList, TDDataSDKLisenter.ListenerEx listener) {
        // An empty or null list is reported as -1 without a request. The listener may be null,
        // which is what deleteDeviceForFavouriteGroup passes.
        if (infoList == null || infoList.isEmpty()) {
            if (listener != null) {
                listener.onFailed(-1);
            }
            return;
        }

        String url = webServerUrl + "/wsp2p/rest/group/deleteGroupChannels";

        Map<String, String> map = new HashMap<>();
        // The whole list goes as a single Gson JSON string in the "param" form field.
        map.put("param", GsonUtils.toJson(infoList));

        OkHttpTool.getInstance().doPost(url, map, new StringCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("deleteFavouriteGroupChannels 成功");
                if (TextUtils.isEmpty(result)) {
                    if (listener != null) {
                        listener.onFailed(-1);
                    }
                    return;
                }

                JSONObject json = new JSONObject(result);
                int ret = json.optInt("ret");
                if (ret != 0) {
                    if (listener != null) {
                        listener.onFailed(ret);
                    }
                    return;
                }

                // Success does not change the local store here. A RefreshFavouriteGroupList event
                // is posted after the listener has been called.
                String content = json.optString("content");
                if (listener != null) {
                    listener.onSuccess(content);
                }

                //通知状态刷新
                noticeFavouriteGroupListRefresh();
            }

            @Override
            public void onError(Response response, int code) {
                BCLLog.d("deleteFavouriteGroupChannels 出错：" + code);
                if (listener != null) {
                    listener.onFailed(code);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {
            }
        });
    }

    /**
     * 上传文件信息
     *
     * @param fileName
     * @param userId
     * @param listener
     */
    public void uploadFileWithFilePath(String fileName, String userId, TDDataSDKLisenter.listener listener) {

        // A missing path or a file that does not exist is reported as TD_HTTPS_PARAM_ERROR before
        // any upload.
        if (TextUtils.isEmpty(fileName)) {
            BCLLog.e("uploadFileWithFilePath 文件路径为空");
            if (listener != null) {
                listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            }
            return;
        }

        File file = new File(fileName);
        if (!file.exists()) {
            BCLLog.e("uploadFileWithFilePath 文件不存在：" + fileName);
            if (listener != null) {
                listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            }
            return;
        }

        String url = webServerUrl + "/wsp2p/rest/advice/uploadFile";

        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);

        // The file is sent with the media type application/zip and the userId field, whatever its
        // actual content.
        OkHttpTool.getInstance().uploadFile(file, url, MediaType.parse("application/zip"), map, new StringCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BCLLog.d("uploadFileWithFilePath 失败：" + e.getMessage());
                if (listener != null) {
                    listener.onFailed(-1);
                }
            }

            @Override
            public void onSuccess(Response response, String result) throws JSONException {
                BCLLog.d("uploadFileWithFilePath 成功");
                if (listener == null) {
                    return;
                }

                if (TextUtils.isEmpty(result)) {
                    listener.onFailed(-1);
                    return;
                }

                JSONObject json = new JSONObject(result);
                // Same reply handling as the other REST calls: a missing ret counts as 0 and the
                // content string is reported.
                int ret = json.optInt("ret");
                if (ret != 0) {
                    listener.onFailed(ret);
                    return;
                }

                String content = json.optString("content");
                listener.onSuccess(content);
            }

            @Override
            public void onError(Response response, int code) {
                BCLLog.d("uploadFileWithFilePath 出错：" + code);
                if (listener != null) {
                    listener.onFailed(code);
                }
            }

            @Override
            public void onBeforeRequest(Request request) {
            }
        });
    }

    /**
     * 查找密码
     *
     * @param deviceId
     */
    public String deviceFindPwd(String deviceId) {
        return TDDataBusinessController.getInstance().deviceFindPwd(deviceId);
    }

    public int setLogConfig(int iLogFlag, int iLevel) {
        return TDDataBusinessController.getInstance().setLogConfig(iLogFlag, iLevel);
    }

    public List<Host> getAllHostsBySortType(int sort) {

        // Literal codes: 0 sorts by creation time, 2 by name and 1 by use count. Any other value
        // falls back to creation time, so 7 sorts by creation time.
        if (sort == 0) {
            return TDDataBusinessController.getInstance().getAllHostsBySortType(TDDataConstants.TDHostSortType.TDHostSortCreateTime);
        } else if (sort == 2) {
            return TDDataBusinessController.getInstance().getAllHostsBySortType(TDDataConstants.TDHostSortType.TDHostSortName);
        } else if (sort == 1) {
            return TDDataBusinessController.getInstance().getAllHostsBySortType(TDDataConstants.TDHostSortType.TDHostSortUseCount);
        } else {
            return TDDataBusinessController.getInstance().getAllHostsBySortType(TDDataConstants.TDHostSortType.TDHostSortCreateTime);
        }

    }

    public void syncChannelName(String hostId) {
        TDDataBusinessController.getInstance().syncChannelName(hostId);
    }

    public List<Channel> getAllChannels(String hostId) {
        return TDDataBusinessController.getInstance().getAllChannels(hostId);
    }

    public int setVideoDecryptWithType(int type, String deviceId, String thumbnail) {
        return TDDataBusinessController.getInstance().setVideoDecrypt(type, deviceId, thumbnail);
    }

    public String getVideoDecryptWithType(int type, String deviceId) {
        return TDDataBusinessController.getInstance().getVideoDecrypt(type, deviceId);
    }

    public int updateChannelIndex(String hostId, int index, int newIndex) {
        return TDDataBusinessController.getInstance().updateChannelIndex(hostId, index, newIndex);
    }

    public int updateChannelThumbnail(String hostId, int index, String thumbnail) {
        return TDDataBusinessController.getInstance().updateChannelThumbnail(hostId, index, thumbnail);
    }

    public int addRecordFile(String hostId, String channelId, Client_DVR_TIME startTime,
                             Client_DVR_TIME endTime, int fileType, String filePath, int fileSize, String dwUserID) {
        return TDDataBusinessController.getInstance().addRecordFile(hostId, channelId, startTime, endTime, fileType, filePath, fileSize, dwUserID);
    }

    public long addChannels(String hostId, Channel[] channels) {
        return TDDataBusinessController.getInstance().addChannels(hostId, channels);
    }

    public Host getHostById(String hostId) {
        return TDDataBusinessController.getInstance().getHostById(hostId);
    }

    public List<Host> getHosts() {
        return TDDataBusinessController.getInstance().getHosts();
    }

    public long getAlarmInfoByAlarmId(String alarmId,final TDDataSDKLisenter.listener listener){
        // Same task sequence. It returns the task ID, or -1 when creation failed, and passes the
        // unparsed reply to onSuccess.
        long task = TDDataBusinessController.getInstance().getAlarmInfoByAlarmId(alarmId, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int ext1, int ext2) {
                listener.onSuccess(buf);
                stopTask(task);
            }
        }));

        if(task == -1){
            BCLLog.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return task;
        }
        long iResult = TDDataBusinessController.getInstance().startTask(task);
        if (iResult != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        return task;
    }

    public long signAlarmsAsReaded(String alarmId,final TDDataSDKLisenter.signReadListener listener){
        // Unlike most task methods here, the reply is parsed. ret 0 calls onSuccess(0), any other
        // ret calls onFailed with that value, and a reply without ret reports the default error.
        long task = TDDataBusinessController.getInstance().signAlarmsAsReaded(alarmId, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int ext1, int ext2) {
                // An empty reply reports a default error.
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    stopTask(task);
                } else {

                    int ret = 0;
                    try {
                        JSONObject json = new JSONObject(buf);
                        // getInt throws when "ret" is missing or not numeric, and that lands in
                        // the catch below.
                        ret = json.getInt("ret");
                        if(ret == 0){
                            listener.onSuccess(ret);
                        } else {
                            listener.onFailed(ret);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }

                    stopTask(task);
                }
            }
        }));

        if(task == -1){
            BCLLog.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return task;
        }
        long iResult = TDDataBusinessController.getInstance().startTask(task);
        if (iResult != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        return task;
    }

    public long deleteAlarms(String alarmId,final TDDataSDKLisenter.listener listener){
        // Same sequence as getAlarmInfoByAlarmId, this time for deleting. The reply is passed on
        // unparsed.
        long task = TDDataBusinessController.getInstance().deleteAlarms(alarmId, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int ext1, int ext2) {
                listener.onSuccess(buf);
                stopTask(task);
            }
        }));

        if(task == -1){
            BCLLog.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return task;
        }
        long iResult = TDDataBusinessController.getInstance().startTask(task);
        if (iResult != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        return task;
    }

    public int updateHostInfo(Host hostInfo) {
        return TDDataBusinessController.getInstance().updateHostInfo(hostInfo);
    }

    /**
     * 删除主机
     * @param userId
     * @param deviceId
     * @param listener
     */
    public void deleteHost(final String userId, final String deviceId, final TDDataSDKLisenter.listener listener) {
        // The local host decides the path: unknown locally, Ali shared, Ali owned or non-Ali.
        // Every Ali path unbinds in the cloud before the local record is removed. Non-Ali hosts go
        // to a native delete task.
        Host host = getHostById(deviceId);
        if (host == null) {
            // 本地不存在, 云解绑设备
            TDAPIClientBase.getInstance().unbindDeviceByDeviceId(deviceId, new TDWebCallback() {
                @Override
                public void onFailure(Map<String, Object> map, Exception e) {
                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }

                @Override
                public void onResponse(Map<String, Object> map) {
                    if (map == null || (int) map.get("code") != 200) {
                        // A ListenerEx also gets the server code and LocalizedMsg. A plain
                        // listener gets only the HTTPS data error code.
                        if (listener instanceof TDDataSDKLisenter.ListenerEx && map != null) {
                            ((TDDataSDKLisenter.ListenerEx) listener).onFailed((int) map.get("code"),
                                    map.get("LocalizedMsg").toString());
                        } else {
                            listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        // The local delete then runs with false, so the favourite cleanup in
                        // deleteDeviceForFavouriteGroup sends only the host ID.
                        deleteLocalHostNotWeb(userId, deviceId, false, listener);
                    }
                }
            });

            return;
        }

        if (host.getiConnType() == com.mobile.basesdk.config.Enum.ConnType.ALI.getValue()) {
            if (host.isShare()) {
                // Only channels with a non-empty ID can be unbound, so the rest are filtered out
                // first.
                List<Channel> allChannels = TDDataSDK.getInstance().getAllChannels(deviceId);
                List<Channel> channelList = new ArrayList<>();
                if (allChannels != null) {
                    for (Channel c : allChannels) {
                        if (c != null && !TextUtils.isEmpty(c.getStrId())) channelList.add(c);
                    }
                }
                if(channelList != null && channelList.size()>0) {
                    // A one-element array lets the callbacks count down. With 3 channels, the
                    // device itself is unbound only after the third channel reports 200. A failed
                    // channel keeps the count above zero, so the device unbind is never reached.
                    final int[] count = {channelList.size()};
                    for(Channel channel : channelList) {
                        if(channel != null && !TextUtils.isEmpty(channel.getStrId())) {
                            final String strId = channel.getStrId();
                            TDAPIClientBase.getInstance().unbindDeviceByDeviceId(strId, new TDWebCallback() {
                                @Override
                                public void onFailure(Map<String, Object> map, Exception e) {
                                    e.printStackTrace();
                                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }

                                @Override
                                public void onResponse(Map<String, Object> map) {
                                    if (map == null || (int) map.get("code") != 200) {
                                        if (listener instanceof TDDataSDKLisenter.ListenerEx && map != null) {
                                            ((TDDataSDKLisenter.ListenerEx) listener).onFailed((int) map.get("code"),
                                                    map.get("LocalizedMsg").toString());
                                        } else {
                                            listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        }
                                    } else {
                                        count[0]--;
                                        if (count[0] == 0) {
                                            // 云解绑设备
                                            TDAPIClientBase.getInstance().unbindDeviceByDeviceId(deviceId, new TDWebCallback() {
                                                @Override
                                                public void onFailure(Map<String, Object> map, Exception e) {
                                                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                                }

                                                @Override
                                                public void onResponse(Map<String, Object> map) {
                                                    if (map == null || (int) map.get("code") != 200) {
                                                        if (listener instanceof TDDataSDKLisenter.ListenerEx && map != null) {
                                                            ((TDDataSDKLisenter.ListenerEx) listener).onFailed((int) map.get("code"),
                                                                    map.get("LocalizedMsg").toString());
                                                        } else {
                                                            listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                                        }
                                                    } else {
                                                        // Shared devices pass true, so the favourite cleanup
                                                        // also sends the user account.
                                                        deleteLocalHostNotWeb(userId, deviceId, true, listener);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    }
                } else{
                    // 云解绑设备
                    TDAPIClientBase.getInstance().unbindDeviceByDeviceId(deviceId, new TDWebCallback() {
                        @Override
                        public void onFailure(Map<String, Object> map, Exception e) {
                            listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                        @Override
                        public void onResponse(Map<String, Object> map) {
                            if (map == null || (int) map.get("code") != 200) {
                                if (listener instanceof TDDataSDKLisenter.ListenerEx && map != null) {
                                    ((TDDataSDKLisenter.ListenerEx) listener).onFailed((int) map.get("code"),
                                            map.get("LocalizedMsg").toString());
                                } else {
                                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            } else {
                                // With no channel IDs to unbind, the shared device is unbound
                                // directly and then removed locally with the same true flag.
                                deleteLocalHostNotWeb(userId, deviceId, true, listener);
                            }
                        }
                    });
                }
            } else {
                // 云解绑设备
                TDAPIClientBase.getInstance().unbindDeviceByDeviceId(deviceId, new TDWebCallback() {
                    @Override
                    public void onFailure(Map<String, Object> map, Exception e) {
                        listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }

                    @Override
                    public void onResponse(Map<String, Object> map) {
                        if (map == null || (int) map.get("code") != 200) {
                            if (listener instanceof TDDataSDKLisenter.ListenerEx && map != null) {
                                ((TDDataSDKLisenter.ListenerEx) listener).onFailed((int) map.get("code"),
                                        map.get("LocalizedMsg").toString());
                            } else {
                                listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } else {
                            // An owned Ali device is unbound directly and removed locally with
                            // false.
                            deleteLocalHostNotWeb(userId, deviceId, false, listener);
                        }
                    }
                });
            }
        } else {
            // For non-Ali hosts, bindStatus 1 counts as shared and sets the favourite cleanup
            // flag.
            boolean isShare = host.getBindStatus() == 1;
            if (host.getiSubConnType() == com.mobile.basesdk.config.Enum.ConnType.AP.getValue()) {
                // AP sub-connection hosts pass null, which skips the favourite cleanup after the
                // native delete.
                deleteHostOnLocal(userId, deviceId, null, listener);
            } else {
                deleteHostOnLocal(userId, deviceId, isShare, listener);
            }
        }
    }

    /**
     * Runs the native deleteHost task. The reply must be JSON with ret 0; the favourite cleanup
     * then runs when isShare is not null, before onSuccess("0").
     */
    private void deleteHostOnLocal(final String userId, final String deviceId, final Boolean isShare, final TDDataSDKLisenter.listener listener) {
        long task = TDDataBusinessController.getInstance().deleteHost(deviceId, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int ext1, int ext2) {
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    stopTask(task);
                    return;
                }
                int ret = 0;
                try {
                    JSONObject json = new JSONObject(buf);
                    ret = json.getInt("ret");
                    if(ret == 0){
                        if (isShare != null) {
                            //处理删除
                            deleteDeviceForFavouriteGroup(userId, deviceId, isShare);
                        }
                        listener.onSuccess(String.valueOf(ret));
                    } else {
                        // A non-zero ret is reported as the HTTPS data error, not as the ret value
                        // itself.
                        listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
                stopTask(task);
            }
        }));

        if (task == -1) {
            BCLLog.e("loginFd == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long iResult = TDDataBusinessController.getInstance().startTask(task);
        if (iResult != 0) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    /**
     * 通知收藏组状态刷新
     */
    private void noticeFavouriteGroupListRefresh() {
        // Posts a new RefreshFavouriteGroupList on the default EventBus.
        // deleteFavouriteGroupChannels calls this after a successful request.
        EventBus.getDefault().post(new RefreshFavouriteGroupList());
    }



	/**
	 * 删除本地设备，并按需将其通道从收藏分组中删除
	 */
	private void deleteLocalHostNotWeb(String user,String pwd, Boolean isMutableChannel, TDDataSDKLisenter.listener listener){
		// deleteHost passes the device ID in pwd. The native delete returns 0 on success; the
		// favourite cleanup then runs when the flag is not null, and onSuccess receives "0".
		long deleteFd = TDDataBusinessController.getInstance().deleteLocalHost(pwd);
		if (deleteFd != 0) {
			BCLLog.e("deleteFd != 0");
			listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if(isMutableChannel!=null){
			deleteDeviceForFavouriteGroup(user,pwd,isMutableChannel);
		}
		listener.onSuccess(String.valueOf(deleteFd));
	}
	
	/**
	 * 将设备的通道从收藏分组中删除
	 */
	private void deleteDeviceForFavouriteGroup(String user,String pwd, Boolean isMutableChannel){

		// A null flag means no cleanup is wanted.
		if (isMutableChannel == null) {
			return;
		}
		// A single entry keyed by the host ID is sent.
		GroupChannelForDelete groupChannel = new GroupChannelForDelete();
		groupChannel.setHostId(pwd);
		ArrayList<GroupChannelForDelete> groupChannels = new ArrayList<GroupChannelForDelete>();
		groupChannels.add(groupChannel);
		
		// For shared devices the user account is added. An empty user sends nothing at all.
		if (isMutableChannel) {
			if (TextUtils.isEmpty(user))
				return;
			groupChannel.setUserAccount(user);
		}
		// The listener is null, so nobody hears the outcome. A success still posts the refresh
		// event.
		deleteFavouriteGroupChannels(groupChannels, null);
	}

	public void modifyChannelName(String id, String name) {
		// The rename result is only logged, not returned.
		BCLLog.e("modifyChannelName___" + TDDataBusinessController.getInstance().modifyChannelCaption(id, name));
	}
	
	public void modifyDDNSHost(Host host,final TDDataSDKLisenter.listener listener){
		// Same task sequence as addDDNSHost, but the host's creation time is left unchanged and
		// nothing is returned.
		long modifyDDNSHostTask = TDDataBusinessController.getInstance().modifyDDNSHost(host, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			
			@Override
			public void MessageNotify(long taskId, String buss_task_run_result, int buss_task_type,
					int buss_task_notify) {
				listener.onSuccess(buss_task_run_result);
				stopTask(taskId);
			}
		}));
		if (modifyDDNSHostTask == -1) {
			BCLLog.e("loginFd == -1");
			listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		
		if (TDDataBusinessController.getInstance().startTask(modifyDDNSHostTask) != 0) {
			listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}


	/**
	 * 同步并绑定设备：先同步TD设备，再同步阿里设备
	 * @param listener
	 */
	public void synchronizedAndBindDevice(final TDDataSDKLisenter.listener listener) {
		// concatMap subscribes to the Ali sync only after the TD sync has emitted, so the two
		// never run at the same time. The TD result is kept in tdResult for the consumer below.
		synchronizedAndBindTDDevice().concatMap(new Function<String, ObservableSource<?>>() {
			@Override
			public ObservableSource<String> apply(String s) throws Exception {
				tdResult = s;
				return synchronizedAndBindALiDevice();
			}
		})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						if(o instanceof String){
							// If either result equals the default error code as text, the whole
							// sync fails. Otherwise the listener gets the TD result, and the Ali
							// result is only kept in aliResult.
							String defaultError = String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
							aliResult = (String) o;
							if(tdResult.equals(defaultError)||aliResult.equals(defaultError)){
								listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
							}else {
								listener.onSuccess(tdResult);
							}
						}
					}
				});

	}

	/**
	 * TD设备同步接口
	 * @return
	 */
	private Observable<String> synchronizedAndBindTDDevice(){
		return Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
				// Without a TD session there is nothing to sync, so {"ret":0} is emitted, which
				// never equals the default error string.
				if (!isLogin()) {
					JSONObject obj = new JSONObject();
					obj.put("ret", 0);
					emitter.onNext(obj.toString());
					emitter.onComplete();
					return;
				}
				long nTaskId = TDDataBusinessController.getInstance().synchronizedAndBindDevice(new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long taskId, String buss_task_run_result, int buss_task_type, int buss_task_notify) {
						// The task is stopped before the reply is emitted, and the reply string is
						// passed on unparsed.
						stopTask(taskId);
						emitter.onNext(buss_task_run_result);
						emitter.onComplete();
					}
				}));
				// A creation or start failure emits the default error code as text, which the
				// consumer turns into onFailed.
				if (nTaskId == -1) {
					emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
					emitter.onComplete();
					return;
				}
				if (TDDataBusinessController.getInstance().startTask(nTaskId) != 0) {
					emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
					emitter.onComplete();
					return;
				}
			}
		});
	}

	/**
	 * 阿里设备同步接口
	 * @return
	 */
	public Observable<String> synchronizedAndBindALiDevice() {
		return Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
				// Without an Ali session the Ali part is skipped with {"ret":0}.
				if (!isALiLogin()) {
					JSONObject obj = new JSONObject();
					obj.put("ret", 0);
					emitter.onNext(obj.toString());
					emitter.onComplete();
					return;
				}
				// When only the Ali session exists, every local host is deleted first, so the
				// cloud list alone decides the local hosts.
				if (!isLogin()) {
					deleteAllLocalHost();
				}
				TDAPIClientBase.getInstance().getDeviceList(new TDWebCallback() {
					@Override
					public void onResponse(Map<String, Object> map) {
						if (map != null && (int) map.get("code") == 200) {
							try {
								// The "data" entry is itself a JSON string, and its own "data"
								// array lists the devices.
								JSONObject jsonObject = new JSONObject(map.get("data").toString());
								JSONArray ja_data = jsonObject.optJSONArray("data");
								// Local Ali hosts are deleted before the array is checked, so an
								// empty cloud list leaves no Ali hosts locally.
								int deleteFd = deleteAllLocalAliHost();
								BCLLog.i("删除所有阿里设备deleteAllLocalAliHost---" + deleteFd);
								if (ja_data != null && ja_data.length() > 0) {//设备数组存在
									List<JSONObject> list = new ArrayList<>();
									for (int i = 0; i < ja_data.length(); i++) {
										list.add(ja_data.optJSONObject(i));
									}
									//使用rxjava的操作符遍历来转换并添加设备
									Observable.fromIterable(list).flatMap(new Function<JSONObject, ObservableSource<?>>() {
										@Override
										public ObservableSource<?> apply(JSONObject jsonObject) throws Exception {
											// Each cloud entry becomes a Host. iotId serves as
											// both ID and product ID, nickName becomes the
											// caption, and productKey and deviceName are kept for
											// later cloud calls.
											Host host = new Host();
											host.setStrId(jsonObject.optString("iotId"));
											host.setStrCaption(jsonObject.optString("nickName"));
											host.setStrProductId(jsonObject.optString("iotId"));
											host.setProductKey(jsonObject.optString("productKey"));
											host.setDeviceName(jsonObject.optString("deviceName"));
											// gmtModified is in milliseconds and is stored in
											// seconds as the creation time, so 1600000000123
											// becomes 1600000000.
											host.setCreateTime(jsonObject.optLong("gmtModified") / 1000);//以最后修改时间（秒）作为创建时间
											// owned 0 marks a shared device and owned 1 an owned
											// one. Any other value keeps the Host default.
											if (jsonObject.optInt("owned") == 0) {
												host.setShare(true);
											}
											if (jsonObject.optInt("owned") == 1) {
												host.setShare(false);
											}
											host.setStrOwnerId(Build.SERIAL);
											host.setStrAddress("");
											host.setStrDevTypeCaption(ConnType.ALI.getName());
											host.setiConnType(ConnType.ALI.getValue());
											host.setOwnerCaption(jsonObject.optString("description"));
											// getShareDeviceName finishes the host and adds it
											// locally. flatMap runs these sources, and the outer
											// emitter completes once all of them have completed.
											return getShareDeviceName(host, jsonObject);
										}
									}).subscribe(new Observer<Object>() {
										@Override
										public void onSubscribe(Disposable d) {

										}

										@Override
										public void onNext(Object value) {

										}

										@Override
										public void onError(Throwable e) {
											// Errors in the per-device stream still report "0", so
											// the consumer treats the Ali sync as successful.
											emitter.onNext("0");
											emitter.onComplete();
										}

										@Override
										public void onComplete() {
											emitter.onNext("0");
											emitter.onComplete();
										}
									});
								} else {//设备数组不存在
									emitter.onNext("0");
									emitter.onComplete();
								}
							} catch (JSONException e) {
									e.printStackTrace();
									// A malformed device list reports the default error, which
									// fails the whole sync.
									emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
									emitter.onComplete();
							}
						} else {
							emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
							emitter.onComplete();
						}
					}

					@Override
					public void onFailure(Map<String, Object> map, Exception e) {
						emitter.onNext(String.valueOf(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue()));
						emitter.onComplete();
					}
				});
			}
		});
	}


	/**
	 * 确定设备名称后添加到本地：分享设备名称为空时从服务端获取，否则按需由设备名生成
	 * @param host
	 * @param jsonObject
	 */
	private ObservableSource<Object> getShareDeviceName(final Host host, final JSONObject jsonObject){
		// Fills in the caption and adds the host locally, completing once that is done. Shared
		// hosts without a caption ask the cloud for their "tdNickName" attribute and fall back to
		// the description. Other hosts without a caption derive one from the device name.
		return Observable.create(new ObservableOnSubscribe<Object>() {
			@Override
			public void subscribe(final ObservableEmitter<Object> observableEmitter) throws Exception {
				if(host.isShare()&&TextUtils.isEmpty(host.getStrCaption())){
					TDAPIClientBase.getInstance().getShareDeviceName(host.getStrId(), "tdNickName", new TDWebCallback() {
						@Override
						public void onResponse(Map<String, Object> map) {
							// A 200 reply with data sets the caption from it. Anything else falls
							// back to the cloud description field.
							if (map != null && (int) map.get("code") == 200 && map.get("data") != null) {
								host.setStrCaption(map.get("data").toString());
							} else {
								host.setStrCaption(jsonObject.optString("description"));
							}
							addLocalDevice(host);
							// The name is also pushed to the cloud here. After a failed attribute
							// request only the local add happens.
							updateHostNameByDeviceId(host).subscribe();
							observableEmitter.onComplete();
						}

						@Override
						public void onFailure(Map<String, Object> map, Exception e) {
							host.setStrCaption(jsonObject.optString("description"));
							addLocalDevice(host);
							observableEmitter.onComplete();
						}
					});
				}else{
					if(TextUtils.isEmpty(host.getStrCaption())&&!TextUtils.isEmpty(host.getDeviceName())){
						// The device name passes through TDDataSDK.decryPt. A result longer than
						// 17 characters is cut, so a 20-character result keeps only characters 0
						// to 16.
						String device = TDDataSDK.getInstance().decryPt(host.getDeviceName());
						if(!TextUtils.isEmpty(device) && device.length()>17){
							device=device.substring(0,17);
						}
						host.setStrCaption(device);
						// The derived caption is also written back to the cloud, without waiting
						// for the reply.
						updateHostNameByDeviceId(host).subscribe();
					}
					addLocalDevice(host);
					observableEmitter.onComplete();
				}
			}
		});
	}

	/**
	 * 当阿里设备名字转为本地设备名字后，调用修改阿里设备名字的接口
	 * @param host
	 * @return
	 */
	private Observable<Object> updateHostNameByDeviceId(Host host){
		// Starts the cloud rename and completes at once, so subscribers neither wait for nor learn
		// the rename result.
		return Observable.create(new ObservableOnSubscribe<Object>() {
			@Override
			public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
				TDAPIClientBase.getInstance().updateHostNameByDeviceId(host.getStrId(), host.getStrCaption(), new TDWebCallback() {
					@Override
					public void onResponse(Map<String, Object> map) {

					}

					@Override
					public void onFailure(Map<String, Object> map, Exception e) {

					}
				});
				emitter.onComplete();
			}
		});
	}

	/**
	 * 当阿里设备名字转为本地设备名字后，调用添加设备的接口
	 * @param host
	 */
	private void addLocalDevice(Host host){
		// The local add result is only logged: 0 means added, -30 is logged as a duplicate name
		// and -32 as an existing ID. Nothing is returned.
		int addLocalP2pDevice = addLocalP2pDevice(host);
		BCLLog.e("addLocalP2pDevice___设备添加---" + addLocalP2pDevice + "---hostid:" + host.getStrId());
		if (addLocalP2pDevice == 0) {
			BCLLog.e("addLocalP2pDevice___设备添加成功---" + addLocalP2pDevice);
		}
		if (addLocalP2pDevice == -30) {
			BCLLog.e("addLocalP2pDevice___设备名重复---" + addLocalP2pDevice);
		}
		if (addLocalP2pDevice == -32) {
			BCLLog.e("addLocalP2pDevice___设备ID已存在---" + addLocalP2pDevice);
		}
	}

	/**
	 * 设备添加时调阿里接口获取阿里设备列表
	 * @param listener
	 */
	public void getALIDeviceList(final TDDataSDKLisenter.AliDeviceListListener listener) {
		// Passes the raw "data" string of a 200 reply to the listener without parsing. Failures
		// report LocalizedMsg, the exception message or an empty string.
		TDAPIClientBase.getInstance().getDeviceList(new TDWebCallback() {
			@Override
			public void onResponse(Map<String, Object> map) {
				if (map!= null && (int)map.get("code")==200) {
					listener.onSuccess(map.get("data").toString());
				} else {
					Object localizedMsg = map != null ? map.get("LocalizedMsg") : null;
					listener.onFailed(localizedMsg != null ? localizedMsg.toString() : "");
				}
			}

			@Override
			public void onFailure(Map<String, Object> map, Exception e) {
				if(e != null)
					listener.onFailed(e.getLocalizedMessage());
				else
					listener.onFailed("");
			}
		});
	}

	/**
	 * 文件检索(录像)
	 */
	public ArrayList<RecodeFile> getAllRecordFiles() {
		// Returns the controller's record file list as it is.
		return TDDataBusinessController.getInstance().getAllRecordFiles();
	}

	/**
	 * 删除文件检索(录像)
	 */
	public int deleteRecordFile(int index) {
		return TDDataBusinessController.getInstance().deleteRecordFile(index);
	}

	/**
	 * 高级检索
	 */
	public ArrayList<RecodeFile> getSeniorSearch(String startDate,String endDate,String[] channelIds) {
		// Reads the record files between the two dates for the given channels directly from JNI. A
		// null reply returns null.
		String strJson = BusinessJNIAPI.GetInstance().buss_get_senior_search_record_files(startDate,endDate,channelIds);

		if (strJson == null) {
			BCLLog.e("BusinessController", "strJson == null");
			return null;
		}
		ArrayList<RecodeFile> recodeFileArray = new ArrayList<RecodeFile>();
		try {
			// Each entry needs every key read below. A missing key or bad JSON throws, and the
			// whole method then returns null rather than a partial list.
			JSONArray jsonArray = new JSONArray(strJson);
			for (int i = 0; i < jsonArray.length(); i++) {
				RecodeFile recodeFile = new RecodeFile();
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				recodeFile.setStrId(jsonObject.getString("id"));
				recodeFile.setStrFileName(jsonObject.getString("name"));
				recodeFile.setStrSavePath(jsonObject.getString("save_path"));
				String strStartDate = jsonObject.getString("start_time");
				// start_time must hold a date and a time separated by one space. The part before
				// the space becomes the start date and the part after it the start time; end_time
				// is split the same way.
				String[] timeStart = strStartDate.split("\\ ");
				recodeFile.setStrStartDate(timeStart[0]);
				recodeFile.setStrStartTime(timeStart[1]);
				String strEndtDate = jsonObject.getString("end_time");
				String[] timeEnd = strEndtDate.split("\\ ");
				recodeFile.setStrEndDate(timeEnd[0]);
				recodeFile.setStrEndTime(timeEnd[1]);
				recodeFile.setiFileSize(jsonObject.getInt("size"));
				recodeFile.setiFileType(jsonObject.getInt("type"));
				recodeFile.setStrChannelId(jsonObject.getString("channelId"));
				recodeFile.setStrImage(jsonObject.getString("thumbnail"));
				// The position of the entry in this reply is stored as its index.
				recodeFile.setIndex(i);
				recodeFileArray.add(recodeFile);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			BCLLog.e("BusinessController", "getAllRecodeFile error");
			recodeFileArray =  null;
		}
		return  recodeFileArray;
	}

	/**
	 * 按路径删除录像文件
	 */
	public int deleteRecordFileByPath(String path) {
		return TDDataBusinessController.getInstance().deleteRecordFileByPath(path);
	}

	/**
	 * 获取分享通道列表
	 */
	public long getShareChannelList(String deviceID, final TDDataSDKLisenter.listener listener){
		// Same task sequence. It returns the task ID, or -1 on creation failure, and passes the
		// reply on unparsed.
		long nTaskID = TDDataBusinessController.getInstance().getShareChannelList(deviceID, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long taskId, String buss_task_run_result, int buss_task_type, int buss_task_notify) {
				listener.onSuccess(buss_task_run_result);
				stopTask(taskId);
			}
		}));

		if(nTaskID == -1){
			listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return nTaskID;
		}

		if(TDDataBusinessController.getInstance().startTask(nTaskID)!=0){
			listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
		return nTaskID;
	}

	/***
	 * 分享通道号给其子账套
	 * @param deviceID
	 * @param subAccount
	 * @param shareChannels
	 * @return
	 */
	public long shareChannelToUser(String deviceID, String subAccount, List<Channel> shareChannels, final TDSDKListener.TDShareChannelToUserCallBack shareChannelToUserCallBack){
		JSONArray shareChannelArray = new JSONArray();
		for(Channel channel:shareChannels){
			// Channel numbers are converted to zero-based positions, so iNum 1, 2 and 5 become
			// [0,1,4].
			shareChannelArray.put(channel.getiNum() - 1);
		}
		long nTaskID = TDDataBusinessController.getInstance().shareHostChannelToUser(deviceID, subAccount, shareChannelArray.toString(), new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long taskId, String buss_task_run_result, int buss_task_type, int buss_task_notify) {
				// The task is stopped before parsing. ret 0 is success, and -25 maps to
				// TD_SDK_DEVICE_SHARE_USER_NOT_SELF. Any other value, a missing ret or bad JSON
				// gives the HTTPS data error.
				stopTask(taskId);
				try {
					JSONObject jsonObject = new JSONObject(buss_task_run_result);
					if (jsonObject.has("ret")) {
						int result = jsonObject.getInt("ret");
						if (result == 0) {
							shareChannelToUserCallBack.onSuccess();
						}else if(result == -25){
							shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_SHARE_USER_NOT_SELF.getValue());
						}else {
							shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					} else {
						shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				} catch (JSONException e) {
					BCLLog.e("e "+ e.getMessage());
					shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));

		if(nTaskID == -1){
			shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
			return nTaskID;
		}

		if(TDDataBusinessController.getInstance().startTask(nTaskID)!=0){
			shareChannelToUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
		}
		return nTaskID;
	}

	/**
	 * 取消子账套分享
	 * @param subAccount
	 * @return
	 */
	public long canncelChannel(String subAccount, final TDSDKListener.TDCannelChannelCallBack cannelChannelCallBack){
		// Ends the sharing for subAccount through a native task. ret 0 is success; everything
		// else, including a missing ret or bad JSON, reports the HTTPS data error.
		long nTaskID = TDDataBusinessController.getInstance().disShareHostChannelToUser(subAccount, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long taskId, String buss_task_run_result, int buss_task_type, int buss_task_notify) {
				stopTask(taskId);
				try {
					JSONObject jsonObject = new JSONObject(buss_task_run_result);
					if (jsonObject.has("ret")) {
						int result = jsonObject.getInt("ret");
						if (result == 0) {
							cannelChannelCallBack.onSuccess();
						} else {
							cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					} else {
						cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				} catch (JSONException e) {
					BCLLog.e("e "+ e.getMessage());
					cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));

		// Creation and start failures also use the HTTPS data error here, while most task methods
		// in this class use the default error.
		if(nTaskID == -1){
			cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
			return nTaskID;
		}

		if(TDDataBusinessController.getInstance().startTask(nTaskID)!=0){
			cannelChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
		}
		return nTaskID;
	}

	/**
	 * 本地修改P2P设备
	 * @param host
	 * @return
	 */
	public int modifyLocalP2pDeviceEx2(Host host){
		return TDDataBusinessController.getInstance().modifyLocalP2pDeviceEx2(host);
	}


	public int modifyLocalDDNSDevice(Host host){
		return TDDataBusinessController.getInstance().modifyLocalDDNSDevice(host);
	}

	public int changeAreaIp(int areaId,String serverIp){
		return TDDataBusinessController.getInstance().changeAreaIp(areaId,serverIp);
	}

	public void refershCacheHost(Host host){
		TDDataBusinessController.getInstance().refershCacheHost(host);
	}

	public List<Host> getAllCachHost(){
		return TDDataBusinessController.getInstance().getAllCachHost();
	}

	public long getShareChannelsUser(String deviceID, final TDSDKListener.TDGetShareChannelsUserCallBack getShareChannelsUserCallBack){
		long nTaskID = TDDataBusinessController.getInstance().getShareHostChannelUserInfo(deviceID,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

			@Override
			public void MessageNotify(long taskId, String buss_task_run_result, int buss_task_type,int buss_task_notify) {
				stopTask(taskId);
				try {
					JSONObject jsonObject = new JSONObject(buss_task_run_result);
					if (jsonObject.has("ret")) {
						int result = jsonObject.getInt("ret");
						if(result == 0){
							// On ret 0 the "content" array goes to onSuccess. optJSONArray yields
							// null when content is missing or not an array, and that null is
							// passed on as it is.
							JSONArray channelUsers = jsonObject.optJSONArray("content");
							getShareChannelsUserCallBack.onSuccess(channelUsers);
						}else{
							getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					} else {
						getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				} catch (JSONException e) {
					BCLLog.e("e "+ e.getMessage());
					getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));

		if(nTaskID == -1){
			getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
			return nTaskID;
		}

		if(TDDataBusinessController.getInstance().startTask(nTaskID)!=0){
			getShareChannelsUserCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
		}
		return nTaskID;
	}







    /**
     * A null callback returns -1 without creating a task.
     */
    public long getUserInfoByContact(int contactType, String contact, TDSDKListener.TDGetUserInfoByContactCallBack getUserInfoByContactCallBack) {
        if (getUserInfoByContactCallBack == null) {
            BCLLog.e("getUserInfoByContactCallBack == null");
            return -1;
        }
        long getUserInfoByContactFd = TDDataBusinessController.getInstance().getPersonInfoByConnectInfo(contactType, contact, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String result, int subFunc, int errCode) {
                stopTask(fd);
                try {
                    JSONObject resultObj = new JSONObject(result);
                    if (resultObj.has("ret")) {
                        int ret = resultObj.getInt("ret");
                        if (ret == 0) {
                            // phoneNum, sCaption, sId and email are required, and a missing one
                            // ends in the HTTPS data error. phoneLocationCode is optional and
                            // defaults to an empty string.
                            JSONObject content = resultObj.getJSONObject("content");
                            String phoneNum = content.getString("phoneNum");
                            String caption = content.getString("sCaption");
                            String id = content.getString("sId");
                            String email = content.getString("email");
                            String phoneLocationCode = content.optString("phoneLocationCode");
                            getUserInfoByContactCallBack.onSuccess(phoneNum, caption, id, email, phoneLocationCode);
                        } else if (ret == -11) {
                            // ret -11 maps to TD_SDK_DEVICE_SHARE_USER_NOT_EXIST.
                            getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_SHARE_USER_NOT_EXIST.getValue());
                        } else {
                            getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (getUserInfoByContactFd == -1) {
            BCLLog.e("getUserInfoByContactFd == -1");
            getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return getUserInfoByContactFd;
        }
        long ret = TDDataBusinessController.getInstance().startTask(getUserInfoByContactFd);
        if (ret != 0) {
            getUserInfoByContactCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
        return getUserInfoByContactFd;
    }

    public void shareDeviceWithIotId(String deviceId, String deviceName, List<String> iotIdList, String accountAttr, TDSDKListener.TDALIShareChannelToUserCallBack callback) {
        // Invalid arguments end the call silently, without reaching the callback.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(accountAttr) || iotIdList == null) {
            BCLLog.e("TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(accountAttr) || iotIdList == null");
            return;
        }
        // The device first gets its "tdNickName" attribute set to deviceName. Only after that
        // reply are the IoT IDs shared.
        TDAPIClientBase.getInstance().setShareDeviceName(deviceId, "tdNickName", deviceName, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                callback.onError(exception.getLocalizedMessage());
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                if (data != null && (Integer) data.get("code") != 200) {
                    callback.onError(data.get("LocalizedMsg").toString());
                } else {
                    // Larger devices are shared in bigger batches
                    if (iotIdList.size() > ROAD_DEVICE + 1) {
                        // With ROAD_DEVICE at 40, 42 or more IDs are sent in batches of 64 and
                        // fewer in batches of 18. For example, 41 IDs go out as 18, 18 and 5.
                        isRoadDevice = true;
                        SHARE_CHANNEL_LIMIT = 64;
                    } else {
                        isRoadDevice = false;
                        SHARE_CHANNEL_LIMIT = 18;
                    }
                    shareChannelsToUser(iotIdList, accountAttr, callback);
                }
            }
        });
    }

    /**
     * Shares one batch and, once the server accepts it, calls itself with the remainder. The batch
     * lists live in fields, so a second sharing run started in the meantime overwrites them.
     */
    private void shareChannelsToUser(List<String> iotIdList, String accountAttr, TDSDKListener.TDALIShareChannelToUserCallBack callback) {
        if (callback == null) {
            BCLLog.e("callback == null");
            return;
        }
        if (iotIdList == null || TextUtils.isEmpty(accountAttr)) {
            BCLLog.e("iotIdList == null || TextUtils.isEmpty(accountAttr)");
            callback.onError("");
            return;
        }
        // Share up to SHARE_CHANNEL_LIMIT channels now, the rest in the next round
        lastDealShareList = new ArrayList<>();
        curDealShareList = new ArrayList<>();
        for (int i = 0; i < iotIdList.size(); i++) {
            if (i < SHARE_CHANNEL_LIMIT) {
                curDealShareList.add(iotIdList.get(i));
            } else {
                // With limit 18 and 41 IDs, this round sends positions 0 to 17 and keeps 23. The
                // next round sends 18 and keeps 5, and the last sends those 5.
                lastDealShareList.add(iotIdList.get(i));
            }
        }
        TDAPIClientBase.getInstance().shareDeviceWithIotId(curDealShareList, accountAttr, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                if (callback != null) {
                    callback.onError(exception.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                if (data == null) {
                    if (callback != null) {
                        callback.onError("");
                    }
                    return;
                }
                int code = (Integer) data.get("code");
                // A batch counts as accepted with code 200, or with code 500 while isRoadDevice is
                // set. Other codes report LocalizedMsg and stop the chain.
                if (code != 200 && (!isRoadDevice || code != 500)) {
                    String msg = data.get("LocalizedMsg").toString();
                    if (callback != null) {
                        callback.onError(msg);
                    }
                } else if (lastDealShareList != null && lastDealShareList.size() == 0) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    shareChannelsToUser(lastDealShareList, accountAttr, callback);
                }
            }
        });
    }

    public void getListBindingWithIotId(String iotId, TDSDKListener.TDGetShareChannelsUserCallBack callback) {
        // A 200 reply's "data" is a JSON string whose inner "data" array lists the bindings. That
        // array goes to onSuccess.
        TDAPIClientBase.getInstance().getListBindingWithIotId(iotId, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                // The failure code passed on is the exception's hashCode.
                callback.onError(exception.hashCode());
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                if (data != null && (Integer) data.get("code") != 200) {
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                } else {
                    try {
                        JSONArray dataArr = new JSONObject(data.get("data").toString()).optJSONArray("data");
                        callback.onSuccess(dataArr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }
        });
    }

    public void unBindByManagerWithUserId(String userId, List<String> iotIds, TDSDKListener.TDShareChannelToUserCallBack callback) {
        // Same batching scheme as shareChannelsToUser, with a fixed 200 per round: 450 IDs are
        // sent as 200, 200 and 50.
        if (callback == null) {
            BCLLog.e("callback == null");
            return;
        }
        if (iotIds == null || TextUtils.isEmpty(userId)) {
            BCLLog.e("iotIds == null || TextUtils.isEmpty(userId)");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            return;
        }
        // Unbind up to 200 channels now, the rest in the next round
        lastUnBindShareList = new ArrayList<>();
        curUnBindShareList = new ArrayList<>();
        for (int i = 0; i < iotIds.size(); i++) {
            if (i < 200) {
                curUnBindShareList.add(iotIds.get(i));
            } else {
                lastUnBindShareList.add(iotIds.get(i));
            }
        }
        TDAPIClientBase.getInstance().unBindByManagerWithUserId(userId, curUnBindShareList, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                if (callback != null) {
                    callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                // Any reply other than 200, including null, reports the HTTPS data error and stops
                // the remaining rounds.
                if (data != null && (Integer) data.get("code") == 200) {
                    if (lastUnBindShareList != null && lastUnBindShareList.size() == 0) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        unBindByManagerWithUserId(userId, lastUnBindShareList, callback);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }
        });
    }

    public void getAliAlarmInfoByAlarmId(String alarmId, List<String> iotIds, TDDataSDKLisenter.ListenerEx listener) {
        // The two boolean flags are passed unchanged to getEventInfoByIotIds.
        TDAPIClientBase.getInstance().getEventInfoByIotIds(alarmId, iotIds, true, true, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                // Success needs code 200 and a non-null data entry. A null response reports the
                // default error; anything else reports the server code and message.
                if (data != null && (Integer) data.get("code") == 200 && data.get("data") != null) {
                    listener.onSuccess(data.get("data").toString());
                } else if (data == null) {
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    listener.onFailed((Integer) data.get("code"), data.get("LocalizedMsg").toString());
                }
            }
        });
    }

    public String md5ToBase64Code(String str){
        return TDDataBusinessController.getInstance().md5ToBase64Code(str);
    }

    public void signAliAlarmsAsReaded(String ids,TDDataSDKLisenter.AliClientListener listener){
        // Success needs code 200 and a non-null "data". Otherwise the listener gets LocalizedMsg
        // from the reply.
        TDAPIClientBase.getInstance().modifyAlarmReadStatus(ids, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                listener.onFailed(exception.getMessage());
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                if (data != null && ((Integer)data.get("code")) == 200 ) {
                    if (data.get("data") != null) {
                        listener.onSuccess();
                    } else {
                        listener.onFailed(data.get("LocalizedMsg").toString());
                    }
                } else {
                    listener.onFailed(data.get("LocalizedMsg").toString());
                }
            }
        });
    }


    public int deleteFavoriteGroup(String groupId){
        // Returns the controller's result code unchanged, like the other favourite group helpers
        // that follow.
        return TDDataBusinessController.getInstance().deleteFavoriteGroup(groupId);
    }

    public int addFavoriteGroupChannel(String GroupId,String ChannelId){
        return TDDataBusinessController.getInstance().addFavoriteGroupChannel(GroupId,ChannelId);
    }

    public int modifyFavoriteGroup(String GroupId,String newName){
        return TDDataBusinessController.getInstance().modifyFavoriteGroup(GroupId,newName);
    }

    public int addFavoriteGroupEx(String GroupId,int groupType,String groupTag){
        return TDDataBusinessController.getInstance().addFavoriteGroupEx(GroupId,groupType,groupTag);
    }

    public int addFavoriteGroup(String groupName,String groupTag){
        return TDDataBusinessController.getInstance().addFavoriteGroup(groupName,groupTag);
    }

    public int deleteFavoriteGroupChannel(String GroupId,String ChannelId){
        return TDDataBusinessController.getInstance().deleteFavoriteGroupChannel(GroupId,ChannelId);
    }

    public int addFavoriteGroupChannelEx(String GroupId,String ChannelId,String ChannelName){
        return TDDataBusinessController.getInstance().addFavoriteGroupChannelEx(GroupId,ChannelId,ChannelName);
    }

    public int addFavouriteGroupWithNameAndTag(String GroupId,String ChannelId,String GroupTag){
        return TDDataBusinessController.getInstance().addFavouriteGroupWithNameAndTag(GroupId,ChannelId,GroupTag);
    }

    public List<FavouriteGroup> getAllFavoriteGroup(){
        // Expects a JSON array of groups, each with groupId, groupName and a channels array of
        // channelId and channelCaption. Each channel's index is its position, and the channel
        // count is the list size. Any JSON error returns null.
        try {
            List<FavouriteGroup> retList = new ArrayList<FavouriteGroup>();

            String ret = TDDataBusinessController.getInstance().getAllFavoriteGroup();

             JSONArray reponseArr = new JSONArray(ret);

             for(int i = 0; i< reponseArr.length(); i++){
                    JSONObject mReponseData = reponseArr.getJSONObject(i);
                    FavouriteGroup info = new FavouriteGroup();

                    info.setGroupId(mReponseData.getString("groupId"));
                    info.setGroupName(mReponseData.getString("groupName"));

                    JSONArray channelsArr = mReponseData.getJSONArray("channels");

                    List<Channel> channelList = new ArrayList<Channel>();

                    for(int j = 0; j < channelsArr.length(); j++){
                        JSONObject channelObj = channelsArr.getJSONObject(j);
                        Channel channel = new Channel();
                        channel.setStrId(channelObj.getString("channelId"));
                        channel.setStrCaption(channelObj.getString("channelCaption"));
                        channel.setIndex(j);
                        channelList.add(channel);
                    }

                    info.setChannels(channelList);
                    info.setChannelCount(channelList.size());

                    retList.add(info);
             }

            return retList;
        }catch (JSONException e){
            e.printStackTrace();
            return  null;
        }
    }

    public List<FavouriteGroup> getAllFavoriteGroupEx(){
        try {
            List<FavouriteGroup> retList = new ArrayList<FavouriteGroup>();

            // Same parsing as getAllFavoriteGroup, but the list comes from the JNI ex call.
            String ret = BusinessJNIAPI.GetInstance().buss_get_all_favorite_group_ex();

            JSONArray reponseArr = new JSONArray(ret);

            for(int i = 0; i< reponseArr.length(); i++){
                JSONObject mReponseData = reponseArr.getJSONObject(i);
                FavouriteGroup info = new FavouriteGroup();

                info.setGroupId(mReponseData.getString("groupId"));
                info.setGroupName(mReponseData.getString("groupName"));

                JSONArray channelsArr = mReponseData.getJSONArray("channels");

                List<Channel> channelList = new ArrayList<Channel>();

                for(int j = 0; j < channelsArr.length(); j++){
                    JSONObject channelObj = channelsArr.getJSONObject(j);
                    Channel channel = new Channel();
                    channel.setStrId(channelObj.getString("channelId"));
                    channel.setStrCaption(channelObj.getString("channelCaption"));
                    channel.setIndex(j);
                    channelList.add(channel);
                }

                info.setChannels(channelList);
                info.setChannelCount(channelList.size());

                retList.add(info);
            }

            return retList;
        }catch (JSONException e){
            e.printStackTrace();
            return  null;
        }
    }

    public List<FavouriteGroup>  getFavoriteListGroupByGroupId(String groupId){
        try {
            List<FavouriteGroup> retList = new ArrayList<FavouriteGroup>();

            // Parses the reply as an array of groups. Channel indexes are not set here, unlike in
            // getAllFavoriteGroup.
            String ret = BusinessJNIAPI.GetInstance().buss_get_group_by_groupid(groupId);

            JSONArray reponseArr = new JSONArray(ret);

            for(int i = 0; i< reponseArr.length(); i++){
                JSONObject mReponseData = reponseArr.getJSONObject(i);
                FavouriteGroup info = new FavouriteGroup();

                info.setGroupId(mReponseData.getString("groupId"));
                info.setGroupName(mReponseData.getString("groupName"));

                JSONArray channelsArr = mReponseData.getJSONArray("channels");

                List<Channel> channelList = new ArrayList<Channel>();

                for(int j = 0; j < channelsArr.length(); j++){
                    JSONObject channelObj = channelsArr.getJSONObject(j);
                    Channel channel = new Channel();
                    channel.setStrId(channelObj.getString("channelId"));
                    channel.setStrCaption(channelObj.getString("channelCaption"));
                    channelList.add(channel);
                }

                info.setChannels(channelList);
                info.setChannelCount(channelList.size());

                retList.add(info);
            }

            return retList;
        }catch (JSONException e){
            e.printStackTrace();
            return  null;
        }
    }

    public FavouriteGroup getFavoriteGroupByGroupId(String groupId){

        try {
            // The same native call is parsed as a single JSON object here, so a reply in array
            // form makes this method return null.
            String ret = BusinessJNIAPI.GetInstance().buss_get_group_by_groupid(groupId);

            JSONObject reponseArr = new JSONObject(ret);

            FavouriteGroup info = new FavouriteGroup();

            info.setGroupId(reponseArr.getString("groupId"));
            info.setGroupName(reponseArr.getString("groupName"));

            JSONArray channelsArr = reponseArr.getJSONArray("channels");

            List<Channel> channelList = new ArrayList<Channel>();

            for(int j = 0; j < channelsArr.length(); j++){
                JSONObject channelObj = channelsArr.getJSONObject(j);
                Channel channel = new Channel();
                channel.setStrId(channelObj.getString("channelId"));
                channel.setStrCaption(channelObj.getString("channelCaption"));
                channelList.add(channel);
            }

            info.setChannels(channelList);
            info.setChannelCount(channelList.size());

            return info;
        }catch (JSONException e){
            e.printStackTrace();
            return  null;
        }
    }

    public int addFavouriteGroupWithIDAndIndex(String GroupId,String strId,int groupType,String strCaption){
        // Calls the JNI API directly with the group ID, channel ID, groupType and caption, and
        // returns its code.
        return BusinessJNIAPI.GetInstance().buss_add_favorite_group_channel_ex_with_index(GroupId,strId,groupType,strCaption);
    }

    public FavouriteGroup getFavoriteGroupByGroupIdEx(String groupId){

        try {
            // Object form of the ex group lookup. A missing key or bad JSON gives null.
            String ret = BusinessJNIAPI.GetInstance().buss_get_group_by_groupid_ex(groupId);

            JSONObject reponseArr = new JSONObject(ret);

            FavouriteGroup info = new FavouriteGroup();

            info.setGroupId(reponseArr.getString("groupId"));
            info.setGroupName(reponseArr.getString("groupName"));

            JSONArray channelsArr = reponseArr.getJSONArray("channels");

            List<Channel> channelList = new ArrayList<Channel>();

            for(int j = 0; j < channelsArr.length(); j++){
                JSONObject channelObj = channelsArr.getJSONObject(j);
                Channel channel = new Channel();
                channel.setStrId(channelObj.getString("channelId"));
                channel.setStrCaption(channelObj.getString("channelCaption"));
                channelList.add(channel);
            }

            info.setChannels(channelList);
            info.setChannelCount(channelList.size());

            return info;
        }catch (JSONException e){
            e.printStackTrace();
            return  null;
        }
    }

    public List<FavouriteGroup> getFavoriteGroupByGroupTagEx(String GroupTag){
        try {
            List<FavouriteGroup> retList = new ArrayList<FavouriteGroup>();

            String ret = BusinessJNIAPI.GetInstance().buss_get_group_by_grouptag_ex(GroupTag);

            // An empty reply gives an empty list rather than null.
            if (TextUtils.isEmpty(ret)) {
                return retList;
            }

            JSONArray reponseArr = new JSONArray(ret);

            for(int i = 0; i< reponseArr.length(); i++){
                JSONObject mReponseData = reponseArr.getJSONObject(i);
                FavouriteGroup info = new FavouriteGroup();

                info.setGroupId(mReponseData.getString("groupId"));
                info.setGroupName(mReponseData.getString("groupName"));

                JSONArray channelsArr = mReponseData.getJSONArray("channels");

                List<Channel> channelList = new ArrayList<Channel>();

                for(int j = 0; j < channelsArr.length(); j++){
                    JSONObject channelObj = channelsArr.getJSONObject(j);
                    Channel channel = new Channel();
                    channel.setStrId(channelObj.getString("channelId"));
                    channel.setStrCaption(channelObj.getString("channelCaption"));
                    channel.setIndex(j);
                    channelList.add(channel);
                }

                info.setChannels(channelList);
                info.setChannelCount(channelList.size());

                retList.add(info);
            }

            return retList;
        }catch (JSONException e){
            e.printStackTrace();
            return  null;
        }
    }

    public void getSpeechUrlUrl(String iotId,String channelId, int enable,String language, TDDataSDKLisenter.listener listener) {
        // A 200 reply with data passes on the data string. A 200 reply without data reports code
        // 200 as the failure, and any other reply reports its own code.
        TDAPIClientBase.getInstance().getSpeechUrlUrl(iotId,channelId,enable,language, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> data, Exception exception) {
                listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

            @Override
            public void onResponse(Map<String, Object> data) {
                if (data != null && (Integer)data.get("code") == 200 ) {
                    if (data.get("data") != null) {
                        listener.onSuccess(data.get("data").toString());
                    } else {
                        listener.onFailed((Integer)data.get("code"));
                    }
                } else {
                    listener.onFailed((Integer)data.get("code"));
                }
            }
        });
    }

    public void getRecTemplate(String userToken, String productCode, String deviceCode,String startTime, int recType,final TDDataSDKLisenter.GetRecTemplateListener listener) {
        // Same task sequence as the other native calls. The raw template reply goes to onSuccess,
        // and nothing is returned.
        long addFeedback = TDDataBusinessController.getInstance().ptGetRecTemplate(userToken, productCode, deviceCode,startTime,recType,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String result, int subFunc, int errCode) {
                listener.onSuccess(result);
                stopTask(fd);
            }
        }));
        if (addFeedback == -1){
            BCLLog.e("addFeedback == -1");
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = TDDataBusinessController.getInstance().startTask(addFeedback);
        if (ret != 0){
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }


    public void getRecTemplateEx(String strServerIp, String strLoginID, String strPasseord, String strParam,
                                 int nMaxTimePoint, String strTimePoint, int nMaxCount, TDDataSDKLisenter.GetRecTemplateListener listener) {

        // Same as getRecTemplate but with the extended controller call. The task ID is checked for
        // -1 and the start result for non-zero.
        long l = TDDataBusinessController.getInstance ().ptGetRecTemplateEx (strServerIp, strLoginID, strPasseord, strParam, nMaxTimePoint, strTimePoint, nMaxCount, new MessageCallBackController (new MessageCallBackController.MessageCallBackControllerListener () {
            @Override
            public void MessageNotify(long l, String buf, int len, int userData) {

                listener.onSuccess (buf);
                stopTask (l);
            }
        }));
        if (l == -1) {
            BCLLog.e ("addFeedback == -1");

            listener.onFailed (TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue ());
            return;
        }
        if (TDDataBusinessController.getInstance ().startTask (l) != 0L) {


            listener.onFailed (TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue ());

        }
    }
    public int setStorageType(String strCaption, int nStorageType, int nStorageReserved) {
        // Routed through BusinessController rather than TDDataBusinessController.
        return BusinessController.getInstance().setStorageType(strCaption, nStorageType, nStorageReserved);
    }
    public Host getHostByChannelId(String channelId) {
        // Scans every host and channel in order. The first host with a channel whose ID equals
        // channelId is returned, and null means no match. Three hosts of 16 channels take up to 48
        // comparisons.
        for (Host host : getHosts()) {
            for (Channel channel : host.getChannels()){
                if (TextUtils.equals(channelId,channel.getStrId())){
                    return host;
                }
            }
        }
        return null;
    }
    public ArrayList<Channel> getAllChannelsByGroupChannels(ArrayList<GroupChannel> groupChannels) {
        // Group channels that cannot be resolved are left out, so the result can be shorter than
        // the input.
        ArrayList<Channel> channels = new ArrayList<Channel>();
        if (groupChannels == null || groupChannels.size() == 0) return channels;

        for (GroupChannel item : groupChannels) {
            Channel tempChannel = getChannelByGroupChannel(item);
            if (tempChannel != null) {
                channels.add(tempChannel);
            }
        }
        return channels;
    }

    public Channel getChannelByGroupChannel(GroupChannel item) {
        // Looks up the local host and matches the channel by number, where iNum must equal
        // channel_no.
        if (item == null)
            return null;
        String hostId = item.getHost_id();
        if (TextUtils.isEmpty(hostId))
            return null;
        Host host = TDDataSDK.getInstance().getHostById(hostId);
        if (host == null)
            return null;
        List<Channel> channels = TDDataSDK.getInstance().getAllChannels(hostId);
        if (channels == null || channels.isEmpty())
            return null;
        Channel tempChannel = null;
        Channel channel = null;
        for (Channel temp : channels) {
            if (temp == null) continue;
            int num = temp.getiNum();
            if (num == item.getChannel_no()) {
                tempChannel = temp;
                break;
            }
        }
        if (tempChannel == null) return null;

        // A clone is changed so the cached channel keeps its own index and caption. The copy takes
        // the group's index, the group channel's name and the host ID.
        channel = tempChannel.clone();
        if (channel != null) {
            channel.setIndex(item.getIndex());
            channel.setStrCaption(item.getName());
            channel.setHostId(hostId);
        }
        return channel;
    }
    public void modifyHostCaptionex(String strCaption, String nickName, TDDataSDKLisenter.signReadListener listener) {
        // The reply's ret goes to onSuccess whatever its value, so callers must check it. Only a
        // reply without ret, or bad JSON, goes to onFailed(-1).
        long modifyHostCaptionex = BusinessController.getInstance().modifyHostCaptionex(strCaption, nickName, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskseq, String bizContent, int bizCode, int status) {
                    BusinessController.getInstance().stopTaskEx(taskseq);
                    try {
                        JSONObject all = new JSONObject(bizContent);
                         int result = all.getInt("ret");
                        listener.onSuccess(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFailed(-1);
                    }
            }


        }));
        if (modifyHostCaptionex == -1) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;

        }
        if (BusinessController.getInstance().startTask(modifyHostCaptionex) != 0L) {
            listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }
    public void ptQueryDevTree(String strLoginID, TDDataSDKLisenter.PtGetItemByIdExListener ptGetItemByIdExListener) {


        // The task is started through BusinessController. A non-empty reply is parsed as a JSON
        // object and passed whole to onSuccess, while an empty reply is only logged.
        int ptQueryDevTree = TDDataBusinessController.getInstance().ptQueryDevTree(strLoginID, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {


            @Override
            public void MessageNotify(long taskseq, String bizContent, int bizCode, int status) {

                BusinessController.getInstance().stopTaskEx(taskseq);
                if(bizContent != null && !bizContent.equals("")) {
                    try {
                        JSONObject  all= new JSONObject(bizContent);
                        ptGetItemByIdExListener.onSuccess(all);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ptGetItemByIdExListener.onFailed();

                    }
                }else {

                    BCLLog.e("buf == null || buf.equals('')");
                }
            }
        }));
        BusinessController.getInstance().startTask(ptQueryDevTree);
    }
    public void ptQueryObjByParentId(String strLoginID, String strParentId, String strObjType, long ullStart, String strCaption, TDDataSDKLisenter.PtGetItemByIdExListener ptGetItemByIdExListener) {


        int ptQueryObjByParentId = TDDataBusinessController.getInstance().ptQueryObjByParentId(strLoginID, strParentId, strObjType, ullStart, strCaption, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {


            @Override
            public void MessageNotify(long taskseq, String bizContent, int bizCode, int status) {

                BusinessController.getInstance().stopTaskEx(taskseq);
                if(bizContent != null && !bizContent.equals("")) {
                    try {
                        JSONObject  all= new JSONObject(bizContent);
                        // ret is read only to require that it exists. A reply without a numeric
                        // ret throws and goes to onFailed; otherwise the whole object reaches
                        // onSuccess.
                        int result = all.getInt("ret");
                        ptGetItemByIdExListener.onSuccess(all);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ptGetItemByIdExListener.onFailed();

                    }
                }else {

                    BCLLog.e("buf == null || buf.equals('')");
                }


            }


        }));

        BusinessController.getInstance().startTask(ptQueryObjByParentId);
    }
    public void ptGetItemByIdEx(String strLoginID, String strId, TDDataSDKLisenter.PtGetItemByIdExListener ptGetItemByIdExListener) {

        // Same handling as ptQueryDevTree, for a single item looked up by strId.
        int ptGetItemByIdEx = TDDataBusinessController.getInstance().ptGetItemByIdEx(strLoginID, strId, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskseq, String bizContent, int bizCode, int status) {

                BusinessController.getInstance().stopTaskEx(taskseq);
                if(bizContent != null && !bizContent.equals("")) {
                    try {
                        JSONObject  all= new JSONObject(bizContent);
                        ptGetItemByIdExListener.onSuccess(all);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ptGetItemByIdExListener.onFailed();

                    }
                }else {

                    BCLLog.e("buf == null || buf.equals('')");
                }

            }


        }));
        BusinessController.getInstance().startTask(ptGetItemByIdEx);
    }
    public void ptGetObjsByAreaId(String strParentId, String strObjType, TDDataSDKLisenter.PtGetItemByIdExListener ptGetItemByIdExListener) {


        // Same handling. The task ID is a long here and is started through BusinessController.
        long ptGetObjsByAreaId = TDDataBusinessController.getInstance().ptGetObjsByAreaId(strParentId, strObjType, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskseq, String bizContent, int bizCode, int status) {

                BusinessController.getInstance().stopTaskEx(taskseq);
                if(bizContent != null && !bizContent.equals("")) {
                    try {
                        JSONObject  all= new JSONObject(bizContent);
                        ptGetItemByIdExListener.onSuccess(all);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ptGetItemByIdExListener.onFailed();

                    }
                }else {

                    BCLLog.e("buf == null || buf.equals('')");
                }
            }
        }));

        BusinessController.getInstance().startTask(ptGetObjsByAreaId);

    }

    public void ptQueryAreaChannelNum(String strParentId, TDDataSDKLisenter.PtGetItemByIdExListener ptGetItemByIdExListener) {

        // Same handling, for the channel count of the area strParentId.
        long l = TDDataBusinessController.getInstance().ptQueryAreaChannelNum(strParentId, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskseq, String bizContent, int bizCode, int status) {

                BusinessController.getInstance().stopTaskEx(taskseq);
                if(bizContent != null && !bizContent.equals("")) {
                    try {
                        JSONObject  all= new JSONObject(bizContent);
                        ptGetItemByIdExListener.onSuccess(all);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ptGetItemByIdExListener.onFailed();

                    }
                }else {

                    BCLLog.e("buf == null || buf.equals('')");
                }
            }
        }));
        BusinessController.getInstance().startTask(l);
    }








    public void downloadAlarmPicWithIotId(String iotId, String alarmId, int channelNo, TDDataSDKLisenter.listener listener) {
        // The reply's "data" JSON holds deviceFileList, and the fileUrl of its first entry is
        // reported. A missing list or first entry reports an empty string as success.
        TDAPIClientBase.getInstance().downloadAlarmPicWithIotId(iotId,alarmId,channelNo, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                if(map!= null && (int) map.get("code") == 200 && map.get("data") != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(map.get("data").toString());
                        final JSONArray deviceFileList = jsonObject.optJSONArray("deviceFileList");
                        if (deviceFileList != null) {
                            JSONObject image = deviceFileList.optJSONObject(0);
                            if (image != null) {
                                String fileName = image.optString("fileName");
                                String fileUrl = image.optString("fileUrl");
                                listener.onSuccess( fileUrl);
                                return;
                            }
                        }
                        listener.onSuccess("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    listener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }


    public void kickoff(Host host, TDDataSDKLisenter.ListenerEx listener) {
        // A 200 reply reports an empty success and a null reply reports -1. Other codes pass on
        // the server code and LocalizedMsg.
        TDAPIClientBase.getInstance().kickoff(host.getProductKey(), host.getDeviceName(), host.getStrId(), new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                listener.onFailed(-1);
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                if (map != null && (int) map.get("code") == 200) {
                    listener.onSuccess("");
                } else if (map == null) {
                    listener.onFailed(-1);
                } else {
                    listener.onFailed((int) map.get("code"),map.get("LocalizedMsg").toString());
                }
            }
        });
    }






    /*
     * 查询云端录像文件列表，从第一页开始逐页拉取并汇总
     */
    public void findCloudBackFileList(String iotId, int streamType, int beginTime, int endTime, int recordType, TDSDKListener.TDFindPlaybackFileListCallback callback) {
        // Resets paging and the shared file list, then starts at page 0. findCloudBackFile
        // requests the later pages itself.
        pageNo = 0;
        if (hardPlayFiles == null) {
            hardPlayFiles = new ArrayList<>();
        }
        hardPlayFiles.clear();
        findCloudBackFile(iotId,streamType,beginTime,endTime,recordType,pageNo,callback);
    }


    /**
     * 解析云端录像文件列表
     *
     * @param recordFileList 原始云端录像文件数据
     * @return 云端录像文件列表
     */
    private List<TDHardPlayFile> parsingRecordFile(JSONArray recordFileList) {
        // Builds one TDHardPlayFile per non-null entry. Start and stop times become Calendars
        // through TimeUtils.string2Millis, and the original strings are kept as well.
        List<TDHardPlayFile> files = new ArrayList<>();
        for (int i = 0; i < recordFileList.length(); i++) {
            JSONObject fileJson = recordFileList.optJSONObject(i);
            TDHardPlayFile file = new TDHardPlayFile();
            if (fileJson != null) {
                String beginTimeStr = fileJson.optString("beginTime");
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTimeInMillis(TimeUtils.string2Millis(beginTimeStr));
                file.setCalendarStartTime(calendarStart);

                String endTimeStr = fileJson.optString("endTime");
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTimeInMillis(TimeUtils.string2Millis(endTimeStr));
                file.setCalendarStopTime(calendarEnd);
                file.setFileName(fileJson.optString("fileName"));

                file.setFileSize(fileJson.optInt("fileSize"));
                file.setSnapshotUrl(fileJson.optString("snapshotUrl"));
                file.setBeginTime(beginTimeStr);
                file.setEndTime(endTimeStr);
                int recordType = fileJson.optInt("recordType");
                // The cloud record type is remapped: 0 becomes 2, 2 becomes 0, and 1 or any other
                // value becomes 1.
                if (recordType == 0) {
                    file.setRecordType(2);
                } else if (recordType == 2) {
                    file.setRecordType(0);
                }else if (recordType == 1){
                    file.setRecordType(1);
                }else {
                    file.setRecordType(1);
                }

                file.setStrStartTime(beginTimeStr);
                file.setStrStopTime(endTimeStr);
                file.setStreamType(fileJson.optInt("streamType"));
                files.add(file);
            }
        }
        return files;
    }
    /**
     * @param iotId
     * @param streamType 录像码流类型
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @param recordType 录像类型
     * @param pageIndex 页码
     * @param listCallback
     */
    private void findCloudBackFile(String iotId, int streamType, int beginTime, int endTime, int recordType, int pageIndex, TDSDKListener.TDFindPlaybackFileListCallback listCallback) {
        // Fetches one page and then either requests the next page or finishes. All pages of one
        // search share hardPlayFiles and pageNo.
        if (listCallback == null) {
            BCLLog.e("listCallback == null");
            return;
        }
        TDAPIClientBase.getInstance().findCloudbackFileList(iotId, streamType, beginTime, endTime,recordType, pageIndex, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                TDSDKListener.TDFindPlaybackFileListCallback mFindPlaybackFileListCallback = listCallback;
                if (mFindPlaybackFileListCallback == null) {
                    BCLLog.e("listCallback == null");
                    return;
                }
                mFindPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                if (listCallback == null) {
                    BCLLog.e("listCallback == null");
                    return;
                }
                JSONObject response = null;
                if (map != null && (int) map.get("code") == 200) {
                    Object data = map.get("data");
                    // data must be a String holding JSON. Any other type or a parse error leaves
                    // response null, which reports the find failure.
                    if (data instanceof String) {
                        try {
                            response = new JSONObject((String) data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (response != null) {
                        //解析response
                        boolean nextValid = response.optBoolean("nextValid");
                        int nextBeginTime = response.optInt("nextBeginTime");
                        JSONArray recordFileList = response.optJSONArray("recordFileList");

                        // An empty page reports TD_VIDEO_PLAYBACK_FIND_NO_FILE, also when it is a
                        // later page after files have already been gathered.
                        if (recordFileList == null || recordFileList.length() == 0) {
                            listCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                            return;
                        }
                        hardPlayFiles.addAll(parsingRecordFile(recordFileList));
                        // nextValid true requests the next page: after pages 0 and 1, the third
                        // request uses pageNo 2.
                        if (nextValid) {
                            //还有后续记录，继续请求下一页
                            findCloudBackFile(iotId, streamType, beginTime, endTime, recordType, ++pageNo, listCallback);
                        } else {
                            // Sorting uses TDHardPlayFile's own natural order, and the list then
                            // goes to onSuccess with the value 2.
                            Collections.sort(hardPlayFiles);//对录像文件列表排序
                            listCallback.onSuccess(hardPlayFiles, 2);
                        }
                    } else {
                        listCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                    }
                } else {
                    listCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                }
            }
        });
    }
    /**
     * 获取云端录像指定月的相关日期
     *
     * @param itemId
     * @param year 年份
     * @param month 月份
     * @param callBack
     */

    public void getRecordDaysWithChannelNo(String itemId, int year, int month, final TDSDKListener.TDGetRecordDaysCallBack callBack) {
        // A one-digit month is zero-padded: for year y, month 3 becomes y + "03" and month 11
        // becomes y + "11".
        String months;
        if (month <= 9) {
            months = year + "0" + month;
        } else {
            months = year + "" + month;
        }
        TDAPIClientBase.getInstance().getRecordDaysWithChannelNo(itemId,months, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                callBack.onError(-1);
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                JSONObject response = null;
                if (map != null && (int) map.get("code") == 200) {
                    Object data = map.get("data");
                    if (data instanceof String) {
                        try {
                            response = new JSONObject((String) data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (response == null) {
                        callBack.onError(-1);
                        return;
                    }
                    // recordFlags holds one digit per day, so "0110" becomes [0,1,1,0]. Each
                    // character must be a digit for Integer.parseInt.
                    String recordFlags = response.optString("recordFlags");
                    List<RecordDaysInfo> recordDaysInfos = new ArrayList<>();
                    // One RecordDaysInfo for the requested month is built and sent in a
                    // one-element list.
                    RecordDaysInfo recordDaysInfo = new RecordDaysInfo();
                    recordDaysInfo.setMonth(month);
                    recordDaysInfo.setYear(year);
                    int count = 0;
                    int[] dayBfr = new int[recordFlags.length()];
                    for (int i = 0; i < recordFlags.length(); i++) {
                        dayBfr[count] = Integer.parseInt(String.valueOf(recordFlags.toCharArray()[i]));
                        count++;
                    }
                    recordDaysInfo.setDayList(dayBfr);
                    recordDaysInfos.add(recordDaysInfo);
                    callBack.onSuccess(recordDaysInfos);
                } else {
                    callBack.onError(-1);
                }
            }
        });
    }


    /**
     * @param iotIdStr
     * @param time 日期
     * @param callBack
     */

    public void getVodFileNameByiotId (String iotIdStr, String time, final TDSDKListener.TDGetVodFileNameCallBack callBack) {
        // The "vodList" array of the reply is converted with fastjson into CloudVod objects. A
        // non-200 reply or unreadable data reports -1.
        TDAPIClientBase.getInstance().getVodFileNameByiotId(iotIdStr, time, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                callBack.onError(-1);
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                JSONObject response = null;
                if (map != null && (int) map.get("code") == 200) {
                    Object data = map.get("data");
                    if (data instanceof String) {
                        try {
                            response = new JSONObject((String) data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (response == null) {
                        callBack.onError(-1);
                        return;
                    }
                    List<CloudVod> cloudVods = com.alibaba.fastjson.JSONObject.parseArray(String.valueOf(response.optJSONArray("vodList")), CloudVod.class);
                    callBack.onSuccess(cloudVods);
                } else {
                    callBack.onError(-1);
                }
            }
        });
    }


    public void updateAliChannelNickNameWithIotId(String iotIdStr) {
        // Reads the device's "tdNickName" attribute and uses it as the cloud name of the device
        // and of its IPC sub devices. Every rename result is ignored.
        TDAPIClientBase.getInstance().getShareDeviceName(iotIdStr, "tdNickName", new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception e) {
                BCLLog.e(e.getMessage());
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                if (map != null && (int) map.get("code") == 200 && map.get("data") != null) {
                    String nickName = map.get("data").toString();
                    TDAPIClientBase.getInstance().updateHostNameByDeviceId(iotIdStr, nickName, new TDWebCallback() {
                        @Override
                        public void onFailure(Map<String, Object> map, Exception e) {
                            BCLLog.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(Map<String, Object> map) {
                        }
                    });
                    TDAPIClientBase.getInstance().getSubDeviceList(iotIdStr, new TDWebCallback() {
                        @Override
                        public void onFailure(Map<String, Object> map, Exception e) {
                            BCLLog.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(Map<String, Object> map) {
                            if (map != null && (int) map.get("code") == 200 && map.get("data") != null) {
                                AliDevice aliDevice = GsonUtils.fromJson(map.get("data").toString(), AliDevice.class);
                                List<AliDevice.DataBean> dataBeanList = aliDevice.getData();
                                for (AliDevice.DataBean dataBean : dataBeanList) {
                                    String deviceName = dataBean.getDeviceName();
                                    String nickNameStatic = dataBean.getNickName();
                                    // Only sub devices whose nickName contains "IPC" and whose
                                    // deviceName splits into two parts around "_" are renamed. The
                                    // second part is read as hexadecimal.
                                    if (!TextUtils.isEmpty(deviceName) && nickNameStatic.contains("IPC")) {
                                        String[] split = deviceName.split("_");
                                        if (split.length == 2) {
                                            try {
                                                // For nick "Home" and device name "cam_0A", the
                                                // channel becomes "Home-Channel10". A part that is
                                                // not hexadecimal is logged and skipped.
                                                String channelNickName = nickName + "-Channel" + Integer.parseInt(split[1], 16);
                                                TDAPIClientBase.getInstance().updateHostNameByDeviceId(dataBean.getIotId(), channelNickName, new TDWebCallback() {
                                                    @Override
                                                    public void onFailure(Map<String, Object> map, Exception e) {
                                                        BCLLog.e(e.getMessage());

                                                    }

                                                    @Override
                                                    public void onResponse(Map<String, Object> map) {

                                                    }
                                                });
                                            } catch (NumberFormatException e) {
                                                BCLLog.e(e.getMessage());
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /*
     * Device, cloud storage, download record, network check and remote config calls,
     * which forward to the API client or the business controller and report results to listeners.
     */

    public void getOwnerByDn(String dev_dn, String dev_pk, String area_code) {

    }

    /**
     * 轮询网络检测结果
     */
    public void getDeviceCheckResult(String iot_id, int type, final String task_id, final TDDataSDKLisenter.GetCheckResultListener getCheckResultListener) {
        // Every listener call is posted to the UI thread. A 200 reply with status "FAIL" reports
        // failure and "SUCCESS" passes the whole data object. Any other status calls neither
        // method, which leaves the caller to ask again.
        if (getCheckResultListener == null) {
            BCLLog.e("getCheckResultListener ==null");
            return;
        }
        TDAPIClientBase.getInstance().getDeviceCheckResult(iot_id, type, task_id, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                if (getCheckResultListener == null) {
                    BCLLog.e("createNetTaskListener ==null");
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getCheckResultListener.onFailed(TD_DEFAULT_ERROR.getValue());
                    }
                });
            }

            @Override
            public void onResponse(final Map<String, Object> map) {
                if (getCheckResultListener == null) {
                    BCLLog.e("createNetTaskListener ==null");
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (map == null || map.isEmpty()) {
                            getCheckResultListener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        } else {
                            if (map.containsKey("code")) {
                                int code = (int) map.get("code");
                                if (code == 200) {
                                    try {
                                        // data is cast to String. A non-String value or bad JSON
                                        // lands in the catch and reports the default error.
                                        String strDataInfo = (String) map.get("data");
                                        JSONObject jsonObject = new JSONObject(strDataInfo);
                                        String status = jsonObject.optString("status");
                                        BCLLog.e("tyd---getDeviceCheckResult:" + jsonObject.toString());
                                        if (status.equals("FAIL")) {
                                            getCheckResultListener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                        } else if (status.equals("SUCCESS")) {
                                            getCheckResultListener.onSuccess(jsonObject);
                                        }
                                    } catch (Exception e) {
                                        getCheckResultListener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    }
                                } else {
                                    getCheckResultListener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                }
                            } else {
                                getCheckResultListener.onFailed(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }

                        }

                    }
                });
            }
        });
    }

    /**
     * A null or empty reply returns without calling the listener. A 200 reply whose data cannot be
     * parsed reports support as false rather than a failure.
     */
    public void getDeviceNetCheckAbilityWithIotId(String iot_id, final TDDataSDKLisenter.GetNetCheckAbility getNetCheckAbility) {
        if (getNetCheckAbility == null) {
            BCLLog.e("getNetCheckAbility ==null");
            return;
        }

        TDAPIClientBase.getInstance().getDeviceNetCheckAbilityWithIotId(iot_id, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                if (getNetCheckAbility == null) {
                    BCLLog.e("listener ==null");
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getNetCheckAbility.onFailed(TD_DEFAULT_ERROR.getValue());
                    }
                });
            }

            @Override
            public void onResponse(final Map<String, Object> map) {
                if (getNetCheckAbility == null) {
                    BCLLog.e("listener ==null");
                    return;
                }
                if (map == null || map.isEmpty()) {
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (map.containsKey("code")) {
                            int code = (int) map.get("code");
                            if (code == 200) {
                                try {
                                    String strDataInfo = (String) map.get("data");
                                    JSONObject jsonObject = new JSONObject(strDataInfo);
                                    // optBoolean gives false when the key is missing, so an absent
                                    // flag reads as unsupported.
                                    boolean networkDetectSupport = jsonObject.optBoolean("networkDetectSupport");
                                    getNetCheckAbility.onSuccess(networkDetectSupport);
                                } catch (Exception e) {
                                    getNetCheckAbility.onSuccess(false);
                                }
                            } else {
                                getNetCheckAbility.onFailed(TD_DEFAULT_ERROR.getValue());
                            }
                        } else {
                            getNetCheckAbility.onFailed(TD_DEFAULT_ERROR.getValue());

                        }
                    }
                });
            }
        });
    }

    /**
     * 获取网络检测任务ID
     */
    public void createDeviceCheckNetTask(String iot_id, final int type, final TDDataSDKLisenter.CreateNetTaskListener createNetTaskListener) {
        // On 200, the "networkDetectTaskId" from the data JSON goes to onSuccess on the UI thread,
        // and every failure reports the default error there too.
        if (createNetTaskListener == null) {
            BCLLog.e("createNetTaskListener ==null");
            return;
        }
        TDAPIClientBase.getInstance().createDeviceCheckNetTask(iot_id, type, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                if (createNetTaskListener == null) {
                    BCLLog.e("createNetTaskListener ==null");
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createNetTaskListener.onFailed(TD_DEFAULT_ERROR.getValue());
                    }
                });
            }

            @Override
            public void onResponse(final Map<String, Object> map) {
                if (createNetTaskListener == null) {
                    BCLLog.e("createNetTaskListener ==null");
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (map == null || map.isEmpty()) {
                            createNetTaskListener.onFailed(TD_DEFAULT_ERROR.getValue());
                        } else {
                            if (map.containsKey("code")) {
                                int code = (int) map.get("code");
                                if (code == 200) {
                                    try {
                                        String strDataInfo = (String) map.get("data");
                                        JSONObject jsonObject = new JSONObject(strDataInfo);
                                        // optString returns an empty string when the ID is
                                        // missing, and that empty ID is still reported as success.
                                        String task_id = jsonObject.optString("networkDetectTaskId");
                                        createNetTaskListener.onSuccess(task_id);
                                    } catch (Exception e) {
                                        createNetTaskListener.onFailed(TD_DEFAULT_ERROR.getValue());
                                    }
                                } else {
                                    createNetTaskListener.onFailed(TD_DEFAULT_ERROR.getValue());
                                }
                            } else {
                                createNetTaskListener.onFailed(TD_DEFAULT_ERROR.getValue());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Every outcome reaches the listener on the UI thread. Failures report the name of
     * TD_DEFAULT_ERROR as text, and only code 200 counts as success.
     */
    public void setCloudStorageStatus(String iot_id, boolean switchOn, final TDDataSDKLisenter.SetCloudStorageStatus listener) {
        if (listener == null) {
            BCLLog.e("listener ==null");
            return;
        }
        TDAPIClientBase.getInstance().setCloudStorageStatus(iot_id, switchOn, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                if (listener == null) {
                    BCLLog.e("listener ==null");
                    return;
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailed(TD_DEFAULT_ERROR.getName());
                    }
                });
            }

            @Override
            public void onResponse(final Map<String, Object> map) {
                if (listener == null) {
                    BCLLog.e("listener ==null");
                    return;
                }
                if (map == null || map.isEmpty()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(TD_DEFAULT_ERROR.getName());
                        }
                    });
                    return;
                }

                if (map.containsKey("code")) {
                    int code = (int) map.get("code");
                    if (code == 200) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess();
                            }
                        });
                        return;
                    }
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailed(TD_DEFAULT_ERROR.getName());
                    }
                });
            }
        });
    }

    /**
     * Unlike the other outcomes, a transport failure reports the exception message on the callback
     * thread, without switching to the UI thread.
     */
    public void getCloudStorageStatus(String iot_id, final TDDataSDKLisenter.GetCloudStorageStatus listener) {
        if (listener == null) {
            BCLLog.e("listener ==null");
            return;
        }
        TDAPIClientBase.getInstance().getCloudStorageStatus(iot_id, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                if (listener == null) {
                    BCLLog.e("listener ==null");
                    return;
                }

                listener.onFailed(exception.getMessage());
            }

            @Override
            public void onResponse(final Map<String, Object> map) {
                if (listener == null) {
                    BCLLog.e("listener ==null");
                    return;
                }

                if (map == null || map.isEmpty()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(TD_DEFAULT_ERROR.getName());
                        }
                    });
                    return;
                }

                if (map.containsKey("code")) {
                    int code = (int) map.get("code");
                    if (code == 200) {
                        try {
                            String strDataInfo = (String) map.get("data");
                            JSONObject jsonObject = new JSONObject(strDataInfo);
                            // optBoolean makes a missing switchOn read as false.
                            final boolean switchOn = jsonObject.optBoolean("switchOn");

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(switchOn);
                                }
                            });
                        } catch (Exception e) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailed(TD_DEFAULT_ERROR.getName());
                                }
                            });
                        }
                        return;
                    }
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailed(TD_DEFAULT_ERROR.getName());
                    }
                });
            }
        });
    }

    public void downloadVideoWithIotId(String iot_id, String url, final TDDataSDKLisenter.DownloadVideoListener listener) {
        // The data status drives the callback: 0 passes the video URL, 1 reports progress through
        // onLoading, and 2 or any other value reports the default error.
        TDAPIClientBase.getInstance().downloadVideoWithIotId(iot_id, url, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                listener.onFailed(TD_DEFAULT_ERROR.getValue());
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                if (map != null && (int) map.get("code") == 200 && map.get("data") != null) {
                    JSONObject jsonData = null;
                    Object objbData = map.get("data");
                    if (objbData instanceof String) {
                        try {
                            jsonData = new JSONObject((String) objbData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (jsonData != null) {
                        int status = jsonData.optInt("status");
                        int progress = jsonData.optInt("progress");
                        String videoUrl = jsonData.optString("url");
                        if (status == 0) {
                            listener.onSuccess(videoUrl);
                        } else if (status == 1) {
                            listener.onLoading(progress);
                        } else if (status == 2) {
                            listener.onFailed(TD_DEFAULT_ERROR.getValue());
                        } else {
                            listener.onFailed(TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        listener.onFailed(TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    listener.onFailed(TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    public void bindSubDeviceByPK(String product_key, final String dn, final TDDataSDKLisenter.ListenerEx listenerEx) {
        // Success reports the device name dn, not a cloud ID. The three Ali bind codes get their
        // own messages, and other codes report dn as the message.
        TDAPIClientBase.getInstance().bindDevice(product_key, dn, new TDWebCallback() {
            @Override
            public void onFailure(Map<String, Object> map, Exception exception) {
                BCLLog.e("loginFd == -1");
                if (listenerEx != null) {
                    listenerEx.onFailed(TD_DEFAULT_ERROR.getValue(), dn);
                }
            }

            @Override
            public void onResponse(Map<String, Object> map) {
                if (map == null || (int) map.get("code") != 200) {
                    BCLLog.e("ioTResponse == null || code != 200");
                    if (map != null) {
                        if ((int) map.get("code") == TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue()) {
                            listenerEx.onFailed(TD_ALI_DEVICE_NOT_IN_WINDOWS.getValue(), TD_ALI_DEVICE_NOT_IN_WINDOWS.getName());
                        } else if ((int) map.get("code") == TD_ALI_DEVICE_BIND_BY_OTHER.getValue()) {
                            listenerEx.onFailed(TD_ALI_DEVICE_BIND_BY_OTHER.getValue(), TD_ALI_DEVICE_BIND_BY_OTHER.getName());
                        } else if ((int) map.get("code") == TD_ALI_DEVICE_NOT_FIND.getValue()) {
                            listenerEx.onFailed(TD_ALI_DEVICE_NOT_FIND.getValue(), TD_ALI_DEVICE_NOT_FIND.getName());
                        } else {
                            listenerEx.onFailed((int) map.get("code"), dn);
                        }
                    }
                } else {
                    if (listenerEx != null) {
                        listenerEx.onSuccess(dn);
                    }
                }

            }
        });
    }

    public ArrayList<DownloadRecordInfo> getDownRecordById(String iot_id, int record_type) {
        // The download record helpers from here on forward to the controller and return its data
        // or result code unchanged.
        return TDDataBusinessController.getInstance().getDownRecordById(iot_id, record_type);
    }

    public ArrayList<DownloadRecordInfo> getDownRecordByFileName(String fileName) {
        return TDDataBusinessController.getInstance().getDownRecordByFileName(fileName);
    }

    public int updateDownRecordCfg(DownloadRecordInfo recordInfo) {
        return TDDataBusinessController.getInstance().updateDownRecordCfg(recordInfo);
    }

    public int deleteDownRecordById(String id) {
        return TDDataBusinessController.getInstance().deleteDownRecordById(id);
    }

    public int clearDownRecordCfg(String iot_id, int record_type) {
        return TDDataBusinessController.getInstance().clearDownRecordCfg(iot_id, record_type);
    }

    public String getShareAuthSingle(String shareID) {
        return TDDataBusinessController.getInstance().getShareAuthSingle(shareID);
    }

    public int setShateAuth(String shareAuth) {
        return TDDataBusinessController.getInstance().setShareAuth(shareAuth);
    }

    public void bindAliPushUser() {
        TDAPIClientBase.getInstance().bindAliPushUser();
    }

    public void unbindAliPushUser() {
        TDAPIClientBase.getInstance().unbindAliPushUser();
    }

    public String getAesEncrypt(String text) {
        return TDDataBusinessController.getInstance().getAesEncrypt(text);
    }

    /**
     * 上传阿里的绑定状态
     */
    public void uploadBindAliSuccessDevice(final String iot_id, String pk, String dn, String product_id, final TDDataSDKLisenter.listener listener) {
        // With a null listener or any empty argument, no task is created and nothing is reported.
        if (listener == null) {
            BCLLog.e("listener == null");
            return;
        }

        if (TextUtils.isEmpty(iot_id) || TextUtils.isEmpty(pk) || TextUtils.isEmpty(dn) || TextUtils.isEmpty(product_id)) {
            BCLLog.e("TextUtils.isEmpty(iot_id) || TextUtils.isEmpty(pk) || TextUtils.isEmpty(dn) || TextUtils.isEmpty(product_id)");
            return;
        }

        long loginFd = TDDataBusinessController.getInstance().uploadBindAliSuccessDevice(iot_id, pk, dn, product_id, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(final long task_fb, String buf, final int client_fb, final int http_code) {
                // The native reply must be JSON with ret 0. An empty reply, another ret or bad
                // JSON reports the HTTPS data error, and the task is stopped in every case.
                if (buf == null || "".equals(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    listener.onFailed(TD_HTTPS_DATA_ERROR.getValue());
                    stopTask(task_fb);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret = jsonObject.getInt("ret");

                    if (ret == 0) {
                        listener.onSuccess(String.valueOf(ret));
                    } else {
                        listener.onFailed(TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(TD_HTTPS_DATA_ERROR.getValue());
                }
                stopTask(task_fb);
            }
        }));
        if (loginFd == -1) {
            BCLLog.e("loginFd == -1");
            listener.onFailed(TD_DEFAULT_ERROR.getValue());
            return;
        }

        long start_task = TDDataBusinessController.getInstance().startTask(loginFd);
        if (start_task != 0l) {
            listener.onFailed(TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 根据DN获取归属
     */
    public void getOwnerByDn(String dev_dn, String dev_pk, String area_code, final TDDataSDKLisenter.listener listener) {
        // Same guards as uploadBindAliSuccessDevice: no listener or an empty argument means no
        // task and no report.
        if (listener == null) {
            BCLLog.e("listener == null");
            return;
        }

        if (TextUtils.isEmpty(dev_dn) || TextUtils.isEmpty(dev_pk) || TextUtils.isEmpty(area_code)) {
            BCLLog.e("TextUtils.isEmpty(dev_dn) || TextUtils.isEmpty(dev_pk) || TextUtils.isEmpty(area_code)");
            return;
        }

        long loginFd = TDDataBusinessController.getInstance().getOwnerByDn(dev_dn, dev_pk, area_code, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(final long task_fb, String buf, final int client_fb, final int http_code) {
                if (TextUtils.isEmpty(buf)) {
                    BCLLog.e("MessageNotify buf == null");
                    listener.onFailed(TD_HTTPS_DATA_ERROR.getValue());
                    stopTask(task_fb);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    // optInt gives 0 when ret is missing, so a reply without ret counts as success
                    // and reports its content, which may be empty.
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        String content = jsonObject.optString("content");
                        listener.onSuccess(content);
                    } else {
                        listener.onFailed(TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFailed(TD_HTTPS_DATA_ERROR.getValue());
                }
                stopTask(task_fb);
            }
        }));
        if (loginFd == -1) {
            BCLLog.e("loginFd == -1");
            listener.onFailed(TD_DEFAULT_ERROR.getValue());
            return;
        }

        long start_task = TDDataBusinessController.getInstance().startTask(loginFd);
        if (start_task != 0l) {
            listener.onFailed(TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 添加远程配置
     */
    public int addRemoteConfig(RemoteConfigInfo info) {
        // The remote config helpers forward to the controller and return its result unchanged.
        return TDDataBusinessController.getInstance().addRemoteConfig(info);
    }

    /**
     * 删除远程配置
     */
    public int deleteRemoteConfigByDevId(String iotDevId) {
        return TDDataBusinessController.getInstance().deleteRemoteConfigByDevId(iotDevId);
    }

    /**
     * 更新远程配置
     */
    public int updateRemoteConfig(RemoteConfigInfo info) {
        return TDDataBusinessController.getInstance().updateRemoteConfig(info);
    }

    /**
     * 获取远程配置
     */
    public List<RemoteConfigInfo> getRemoteConfigsByDevId(String iotDevId) {
        return TDDataBusinessController.getInstance().getRemoteConfigsByDevId(iotDevId);
    }

    /**
     * 测试服务存活
     */
    public void testOnline(final TDDataSDKLisenter.TestOnlineResultListener testOnlineResultListener) {
        // The listener interface is passed to the controller directly here, not wrapped in a
        // MessageCallBackController. The task is stopped through BusinessController before the
        // reply is checked, and an empty reply is only logged.
        long start_fb = TDDataBusinessController.getInstance().testOnline(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(final long task_fb, final String buf, int client_fb, int http_code) {
                BusinessController.getInstance().stopTaskEx(task_fb);

                if (buf == null || buf.equals("")) {
                    BCLLog.e("buf == null || buf.equals('')");
                    return;
                }
                testOnlineResultListener.onSuccess(buf);
            }
        });

        if (start_fb == -1) {
            testOnlineResultListener.onFailed(TD_DEFAULT_ERROR.getValue());
            return;
        }

        long loginFd = TDDataBusinessController.getInstance().startTask(start_fb);

        if (loginFd != 0) {
            testOnlineResultListener.onFailed(TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * Returns the controller's result code for unpacking sourcePath into outPutPath as fileType.
     */
    public int unpackageFile(String sourcePath, String outPutPath, int fileType) {
        return TDDataBusinessController.getInstance().unpackageFile(sourcePath, outPutPath, fileType);
    }

}
