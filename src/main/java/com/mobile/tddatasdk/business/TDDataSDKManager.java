package com.mobile.tddatasdk.business;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.mobile.basesdk.bean.TDHardPlayFile;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDLoginCallback;
import com.mobile.basesdk.callback.TDLogoutCallback;
import com.mobile.basesdk.callback.TDWebCallback;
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

/**
 * 数据sdk对外方法类
 */
public class TDDataSDKManager {
    /**
     * Single instance created lazily by getInstance(), which also creates the shared handler.
     */
    private static TDDataSDKManager uniqueInstance = null;
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Message "what" code that the handler turns into an Aliyun re-login with the phone number and
     * password from the message bundle.
     */
    private final static int RELOGIN = 1001;
    private static final int VIEW_DEV_SORT_ADD_TIME = 0;
    private static final int VIEW_DEV_SORT_DEV_NAME = 2;
    private static final int VIEW_DEV_SORT_USE_COUNTS = 1;
    private String aliResult;
    private List<String> curDealShareList;
    private List<String> curUnBindShareList;
    private List<TDHardPlayFile> hardPlayFiles;
    private List<String> lastDealShareList;
    private List<String> lastUnBindShareList;
    private int pageNo;
    private String tdResult;
    private String webServerUrl;
    private int SHARE_CHANNEL_LIMIT = 64;
    private int ROAD_DEVICE = 40;
    private boolean isRoadDevice = false;
    private final int SHARE_UN_BIND_LIMIT;

    /**
     * SHARE_UN_BIND_LIMIT is final, so it can only be set here.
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
        // Opens the local database first, then sets the web server, and keeps the URL in this
        // instance.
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
        TDDataBusinessController.getInstance().initDB(dbPath, dbName);
    }

    /**
     * 设置sdk的web服务器地址
     *
     * @param serverAddr web服务器地址
     */
    public void setWebServer(String serverAddr) {
        TDDataBusinessController.getInstance().sdkSetWebServer(serverAddr);
    }

    /**
     * 设置 IP 属性
     *
     * @param ipType IP类型
     */
    public void setIpType(int ipType) {
        TDDataBusinessController.getInstance().sdkSetIpType(ipType);
    }

    /**
     * 设置区域码
     * @param areaCode 区域码
     */
    public void setAreaCode(int areaCode){
        TDDataBusinessController.getInstance().setAreaCode(areaCode);
    }

    /**
     * 判断用户是否已经成功登录
     * @return true：已经成功登录；false：没有登录
     */
    public boolean isLogin() {
        // The controller reports 0 for a logged-in user; any other value counts as not logged in.
        return TDDataBusinessController.getInstance().islogin() == 0;
    }
    /**
     * 判断用户是阿里用户是否已经成功登录
     *
     * @return true：已经成功登录；false：没有登录
     */
    public boolean isALiLogin(){
        return TDAPIClientBase.getInstance().isALiLogin();
    }
    /**
     * 删除本地所有host
     */
    private int deleteAllLocalHost() {
        return TDDataBusinessController.getInstance().deleteAllLocalHost();
    }
    /**
     * 删除本地所有阿里host
     */
    private int deleteAllLocalAliHost() {
       return TDDataBusinessController.getInstance().deleteAllLocalAliHost();
    }
    public String getSipUserId() {
        return TDDataBusinessController.getInstance().getSipUserid();
    }

    /**
     * Static and created only in getInstance(), so every instance shares one handler.
     */
    private static Handler handler;
    /**
     * Handles RELOGIN by calling loginAli with a null callback, so the result of that re-login is
     * only logged.
     */
    private static class TDDataSDKHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case RELOGIN://重新登录阿里账号
                    Bundle bundle = msg.getData();
                    if(bundle == null) return;

                    String phoneNum = bundle.getString("phoneNum");
                    String password = bundle.getString("password");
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
        if (uniqueInstance == null) {
            uniqueInstance = new TDDataSDKManager();
            // Handler() with no arguments binds to the Looper of the calling thread, so the first
            // call to getInstance() must come from a thread that has a Looper, such as the main
            // thread.
            handler = new TDDataSDKHandler();
        }

