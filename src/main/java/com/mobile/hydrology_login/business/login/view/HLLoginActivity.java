/*
 * Runs the login screen: it takes a user name, password, optional verify code and platform
 * address, asks AKAuthManager to log in, and reacts to its callbacks. bindViews finds the views,
 * builds the clickable agreement text and fills in the credentials of the stored login entry
 * marked in use. The login button runs getUserInfo, which checks the input, settles the platform
 * name, IP and port, and matches ptLoginInfo against stored entries before calling login. login
 * either calls loginPT directly for a literal IP or first resolves a host name on a background
 * thread. The callbacks show toasts, toggle the progress view and the verify-code row, or open the
 * change-password page; on success they save the user and login entry and navigate to the main
 * screen.
 */
package com.mobile.hydrology_login.business.login.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.enumeration.BCWPrivacyUrlType;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.contract.AuthkitContract;
import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.cbgauthkit.ptloginutils.PTUser;
import com.mobile.cbgauthkit.ptloginutils.PT_LoginUtils;
import com.mobile.fingerprintmodule.utils.FPMFingerPrintManage;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.manager.CMMsTreeManager;
import com.mobile.hydrology_common.util.AppUtils;
import com.mobile.hydrology_login.R;
import com.mobile.hydrology_login.business.login.contract.HLLoginContract;
import com.mobile.hydrology_login.business.login.presenter.HLLoginPresenter;
import com.mobile.hydrology_login.util.CheckInput;
import com.dranonix.baselibrary.baseutil.BCLClickUtils;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 登录界面
 */
@Route(path = "/hydrology_login/HLLoginActivity")
public class HLLoginActivity extends HCBaseActivity<HLLoginPresenter> implements HLLoginContract.LoginView, View.OnClickListener, AuthkitContract.LoginView {

    /**
     * Flips on each tap of the eye control; onClick uses the new value to choose between the
     * masked and plain transformation and the matching icon.
     */
    private boolean isOpenEye = false; // 是否打开了密码可见
    private EditText editUserName;
    private EditText editPwd;
    private Button btnLogin;
    private ImageView ivEye;
    private ImageView verifyCodeImageView;
    private LinearLayout llEye;
    private TextView tvReadAgree, tvChooseServer;
    private RelativeLayout rlLoginSelect;
    private ImageView ivLoginSelect, ivBack;
    /**
     * Set by initViews from the FROM extra; loginSuccess compares it with FROM_GESTUREPASSWORD to
     * decide whether to wipe the stored gesture pattern.
     */
    private String from = null;
    private HLLoginPresenter akPresenter;
    private View rlMain;                // 最外面大的布局

    /**
     * Chosen by initUser as the first stored entry flagged in use, or created or replaced in
     * getUserInfo; its type, 0 or 1, decides in savePTUserInfo whether a new UUID id is assigned.
     */
    private PTLoginInfo ptLoginInfo;    //平台登录信息(包括登录用户的信息)
    /**
     * getUserInfo refuses to build a login request while this is false; only changeCheckReadAgree
     * changes it.
     */
    private boolean isReadAgree = false;    //判断是否已经读取登录条款
    private CircleProgressBarView circleProgressBarView;
    private CircleProgressBarView loadingBar;
    /**
     * Built by getUserInfo and read by login and inetAddress; inetAddress overwrites its platform
     * IP with the resolved numeric address before logging in.
     */
    private AKUser akUser;          //登录的用户信息
    private LinearLayout verifyCodeLayout;
    private EditText verifyCodeEditText;
    /**
     * Id of the latest verify-code image, stored by showVerifyCodeImage(String, String) and passed
     * with every loginPT call; stays null until an image arrives.
     */
    private String mVerifyCodeId = null;
    private String mLoginVerifyCode = null;   // 域名解析后登录使用的验证码
    /**
     * Replaced by the user handed to the type 2 change-password route; onActivityResult passes it
     * to jumpMain when that page returns RESULT_OK.
     */
    private AKUser ptUser = new AKUser();

