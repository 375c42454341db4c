/*
 * Acts as the launch screen and decides where the user goes next. After the status bar and
 * background are set, a privacy dialog runs. On a fresh agreement it saves the consent, starts the
 * third-party SDKs and fetches config at once. An earlier agreement instead waits 1.5 s through a
 * Timer and Handler. The config result sets the login content, with 5 when the fetch fails.
 * doLoginCheck then tries fingerprint, then gesture, then automatic login. Login outcomes arrive
 * through the AuthkitContract.LoginView callbacks and end in either the main screen or the login
 * screen, and the activity finishes in both cases.
 */
package com.mobile.hydrology.business.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.interfaces.PrivacyDialogCallback;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.contract.AuthkitContract;
import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.cbgauthkit.ptloginutils.PT_LoginUtils;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.fingerprintmodule.callback.FPMFingerPrintListener;
import com.mobile.fingerprintmodule.utils.FPMActivityManager;
import com.mobile.fingerprintmodule.utils.FPMFingerPrintManage;
import com.mobile.hydrology.R;
import com.mobile.hydrology.business.bean.ResponseConfigInfo;
import com.mobile.hydrology.business.contract.WelcomeContract;
import com.mobile.hydrology.business.presenter.WelcomePresenter;
import com.mobile.hydrology.init.InitApplication;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.manager.CMMsTreeManager;
import com.mobile.hydrology_common.web.CMWebMacro;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/app/WelcomeActivity")
public class WelcomeActivity extends HCBaseActivity<WelcomePresenter> implements WelcomeContract.WelcomeView, AuthkitContract.LoginView {
    /**
     * Message code sent by MyTimerTask and checked in MyHandler.
     */
    private int WHAT = 1;
    /**
     * Passed to setLoginContent when the config fetch fails.
     */
    private static final int LOGIN_DEFAULT_NUM = 5;
    private ImageView imgWelcome;
    private LinearLayout welcomeViewRL;
    private CircleProgressBarView loadingBar;

    /**
     * The timer, task and handler are created only in hasAgree, so on the onAgree path they stay
     * null and onDestroy skips them.
     */
    private Timer timer;
    private MyTimerTask task;
    private MyHandler myHandler;

    private SharedPreferences sharedPreferences;

    private RelativeLayout relativeLayout;

    // 报警ID与报警类型
    private String alarmId;
    private String alarmType;

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.launch_activity_welcome;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        FPMActivityManager.getInstance().addActivity(this);
        welcomeViewRL = findViewById(R.id.rl_pt_welcomeview);
        imgWelcome = (ImageView) findViewById(R.id.img_pt_welcome);
        relativeLayout = findViewById(R.id.relativeLayout);
        alarmId = getIntent().getStringExtra("alarmId");
        alarmType = getIntent().getStringExtra("alarmType");
        mPresenter.setStatusBar(this);
        setBackgroundImg();