        return uniqueInstance;
    }
    /**
     * 根据业务任务ID请求停任务
     * @param taskId 业务任务ID
     */
    public void stopTask(long taskId) {
        TDDataBusinessController.getInstance().stopTaskEx(taskId);
    }
    public boolean isNetWorkOnLine() {
        // Below API 23 the network is always treated as online, and no check is made.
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
        // The login below starts right after logout is requested, not from the logout callbacks,
        // so the two calls can overlap.
        TDAPIClientBase.getInstance().userLogout(new TDLogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                BCLLog.e("TDAPIClientBase onLogoutSuccess");
            }

            @Override
            public void onLogoutFailed(int i, String s) {
                BCLLog.e("TDAPIClientBase onLogoutFailed");
            }
        });
        TDAPIClientBase.getInstance().userLoginWithUserName(phoneName, password, new TDLoginCallback() {
            @Override
            public void onLoginSuccess() {
                BCLLog.e("userLoginWithUserName onLoginSuccess");
                TDAPIClientBase.getInstance().bindMobileChannelAcoount();
                if (callBack != null) {
                    callBack.onSuccess("");
                }
            }

            @Override
            public void onLoginFailed(int errorCode, String errorMessage) {
                BCLLog.e("userLoginWithUserName onLoginFailed");
                if (callBack != null) {
                    // Any login failure is reported as -1, and the SDK error code is dropped.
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
        final String finalUserName;
        // An empty code or "86" keeps the bare phone number; otherwise the code is prefixed, e.g.
        // "852" and "12345" give "852-12345".
        if(TextUtils.isEmpty(countryCode) || countryCode.equals("86")){
            finalUserName = phoneNum;
        }else{
            finalUserName = countryCode + "-" + phoneNum;
        }

        // Emits one string: "0" on success or when Aliyun login is skipped, "-1" when offline or
        // timed out, or a code from userLoginWithUserName/regcheck. Only unhandled login failures
        // reach onError.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if(!isLoginAli) {//如果不登录阿里云，就直接返回登录成功
                    e.onNext("0");
                    e.onComplete();
                    return;
                }

                // Checked inside subscribe, so the check runs again on every retry.
                if (!TDDataSDKManager.this.isNetWorkOnLine()) {
                    e.onNext("-1");
                    e.onComplete();
                    return;
                }
                //已登录时刷新Token或重新登录，否则直接登录
                if(TDAPIClientBase.getInstance().isALiLogin()) {
                    if(loginRefreshToken) {
                        refreshTokenLogin(finalUserName,password,e);
                    }else{
                        logoutAndLogin(finalUserName,password,e);
                    }
                } else {
                    userLoginWithUserName(finalUserName,password,e);
                }
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                return throwableObservable.zipWith(Observable.interval(1, TimeUnit.SECONDS), new BiFunction<Throwable, Long, Object>() {
                    @Override
                    public Object apply(Throwable throwable, Long aLong) throws Exception {
                        return Observable.timer(aLong, TimeUnit.SECONDS);
                    }
                });
            }
        }).timeout(15, TimeUnit.SECONDS, new ObservableSource<String>() {
            @Override
            public void subscribe(Observer<? super String> observer) {
                observer.onNext("-1");
                observer.onComplete();
            }
        });
    }

    private void userLoginWithUserName(final String userName, final String password, final Emitter<String> e) {
        TDAPIClientBase.getInstance().userLoginWithUserName(userName, password, new TDLoginCallback() {
            @Override
            public void onLoginSuccess() {
                BCLLog.e("userLoginWithUserName onLoginSuccess");
                // The mobile channel account is bound before success is reported.
                TDAPIClientBase.getInstance().bindMobileChannelAcoount();
                e.onNext("0");
                e.onComplete();
            }

            @Override
            public void onLoginFailed(int errorCode, String errorMessage) {
                BCLLog.e("userLoginWithUserName onLoginFailed");
                BCLLog.d("onLoginFailed" + errorCode + errorMessage);
                // For these two codes, an email user name gets a registration check; other user
                // names get the raw code.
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
                    // Only this branch errors, which is what triggers retryWhen in loginAliUser.
                    e.onError(new Throwable(errorMessage + errorCode));
                }
            }
        });
    }

    /**
     * Reports the original error code if the check fails or the data is "true". Reports -11 for
     * any other data; Boolean.parseBoolean gives false for null or any text except "true",
     * ignoring case.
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
                // Assumes "data" is a String; any other type throws ClassCastException inside the
                // callback.
                String data = (String) response.get("data");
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
     * Token still valid and near expiry: success is reported without a refresh. Otherwise the IoT
     * credential is refreshed, and if that fails, the user logs out and logs in again.
     */
    private void refreshTokenLogin(final String userName, final String password, final Emitter<String> emitter) {
        if (TDAPIClientBase.getInstance().checkTokenValid() && TDAPIClientBase.getInstance().isIotTokenNearExpire()) {
            //如果Token有效&&Token即将过期
            TDAPIClientBase.getInstance().bindMobileChannelAcoount();
            emitter.onNext("0");
            emitter.onComplete();
        } else {
            //刷新IoT凭证
            TDAPIClientBase.getInstance().asyncRefreshIoTCredential(new TDAPIClientBase.AsyncRefreshIoTCredentialCallback() {
                @Override
                public void onRefreshIoTCredentialSuccess() {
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
     * Logs in again after logout whatever the logout result, so the emitter always gets a login
     * outcome.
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
        // zip waits for one value from each source and combines them as {"tdResult": ...,
        // "aliResult": ...}. An error from either source goes to onFailed with its message.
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
                loginListener.onSuccess(s);
                // Calls this Observer's own empty onComplete, not the listener.
                onComplete();
            }
            @Override
            public void onError(Throwable e) {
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

                // Already logged in: reports {"ret":0,"content":""} without a new request.
                if(isLogin()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ret", 0);
                    jsonObject.put("content", "");
                    emitter.onNext(jsonObject.toString());
                    emitter.onComplete();
                    return;
                }
                long loginFd = TDDataBusinessController.getInstance().loginEx(countryCode, phoneNum, password,languageType,softType,
                        uuid,phonename, phoneModel,phoneSysVersion,phoneAppVersion,phoneType,areaCode,domainAbbreviation, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long i, String s, int i1, int i2) {
                        // The task is stopped before its result is emitted, so each login task is
                        // released after one reply.
                        TDDataSDKManager.this.stopTask(i);
                        emitter.onNext(s);
                        emitter.onComplete();

                    }
                }));


                // Creating the task failed: "" is emitted without onComplete. zip only needs this
                // one value to combine.
                if (loginFd == -1) {
                    BCLLog.e("loginFd == -1");
                    emitter.onNext("");
                    return;
                }

                // A non-zero start result means the task did not start, and "" is reported as the
                // result.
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
        // Pattern used by the request methods below: the controller returns a task handle, where
        // -1 means the task could not be created. startTask must then return 0, and the reply
        // arrives in MessageNotify with the task id to stop.
        long ret =  TDDataBusinessController.getInstance().getCloudSynIdentifycodeByEmail(email, merchantCode, language, type, isDisposable, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long i, String s, int i1, int i2) {
                // The listener gets the reply before the task is stopped.
                linister.onSuccess(s);
                TDDataSDKManager.this.stopTask(i);
            }
        }));
        // Here creation failure reports -1 itself; the other request methods report
        // TD_DEFAULT_ERROR.
        if (ret == -1) {
            BCLLog.e("loginFd == -1");
            linister.onFailed((int) ret);
            return;
        }

        // A start failure reports TD_DEFAULT_ERROR. No reply is expected after that.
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
        long ret =  TDDataBusinessController.getInstance().getIdentifycodeByPhone(countryCode, phoneNumber, language, type, isDisposable, sourceStr, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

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
     * Checks an identity code with the same create, start and reply task flow. The listener gets
     * the raw reply string.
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
        // Same combination as login(), but without observeOn. The listener runs on whatever thread
        // emits last.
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
                loginListener.onSuccess(s);
                onComplete();
            }
            // Errors are dropped here, so the listener is only called on success.
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Unlike loginTDUser, this always sends a new login request, even if a user is already logged
     * in.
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


                // Creation failure emits "" and completes, so zip still produces a result.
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
     * The controller fills in or uses the given cfg; this method adds no checks.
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
        // A null host returns -1 and nothing is added.
        if (host == null) {
            return -1;
        }
        // A missing or non-positive create time is set on the caller's host object to the current
        // time in seconds, e.g. 1700000000123 ms gives 1700000000.
        if (host.getCreateTime() <= 0) {
            host.setCreateTime(System.currentTimeMillis()/1000);
        }
        return TDDataBusinessController.getInstance().addLocalP2PHost(host);
    }

}