    /**
     * 修改密码Result
     */
    public static final int REQUEST_CODE_MODIFY_PASSWORD = 1001;

    public static final int REQUEST_CODE_MODIFY_PASSWORD_CANNEL = 1002; // 被修改密码取消再次返回

    /**
     * Intent extra key that initViews reads into the from field.
     */
    public static final String FROM = "FROM";
    public static final String FROM_GESTUREPASSWORD = "FROM_GESTUREPASSWORD";   //手势密码界面跳入

    @Override
    protected HLLoginPresenter createPresenter(Bundle bundle) {
        // The same instance is kept in akPresenter and returned to the base class.
        return akPresenter = new HLLoginPresenter();
    }

    @Override
    protected int createContentView(Bundle bundle) {
        return R.layout.activity_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills the credential fields from the first stored entry flagged in use; with an empty store
     * or no flagged entry the fields stay as they are and ptLoginInfo stays null.
     */
    private void initUser() {
        List<PTLoginInfo> infolist = PT_LoginUtils.getAllPTLoginInfos(this);
        if (infolist == null || infolist.size() == 0) {
            return;
        }
        for (PTLoginInfo info : infolist) {
            if (info.isUse()) {
                ptLoginInfo = info;
                break;
            }
        }
        if (ptLoginInfo == null) {
            return;
        }
        editUserName.setText(ptLoginInfo.getUserName());
        editPwd.setText(ptLoginInfo.getPassword());
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        rlMain = findViewById(R.id.rl_main);
        editUserName = (EditText) findViewById(R.id.edit_user_name);
        editPwd = (EditText) findViewById(R.id.edit_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        llEye = (LinearLayout) findViewById(R.id.ll_eye);
        ivEye = (ImageView) findViewById(R.id.iv_eye);
        circleProgressBarView = findViewById(R.id.circleProgressBarView_login);
        tvReadAgree = (TextView) findViewById(R.id.tv_read_agree);
        rlLoginSelect = (RelativeLayout) findViewById(R.id.rl_login_select);
        ivLoginSelect = (ImageView) findViewById(R.id.img_login_select);
        tvChooseServer = (TextView) findViewById(R.id.tv_choose_server);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        verifyCodeLayout = findViewById(R.id.ll_verify_code);
        verifyCodeEditText = findViewById(R.id.et_verify_code);
        verifyCodeImageView = findViewById(R.id.iv_verify_code);
        findViewById(R.id.ll_refresh_verify_code).setOnClickListener(this);
        initReadAgree();
        AKAuthManager.getInstance().stopDelaySurvivalDisposable();
        // initUser writes to editUserName and editPwd, so it must run after the findViewById calls
        // above assign them.
        initUser();
    }

    /**
     * Builds the text from the lead-in phrase, the agreement title, a connector and the privacy
     * title, then makes each title a link that opens its privacy web page.
     */
    private void initReadAgree() {
        String agreementStr = StringUtils.getString(R.string.hl_user_login_agrement);
        String privacyStr = StringUtils.getString(R.string.hl_user_privacy_agrement);
        String rawStr = String.format("%s%s%s%s", StringUtils.getString(R.string.hl_user_login_have_read), agreementStr, StringUtils.getString(R.string.hl_tips_content_three), privacyStr);
        // lastIndexOf finds the titles even if the same words also occur earlier in the lead-in;
        // for a 10-character lead-in and a 4-character agreement title the agreement link covers
        // positions 10 to 14.
        int agreementStartPos = rawStr.lastIndexOf(agreementStr);
        int privacyStartPos = rawStr.lastIndexOf(privacyStr);
        int agreementEndPos = agreementStartPos + agreementStr.length();
        int privacyEndPos = privacyStartPos + privacyStr.length();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(rawStr);
        // Links are added only when both titles are found and the privacy range ends after the
        // agreement starts; otherwise the plain text is shown without links.
        if (agreementStartPos >= 0 && privacyStartPos >= 0 && privacyEndPos > agreementStartPos) {
            try {
                stringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ((TextView) (view)).setHighlightColor(getResources().getColor(android.R.color.transparent));
                        BCWPrivacy.getInstance().showPrivacyWebView(HLLoginActivity.this, BCWPrivacyUrlType.BCWUserAgreementUrl);
                    }
                }, agreementStartPos, agreementEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ((TextView) (view)).setHighlightColor(getResources().getColor(android.R.color.transparent));
                        BCWPrivacy.getInstance().showPrivacyWebView(HLLoginActivity.this, BCWPrivacyUrlType.BCWPrivacyUrl);
                    }
                }, privacyStartPos, privacyEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // This span runs from the agreement start to the privacy end, connector included,
                // so the connector between the two links is drawn the same way as the links.
                stringBuilder.setSpan(new NoUnderlineSpan(), agreementStartPos, privacyEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // SPAN_EXCLUSIVE_INCLUSIVE would extend the colour to text inserted right after
                // the privacy title; nothing is inserted here, so it covers only the two titles
                // and the connector.
                stringBuilder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.cm_blue)),
                        agreementStartPos,
                        privacyEndPos,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvReadAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvReadAgree.setText(stringBuilder);
    }

    /**
     * Underline span that paints with the paint's link colour and turns underlining off, so the
     * link range keeps link colouring without an underline.
     */
    static class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        btnLogin.setOnClickListener(this);
        rlLoginSelect.setOnClickListener(this);
        llEye.setOnClickListener(this);
        tvChooseServer.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing intent, a missing extras bundle, or a null or empty FROM value all leave from
        // as null.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String fromStr = intent.getStringExtra(FROM);
        if (fromStr != null && !"".equals(fromStr)) {
            from = fromStr;
        }

    }

    /**
     * 获取用户输入的信息
     */
    private void getUserInfo() {
        // Checks run in a fixed order (user name, password, visible verify code, platform
        // settings, agreement), and the first failure stops with a toast, so the agreement toast
        // appears only once the server settings have been settled.
        String username = editUserName.getText().toString().trim();
        String password = editPwd.getText().toString().trim();
        // Local time as year-month-day hours:minutes:seconds, stored as the user's last login
        // time.
        String loginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (TextUtils.isEmpty(username)) {
            BCLToastUtil.showToast(R.string.pt_uesr_login_username_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            BCLToastUtil.showToast(R.string.pt_uesr_login_password_empty);
            return;
        }
        String verifyCode = null;
        // A code is required only while showVerifyCodeView has made the row visible; otherwise
        // verifyCode stays null and is passed on as null.
        if (verifyCodeLayout.getVisibility() == View.VISIBLE) {
            verifyCode = verifyCodeEditText.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showShort(getResources().getString(R.string.pt_uesr_login_verifycode_not_empty));
                return;
            }
        }

        // The three preference values are used only when all are non-empty; if any is empty, all
        // three are taken from the stored entry list instead.
        String ptName = SPUtils.getInstance().getString("loginSettingName");
        String ptIp = SPUtils.getInstance().getString("loginSettingIp");    //获取IP地址
        String ptPort = SPUtils.getInstance().getString("loginSettingPort");    //获取端口
        //上个p平台登录的sp没有写保存本地
        if (StringUtils.isEmpty(ptName) || StringUtils.isEmpty(ptIp) || StringUtils.isEmpty(ptPort)) {
            BCLLog.e("HLLoginActivity-----------StringUtils.isEmpty(ptName) || StringUtils.isEmpty(ptIp) || StringUtils.isEmpty(ptPort)");
            List<PTLoginInfo> serverList = PT_LoginUtils.getAllPTLoginInfos(this);
            if (serverList == null || serverList.isEmpty()) {
                BCLToastUtil.showToast(R.string.please_input_ip_port);
                return;
            } else {
                // The loop does not break, so if several entries are flagged in use the last one
                // wins; null entries are skipped.
                for (int i = 0; i < serverList.size(); i++) {
                    if (serverList.get(i) == null) {
                        continue;
                    }
                    PTLoginInfo info = serverList.get(i);
                    if (info.isUse()) {
                        ptName = info.getStrName();
                        ptIp = info.getServerIP();
                        // Appending "" turns the port into text, so it takes the same path as the
                        // preference value and is parsed back below.
                        ptPort = info.getPort() + "";
                    }
                }
                // If no stored entry was flagged in use the values are still empty and the login
                // stops here.
                if (StringUtils.isEmpty(ptName) || StringUtils.isEmpty(ptIp) || StringUtils.isEmpty(ptPort)) {
                    BCLToastUtil.showToast(R.string.please_input_ip_port);
                    return;
                }
            }
        }

        if (!isReadAgree) {
            BCLToastUtil.showToast(R.string.hl_notice_read_agree);
            return;
        }
        akUser = new AKUser();
        akUser.setUserName(username);
        akUser.setPassword(password);
        akUser.setPlatformIP(ptIp);
        // ptPort must hold decimal digits within int range at this point, because Integer.parseInt
        // throws NumberFormatException otherwise.
        akUser.setPlatformPort(Integer.parseInt(ptPort));
        akUser.setLastLoginTime(loginTime);
        //设置登录信息
        if (ptLoginInfo == null) {
            ptLoginInfo = new PTLoginInfo();
            ptLoginInfo.setType(0);
        } else {
            // These getters are dereferenced without checks, so a prefilled entry must have a
            // non-null IP, port, user name, password and name.
            boolean isEquals_ip = ptLoginInfo.getServerIP().equals(ptIp);
            boolean isEquals_port = ptLoginInfo.getPort().equals(Integer.valueOf(ptPort));
            boolean isEquals_username = ptLoginInfo.getUserName().equals(username);
            boolean isEquals_password = ptLoginInfo.getPassword().equals(password);
            boolean isEeuals_name = ptLoginInfo.getStrName().equals(ptName);
            // A matching platform name alone counts as the same entry; otherwise the IP, port,
            // user name and password must all match. A matched entry with an empty id keeps
            // whatever type it had.
            if (isEeuals_name || (isEquals_ip && isEquals_port && isEquals_username && isEquals_password)) {
                if (!TextUtils.isEmpty(ptLoginInfo.getId())) {
                    ptLoginInfo.setType(1);
                }
            } else {
                ptLoginInfo.setType(0);
            }
        }
        // For a new entry the stored list is searched in order: an entry with the same name, IP
        // and port is reused as type 1, but one with the same name and a different IP or port
        // stops the login with the name-exists toast.
        if (ptLoginInfo.getType() == 0) {
            List<PTLoginInfo> infoList = PT_LoginUtils.getAllPTLoginInfos(this);
            if (infoList != null && infoList.size() > 0) {
                for (PTLoginInfo info : infoList) {
                    if (info.getStrName().equals(ptName) && TextUtils.equals(info.getServerIP(), ptIp) && info.getPort().equals(Integer.valueOf(ptPort))) {
                        ptLoginInfo = info;
                        ptLoginInfo.setType(1);
                        break;
                    }
                    if (info.getStrName().equals(ptName)) {
                        BCLToastUtil.showToast(R.string.device_videoplay_favoritecolection_group_name_is_existed);
                        return;
                    }
                }
            }
        }
        // The current input is copied onto the entry whether it was reused or new; it is persisted
        // only later, in savePTUserInfo after LoginSuccess.
        ptLoginInfo.setPassword(password);
        ptLoginInfo.setUserName(username);
        ptLoginInfo.setPort(Integer.parseInt(ptPort));
        ptLoginInfo.setServerIP(ptIp);
        ptLoginInfo.setStrName(ptName);
        ptLoginInfo.setUse(true);
        ptLoginInfo.setId(ptLoginInfo.getId());
        login(akUser, ptLoginInfo, verifyCode);
    }

    /**
     * Checks the network, shows progress and then either calls loginPT directly or resolves the
     * host name first; with no network or no user it returns before showing progress.
     */
    private void login(AKUser akUser, PTLoginInfo ptLoginInfo, String verifyCode) {
        //验证网络是否已经打开
        if (!NetworkUtils.isConnected()) {
            BCLToastUtil.showToast(R.string.pt_uesr_login_network_error);
            return;
        }
        if (akUser == null) {
            LogUtils.e("akUserInfo == null");
            return;
        }
        if (circleProgressBarView != null) {
            circleProgressBarView.showProgressBar();
        }
        //设置登录用户的名字
        akUser.setStrName(ptLoginInfo.getStrName());
        // When the address is not a literal IP, it is treated as a host name and resolved off the
        // UI thread. That path calls loginPT itself with the same verify code and id.
        if (!CheckInput.CheckIP(akUser.getPlatformIP())) {
            // The code is kept in a field because the asynchronous resolution reads it later, in
            // onNext.
            mLoginVerifyCode = verifyCode;
            //获取IP地址
            inetAddress();
            // Progress is hidden at once; onNext shows it again only when an address comes back,
            // so a failed lookup leaves no spinner.
            if (circleProgressBarView != null) {
                circleProgressBarView.hideProgressBar();
            }
        } else {
            AppUtils.clearNotifications();
            // Passing this as the login view makes the auth manager report back through
            // LoginSuccess, LoginFaild, LoginMessage, showVerifyCodeView and the
            // openChangePasswordPage methods of this activity.
            AKAuthManager.getInstance().loginPT(Utils.getApp(), akUser, this, verifyCode, mVerifyCodeId);
        }
    }

    /**
     * 设置IP的地址
     */
    private void inetAddress() {
        if (akUser == null) {
            LogUtils.e("akUser == null");
            return;
        }
        //在RXJava中获取IP地址,避免在UI线程中做耗时操作
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // getHostAddress gives the textual form of the resolved address, so a host
                    // name becomes dotted numeric text that CheckIP-style callers can use.
                    String address = InetAddress.getByName(akUser.getPlatformIP()).getHostAddress();
                    emitter.onNext(address);
                    emitter.onComplete();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    // An empty string tells onNext that the lookup failed, so it shows the
                    // domain-error toast instead of logging in.
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                if (TextUtils.isEmpty(s)) {
                    BCLToastUtil.showToast(R.string.pt_user_login_ip_domain_error);
                } else {
                    // From here on akUser carries the numeric address in place of the host name.
                    akUser.setPlatformIP(s);
                    if (circleProgressBarView != null) {
                        circleProgressBarView.showProgressBar();
                    }
                    AppUtils.clearNotifications();

                    AKAuthManager.getInstance().loginPT(Utils.getApp(), akUser, HLLoginActivity.this, mLoginVerifyCode, mVerifyCodeId);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            // getUserInfo runs only when BCLClickUtils.isFastClick returns true for this tap.
            if (BCLClickUtils.isFastClick()) {
                getUserInfo();
            }
        } else if (id == R.id.ll_eye) {
            if (isOpenEye) {
                isOpenEye = false;
                ivEye.setImageResource(R.mipmap.img_eye_gray);
                //隐藏密码,换眼镜图片
                editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                isOpenEye = true;
                ivEye.setImageResource(R.mipmap.img_eye_green);
                //显示密码,换眼镜图片
                editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        } else if (id == R.id.rl_login_select) {
            changeCheckReadAgree();
        } else if (id == R.id.tv_choose_server) {
            startActivity(new Intent(HLLoginActivity.this, HLLoginServerActivity.class));
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_refresh_verify_code) {
            // Asks for a new image; it arrives through showVerifyCodeImage(String, String), which
            // also updates mVerifyCodeId.
            AKAuthManager.getInstance().requestVerifyCode();
        }
    }

    /**
     * Each tap flips the agreement flag and switches the check icon to match.
     */
    private void changeCheckReadAgree() {
        isReadAgree = !isReadAgree;
        if (isReadAgree) {
            ivLoginSelect.setImageResource(R.mipmap.hl_accept);
        } else {
            ivLoginSelect.setImageResource(R.mipmap.hl_no_accept);
        }
    }

    @Override
    public void LoginSuccess() {
        // The user is read back from the auth manager instead of akUser; its user id, platform id
        // and token are what get saved.
        AKUser ptUsers = AKAuthManager.getInstance().getUserInfo();
        // Saving comes before loginSuccess because loginSuccess finishes this activity and
        // navigates away.
        savePTUserInfo(ptUsers);
        loginSuccess();
        CMMsTreeManager.getInstance().initMsTree();
    }

    /**
     * 保存登录用户信息
     *
     * @param ptUser 目前登录用户
     */
    private void savePTUserInfo(AKUser ptUser) {
        // With no user from the auth manager or no current entry, nothing is written.
        if (ptUser == null) {
            return;
        }
        if (ptLoginInfo == null) {
            return;
        }
        PTUser user = new PTUser();
        user.setUserId(ptUser.getUserId());
        user.setLastLoginTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        user.setLogOut(false);
        user.setPlatformId(ptUser.getPlatformId());
        user.setPtPort(ptUser.getPlatformPort());
        user.setPtIp(ptUser.getPlatformIP());
        user.setUserName(ptUser.getUserName());
        // The password is stored only when the entry's remember flag is set; otherwise an empty
        // string is saved.
        if (ptLoginInfo.isRemeberPassword()) {
            user.setPassword(ptUser.getPassword());
        } else {
            user.setPassword("");
        }
        user.setToken(ptUser.getToken());
        PT_LoginUtils.saveUserInfo(this, user);
        ptLoginInfo.setUse(true);
        // New entries get a random UUID as id; type 1 entries keep the id they already have.
        if (ptLoginInfo.getType() == 0) {
            ptLoginInfo.setId(UUID.randomUUID().toString());
        }
        // If the store is non-empty, every stored entry is marked unused and saved first, then the
        // current entry, flagged in use, is added.
        List<PTLoginInfo> infoList = PT_LoginUtils.getAllPTLoginInfos(this);
        if (infoList == null || infoList.size() == 0) {
            PT_LoginUtils.addPTLoginInfo(ptLoginInfo, this);
        } else {
            for (PTLoginInfo info : infoList) {
                info.setUse(false);
            }
            PT_LoginUtils.savePTLoginInfos(infoList, this);
            PT_LoginUtils.addPTLoginInfo(ptLoginInfo, this);
        }
    }

    @Override
    public void LoginMessage(String message) {
        // Shows the message and stops the spinner; no field or state is changed.
        showToast(message);
        if (circleProgressBarView != null) {
            circleProgressBarView.hideProgressBar();
        }
    }

    @Override
    public void LoginFaild(int errorCode, String message) {
        // The error code is ignored; only the message is shown and the spinner stopped.
        showToast(message);
        if (circleProgressBarView != null) {
            circleProgressBarView.hideProgressBar();
        }
    }

    public void initShowAppId() {

    }

    @Override
    public void openChangePasswordPage(String platformId, String username, String ptVersion) {
        // Route type 1 carries only the platform id and user name; a RESULT_OK return clears the
        // password field in onActivityResult.
        if (circleProgressBarView != null) {
            circleProgressBarView.hideProgressBar();
        }
        ARouter.getInstance().build("/hydrology_login/ModifyPasswordActivity")
                .withString("token", platformId)
                .withString("userName", username)
                .withInt("type", 1)
                .navigation(HLLoginActivity.this, REQUEST_CODE_MODIFY_PASSWORD);
    }

    @Override
    public void showVerifyCodeView(boolean show) {
        // The login attempt pauses for a code, so the spinner stops; while the row is visible
        // getUserInfo demands a code.
        if (circleProgressBarView != null) {
            circleProgressBarView.hideProgressBar();
        }
        verifyCodeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showVerifyCodeImage(Bitmap verifyCodeImage) {
        // A null bitmap is ignored and the previous image stays on screen.
        if (verifyCodeImage != null) {
            verifyCodeImageView.setImageBitmap(verifyCodeImage);
        }
    }

    @Override
    public void showToast(int resourceId) {
        BCLToastUtil.showToast(resourceId);
    }

    @Override
    public void showToast(String text) {
        BCLToastUtil.showToast(text);
    }

    @Override
    public void showVerifyCodeImage(String verifyCodeData, String verifyCodeId) {
        // The id is stored before decoding, so it is updated even if the image data cannot be
        // shown.
        mVerifyCodeId = verifyCodeId;
        // Everything up to and including the first comma is dropped, so "prefix,payload" decodes
        // only the payload; without a comma indexOf returns -1 and the whole string is decoded.
        String base64String = verifyCodeData.substring(verifyCodeData.indexOf(",") + 1);
        byte[] decode = android.util.Base64.decode(base64String, android.util.Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not an image, and the overload below
        // ignores null.
        Bitmap realImage = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        showVerifyCodeImage(realImage);
    }

    @Override
    public void openChangePasswordPage(String platformId, String username, AKUser akUser, String ptVersion) {
        // With a null user the spinner is hidden and nothing else happens.
        if (circleProgressBarView != null) {
            circleProgressBarView.hideProgressBar();
        }
        if (akUser == null) {
            return;
        }
        // Kept so that onActivityResult can call jumpMain with this user when the type 2 page
        // returns RESULT_OK.
        ptUser = akUser;
        ARouter.getInstance().build("/hydrology_login/ModifyPasswordActivity")
                .withString("token", platformId)
                .withString("userName", username)
                .withInt("type", 2)
                .withSerializable("user", akUser)
                .navigation(HLLoginActivity.this, REQUEST_CODE_MODIFY_PASSWORD_CANNEL);
    }

    @Override
    public void showProgress() {
        if (circleProgressBarView != null) {
            circleProgressBarView.showProgressBar();
        }
    }

    @Override
    public void hiddenProgress() {
        if (circleProgressBarView != null) {
            circleProgressBarView.hideProgressBar();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * 登录成功
     */
    @Override
    public void loginSuccess() {
        // Also called from LoginSuccess after the user is saved; it opens the main screen, closes
        // the fingerprint screens and finishes this activity.
        if (circleProgressBarView != null) {
            circleProgressBarView.hideProgressBar();
        }
        // Only an entry from the gesture-password screen clears the stored pattern and shows the
        // extra success toast.
        if (from != null && from.equals(FROM_GESTUREPASSWORD)) {  //从手势密码界面跳入
            clearGesturePassword();//清除之前的手势密码
            BCLToastUtil.showToast(R.string.setting_login_device_login_success_tip);
        }
        //跳转到首页
        ARouter.getInstance().build("/hydrology_main/HMMainActivity").navigation();

        // Fingerprint screens are closed before this activity finishes, so none stays above the
        // main screen.
        FPMFingerPrintManage.getInstance().finishFingerPrintAllActivity();
        finish();
    }

    @Override
    public void loginFail() {
        if (circleProgressBarView != null) {
            circleProgressBarView.hideProgressBar();
        }
    }

    /**
     * 清除手势密码
     */
    private void clearGesturePassword() {
        // The whole "pattern" preference file is cleared, and commit writes it synchronously
        // before navigation starts.
        SharedPreferences sharedPreferences = getSharedPreferences("pattern", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the type 1 page clears the password field; other results change nothing.
        if (REQUEST_CODE_MODIFY_PASSWORD == requestCode) {
            if (RESULT_OK == resultCode) {
                editPwd.setText("");
            }
        } else if (REQUEST_CODE_MODIFY_PASSWORD_CANNEL == requestCode) {
            if (RESULT_OK == resultCode) {
                // RESULT_OK from the type 2 page hands the stored user to jumpMain.
                if (ptUser != null) {
                    AKAuthManager.getInstance().jumpMain(ptUser);
                }
            }
        }
    }
}