        // Login checks wait for the dialog's callback; nothing else here starts them.
        showDialog();
    }

    private void setBackgroundImg() {
        imgWelcome.setBackgroundResource(R.mipmap.start_img);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rll.addRule(RelativeLayout.CENTER_IN_PARENT);
        welcomeViewRL.setLayoutParams(rll);
    }

    /**
     * 隐私协议弹框
     */
    private void showDialog(){
        BCWPrivacy.getInstance().showPrivacyDialog(this, new PrivacyDialogCallback() {
            @Override
            public void hasAgree() {
                // A Handler created with no looper argument binds to the current thread's looper.
                // Messages sent from the Timer thread are therefore handled on the thread that ran
                // this callback.
                myHandler = new MyHandler();
                timer = new Timer();
                task = new MyTimerTask();
                timer.schedule(task, 1500);
            }

            @Override
            public void onAgree() {
                // The consent is saved before the SDKs start, and the config is then fetched
                // without the delay used for returning users.
                AKUserUtils.saveAuth(WelcomeActivity.this, true);
                initThirdSDK();

                if (mPresenter != null) {
                    mPresenter.getConfigInfo();
                } else {
                    doLoginCheck();
                }
            }

            @Override
            public void onDisagree() {
                //不同意必须退出app
                AppUtils.exitApp();
            }
        });
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        FPMFingerPrintManage.getInstance().setFingerPrintCallback(new FPMFingerPrintListener.FPMFingerPrintCallback() {
            @Override
            public void onFingerPrintCloseOk() {
            }

            @Override
            public void gotoPwdLogin() {
                // Callbacks can arrive after the activity has already navigated away, and the
                // isFinishing guard stops a second navigation.
                if (!isFinishing()) {
                    jumpLoginActivity();
                }
            }

            @Override
            public void onAuthenticationSucceeded(Activity activity) {
                if (null == activity) {
                    BCLLog.e("activity == null");
                    return;
                }
                if (!isFinishing()) {
                    loadingBar = new CircleProgressBarView(activity, null);
                    // Loading mode 2 marks fingerprint login and 1 marks gesture login. In both
                    // cases the bar is attached to the activity that reported success.
                    FPMFingerPrintManage.getInstance().showLoading(loadingBar, 2);//2是指纹登录
                    loadingBar.showProgressBar();
                    autoLoginCheck();
                }
            }

            @Override
            public void onGestureLoginSuccess(Activity activity) {
                if (null == activity) {
                    BCLLog.e("activity == null");
                    return;
                }
                if (!isFinishing()) {
                    loadingBar = new CircleProgressBarView(activity, null);
                    FPMFingerPrintManage.getInstance().showLoading(loadingBar, 1);
                    loadingBar.showProgressBar();
                    autoLoginCheck();
                }
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (!TextUtils.isEmpty(errString)) {
                    ToastUtils.showShort(errString);
                }
            }

            @Override
            public void onAuthenticationFailed() {

            }

            @Override
            public void onAuthenticationHelpFingerprintUp() {

            }
        });

        FPMFingerPrintManage.getInstance().setExitAppCallback(new FPMFingerPrintListener.FPMExitAppCallback() {
            @Override
            public void onExitApp() {
                WelcomeActivity.this.finish();
            }
        });
    }


    @Override
    public void showToast(int resId) {
        BCLToastUtil.showToast(resId);
    }

    @Override
    public void showToast(String msg) {
        BCLToastUtil.showToast(msg);
    }

    @Override
    public void showVerifyCodeView(final boolean isVisible) {
        jumpLoginActivity();
    }

    @Override
    public void showVerifyCodeImage(String imagePath, String captchaId) {
        jumpLoginActivity();
    }

    @Override
    public void LoginSuccess() {
        jump2MainPreviewController();
        // 初始化目录树
        CMMsTreeManager.getInstance().initMsTree();
    }

    @Override
    public void LoginMessage(String message) {
        // An OK message is ignored; any other message is shown as a toast and ends automatic
        // login.
        if (!message.equals(CMWebMacro.API_COMMON_INF_OK)) {
            ToastUtils.showShort(message);
            jumpLoginActivity();
        }
    }


    @Override
    public void LoginFaild(int statusCode, String desc) {
        jumpLoginActivity();
    }

    @Override
    protected WelcomePresenter createPresenter(Bundle savedInstanceState) {
        return new WelcomePresenter();
    }


    /**
     * 初始化第三方SDK，在同意隐私协议后调用
     */
    public void initThirdSDK() {
        InitApplication.getInstance().initThirdSDK();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed and the timer is cancelled so that a delayed config fetch
        // cannot fire after the activity is destroyed.
        if (null != myHandler) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (imgWelcome != null) {
            imgWelcome = null;
        }
        if (welcomeViewRL != null) {
            welcomeViewRL = null;
        }
    }

    //登录成功后跳转至主界面
    private void jump2MainPreviewController() {
        ARouter.getInstance().build("/hydrology_main/HMMainActivity").navigation(this);
        if (loadingBar != null) {
            loadingBar.hideProgressBar();
            FPMFingerPrintManage.getInstance().hintLoading(loadingBar);
        }
        FPMFingerPrintManage.getInstance().finishFingerPrintAllActivity();
        finish();

    }

    /**
     * Runs the delayed step: it fetches config through the presenter, or goes straight to the
     * login checks when the presenter is missing.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT) {
                if (mPresenter != null) {
                    mPresenter.getConfigInfo();
                } else {
                    doLoginCheck();
                }
            }
        }
    }

    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            myHandler.sendEmptyMessage(WHAT);
        }
    }

    @Override
    public void openChangePasswordPage(String userName, String oriPassWord, AKUser akUser, String message) {
        // The progress bar is hidden in every case. Navigation to the main screen happens only
        // when akUser is non-null.
        if (loadingBar != null) {
            loadingBar.hideProgressBar();
        }
        if (akUser != null) {
            AKAuthManager.getInstance().jumpMain(akUser);
        }
    }

    @Override
    public void openChangePasswordPage(String oldParssword, String newPassword, String newPssawordUse) {
        jumpLoginActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void jumpLoginActivity() {
        ARouter.getInstance().build("/hydrology_login/HLLoginActivity").navigation(this);
        if (loadingBar != null) {
            loadingBar.hideProgressBar();
            FPMFingerPrintManage.getInstance().hintLoading(loadingBar);
        }
        finish();
    }

    @Override
    public void onConfigInfoSuccess(ResponseConfigInfo responseConfigInfo) {
        // A null response leaves the login content unchanged, and the login checks still run.
        if (responseConfigInfo != null) {
            FPMFingerPrintManage.getInstance().setLoginContent(responseConfigInfo.getContent());
        }
        doLoginCheck();
    }


    @Override
    public void onConfigInfoFail() {
        FPMFingerPrintManage.getInstance().setLoginContent(LOGIN_DEFAULT_NUM);
        doLoginCheck();
    }

    /**
     * 登录检查
     */
    private void doLoginCheck() {
        if (FPMFingerPrintManage.getInstance().isFingerPrintPwdSwitch(this)) {
            FPMFingerPrintManage.getInstance().loginFingerPrint();
            return;
        }
        if (FPMFingerPrintManage.getInstance().isGesturePwdSwitch(this)) {
            FPMFingerPrintManage.getInstance().loginGesture();
            return;
        }
        autoLoginCheck();
    }

    /**
     * 自动登录检查
     */
    private void autoLoginCheck() {
        // A missing stored user or one marked logged out goes to manual login. Otherwise the
        // user's name is taken from the first in-use server entry; when no entry is in use, the
        // stored name is kept. loginPT then reports back through this activity's LoginView
        // methods.
        AKUser userInfo = AKUserUtils.getUserInfo(this);
        if (userInfo == null || userInfo.isLogOut()) {
            jumpLoginActivity();
        } else {
            List<PTLoginInfo> allPTLoginInfos = PT_LoginUtils.getAllPTLoginInfos(this);
            if (allPTLoginInfos == null || allPTLoginInfos.size() == 0) {
                jumpLoginActivity();
                return;
            }
            for (PTLoginInfo ptLoginInfo : allPTLoginInfos) {
                if (ptLoginInfo.isUse()) {
                    userInfo.setStrName(ptLoginInfo.getStrName());
                    break;
                }
            }
            AKAuthManager.getInstance().loginPT(this, userInfo, this);
        }
    }
}
