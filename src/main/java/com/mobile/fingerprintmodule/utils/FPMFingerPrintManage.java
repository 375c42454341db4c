/*
 * Coordinates the module's fingerprint and gesture login through one shared instance, obtained by
 * getInstance, that holds the host's callbacks and the live fingerprint dialog. setFingerPrintOpen
 * checks for a secure lock screen and an enrolled fingerprint, closes any open dialog, then
 * initKeyAndListening generates a user-authenticated AES key in the Android Keystore and starts
 * FingerprintManager authentication with a cipher built on it, and showFingerPrintDialog shows the
 * prompt. The authentication callbacks, the cancel button and the dismiss listener share
 * mCancellationSignal, fingerPrintDialog and verifyHintTxt. A successful scan saves the enable
 * flag through FPMLocalInfoUtils and notifies the callback. The other methods open screens by
 * ARouter path, relay events to the callbacks, or drive loading views on login activities tracked
 * by FPMActivityManager.
 */
package com.mobile.fingerprintmodule.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.fingerprintmodule.R;
import com.mobile.fingerprintmodule.callback.FPMFingerPrintListener;
import com.mobile.fingerprintmodule.common.TitleBarInfo;
import com.mobile.fingerprintmodule.fingerprint.view.FPMFingerprintLoginActivity;
import com.mobile.fingerprintmodule.gesture.view.FPMGestureLoginActivity;
import com.mobile.fingerprintmodule.wight.dialog.FPMAssAlertDialog;
import com.mobile.fingerprintmodule.wight.dialog.FPMLoginModelSelectDialog;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.security.KeyStore;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * 指纹对外管理类
 */
public class FPMFingerPrintManage {

    /**
     * 登录时显示内容
     */
    public static final int LOGIN_GESTURE = 1;//手势登录
    /**
     * Together with LOGIN_GESTURE, these are the values that showLoading compares its
     * showLoadInfos argument against and that setLoginContent expects.
     */
    public static final int LOGIN_FINGERPRINT = 2;//指纹登录

    /**
     * 颜色模式
     */
    public static final int DEFAULT_STYLES_COLOR_WHITE = 1;//白色
    public static final int DEFAULT_STYLES_COLOR_BLACK = 2;//黑色

    /**
     * Created lazily by getInstance; every caller of getInstance shares its callbacks and dialog
     * state.
     */
    private static FPMFingerPrintManage uniqueInstance = null;

    /**
     * Receives authentication, close, gesture-login and password-login events; every call site
     * checks it for null, so if it is left unset those events are simply dropped.
     */
    private FPMFingerPrintListener.FPMFingerPrintCallback callback;

    public void setFingerPrintCallback(FPMFingerPrintListener.FPMFingerPrintCallback callback) {
        this.callback = callback;
    }

    private FingerprintManager mFingerprintManager;
    /**
     * The fingerprint prompt currently shown; its own dismiss listener resets it to null.
     */
    private AlertDialog fingerPrintDialog;
    private KeyStore mKeyStore;

    /**
     * Alias under which initKeyAndListening generates the AES key and then reads it back from the
     * keystore.
     */
    private static final String DEFAULT_KEY_NAME = "default_key";
    private Cipher mCipher;
    /**
     * Stops the authentication that initKeyAndListening started; it is cancelled on success, on
     * error, from the cancel button and when the dialog is dismissed.
     */
    private CancellationSignal mCancellationSignal;
    /**
     * Hint label inside the dialog, updated by the help and failure callbacks; it is assigned only
     * after showFingerPrintDialog has inflated the layout.
     */
    private TextView verifyHintTxt;

    /**
     * Stays 0 until setLoginContent is called; callers are expected to pass LOGIN_GESTURE or
     * LOGIN_FINGERPRINT.
     */
    private int loginDefaultContent;//登录时默认显示

    private FPMFingerPrintListener.FPMExitAppCallback exitAppCallback;

    private TitleBarInfo titleBarBg;//标题栏的背景

    /**
     * Defaults to true; this class only stores the value and returns it.
     */
    private boolean interceptBackAction=true;//是否拦截返回按钮的点击


    public FPMFingerPrintManage() {
    }

    /**
     * 单例
     *
     * @return FPMFingerPrintManage
     */
    public static FPMFingerPrintManage getInstance() {

        // The first check skips locking once the instance exists; the second, made inside the
        // lock, stops two threads that both passed the first check from each creating an instance.
        if (uniqueInstance == null) {

            synchronized (FPMFingerPrintManage.class) {

                if (uniqueInstance == null) {

                    uniqueInstance = new FPMFingerPrintManage();
                }
            }
        }

        return uniqueInstance;
    }

    public void setExitAppCallback(FPMFingerPrintListener.FPMExitAppCallback exitAppCallback) {
        this.exitAppCallback = exitAppCallback;
    }

    /**
     * 指纹登录
     */
    public void loginFingerPrint() {

        // The path string must match the route registered for the fingerprint login activity, or
        // navigation finds no target.
        ARouter.getInstance().build("/fingerprintmodule/FPMFingerprintLoginActivity").navigation();
    }

    /**
     * 是否开启了指纹
     *
     * @return 是否开启了指纹
     */
    public boolean isFingerPrintPwdSwitch(Context context) {

        // Returns false if setFingerPrintEnable was never called, since the stored flag defaults
        // to false.
        return FPMLocalInfoUtils.getFingerPrintEnable(context);
    }

    /**
     * 打开指纹
     *
     * @param context 上下文
     */
    public void setFingerPrintOpen(final Activity context) {

        // FingerprintManager and KeyGenParameterSpec need API 23, so on older devices this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (context == null) {

                BCLLog.e("context == null");
                return;
            }

            //判断是否开启了指纹锁屏,并验证有没有指纹
            if (isFingerprintOpen(context)) {

                // A prompt left open by an earlier call is cancelled and dismissed first, so only
                // one authentication session is active when the new key and listener are set up.
                if (fingerPrintDialog != null && fingerPrintDialog.isShowing()) {

                    if (mCancellationSignal != null) {

                        mCancellationSignal.cancel();
                    }
                    fingerPrintDialog.dismiss();
                }

                //指纹初始化
                initKeyAndListening(context);

                //展示指纹弹框
                showFingerPrintDialog(context);

            } else {

                // With no secure lock screen or no enrolled fingerprint, offers to open the system
                // Settings screen instead; cancelling does nothing.
                new FPMAssAlertDialog(context, new FPMAssAlertDialog.DialogListener() {

                    @Override
                    public void onOk() {

                        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }

                    @Override
                    public void onCancel() {
                    }

                }, StringUtils.getString(R.string.fpm_setting_set_fingerprint_cannot_be_used),
                        StringUtils.getString(R.string.fpm_fingerpoint_into_ssystem_setting),
                        StringUtils.getString(R.string.fpm_cancel),
                        StringUtils.getString(R.string.fpm_fingerpoint_goto_open)).show();
            }
        }
    }

    /**
     * 关闭指纹
     *
     * @param context 上下文
     */
    public void setFingerPrintClose(final Context context) {

        if (context == null) {

            BCLLog.e("context == null");
            return;
        }

        // The flag is cleared and onFingerPrintCloseOk is sent only when the user confirms;
        // cancelling leaves fingerprint login enabled.
        new FPMAssAlertDialog(context, new FPMAssAlertDialog.DialogListener() {

            @Override
            public void onOk() {

                FPMLocalInfoUtils.setFingerPrintEnable(context, false);

                if (callback != null) {

                    callback.onFingerPrintCloseOk();
                }
            }

            @Override
            public void onCancel() {
            }

        }, StringUtils.getString(R.string.fpm_tips),
                StringUtils.getString(R.string.fpm_setting_set_fingerprint_not_use_tip),
                StringUtils.getString(R.string.fpm_cancel),
                StringUtils.getString(R.string.fpm_sure)).show();
    }

    /**
     * 指纹初始化
     */
    private void initKeyAndListening(final Activity activity) {

        if (activity == null) {

            BCLLog.e("context == null");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {
                //加载密钥库
                mKeyStore = KeyStore.getInstance("AndroidKeyStore");
                // The AndroidKeyStore provider is initialised with load(null), because it reads no
                // stream and takes no password.
                mKeyStore.load(null);
                //获取密钥生成器
                KeyGenerator keyGenerator = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

                // Because user authentication is required, the key can be used only after a
                // fingerprint is accepted, which is why the cipher is passed to authenticate
                // inside a CryptoObject.
                keyGenerator.init(new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true) // 设置用户认证
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
                //生成密钥
                keyGenerator.generateKey();
                // The key is read back by alias so that the cipher is bound to the key just
                // generated.
                SecretKey key = (SecretKey) mKeyStore.getKey(DEFAULT_KEY_NAME, null);
                mCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                mCipher.init(Cipher.ENCRYPT_MODE, key);
            } catch (Exception e) {

                // Any keystore or cipher failure is rethrown unchecked, so it leaves
                // setFingerPrintOpen before the dialog is shown.
                throw new RuntimeException(e);
            }

            // A new signal is made for each attempt, because a cancelled CancellationSignal stays
            // cancelled.
            mCancellationSignal = new CancellationSignal();
            mFingerprintManager = activity.getSystemService(FingerprintManager.class);//获得Fingerprint 实例
            mFingerprintManager.authenticate(new FingerprintManager.CryptoObject(mCipher), mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {

                    // FINGERPRINT_ERROR_CANCELED arrives after this class cancels the signal
                    // itself, from the cancel button, on dismissal or after success, so it is
                    // ignored rather than reported or used to dismiss again.
                    if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {

                        //验证出错（主动取消除外）
                        mCancellationSignal.cancel();
                        if (callback != null) {

                            callback.onAuthenticationError(errorCode, errString);
                        }

                        if (fingerPrintDialog != null) {

                            fingerPrintDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

                    // Only help code 1023 is handled: it notifies the callback and resets the hint
                    // to the default prompt in title colour; every other help code is ignored.
                    if (helpCode == 1023) {

                        if (callback != null) {

                            callback.onAuthenticationHelpFingerprintUp();
                        }

                        verifyHintTxt.setTextColor(activity.getColor(R.color.colorTextTitle));
                        verifyHintTxt.setText(StringUtils.getString(R.string.fpm_verify_existing_fingerprints));
                    }
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

                    // The flag is saved before the callback runs, so the callback already sees
                    // isFingerPrintPwdSwitch return true; apply updates the in-memory value at
                    // once.
                    mCancellationSignal.cancel();
                    if (fingerPrintDialog != null) {

                        fingerPrintDialog.dismiss();
                    }

                    FPMLocalInfoUtils.setFingerPrintEnable(activity, true);

                    if (callback != null) {

                        callback.onAuthenticationSucceeded(activity);
                    }
                }

                @Override
                public void onAuthenticationFailed() {

                    // A rejected finger does not end the session: the sensor keeps listening, and
                    // only the hint turns red and the callback is told.
                    verifyHintTxt.setTextColor(activity.getColor(R.color.colorRed));
                    verifyHintTxt.setText(StringUtils.getString(R.string.fpm_verify_failed));

                    if (callback != null) {

                        callback.onAuthenticationFailed();
                    }
                }
            }, null);
        }
    }

    /**
     * 指纹识别框
     *
     * @param context 上下文
     */
    private void showFingerPrintDialog(Context context) {

        if (context == null) {

            BCLLog.e("context == null");
            return;
        }

        fingerPrintDialog = new AlertDialog.Builder(context).create();
        if (fingerPrintDialog.isShowing()) {

            return;
        }

        // show() runs before setContentView so the dialog window exists when the custom layout
        // replaces AlertDialog's own content.
        fingerPrintDialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_fingerprint, null);
        fingerPrintDialog.setContentView(view);
        verifyHintTxt = view.findViewById(R.id.txt_verification_fingerprint);
        TextView txtCancel = view.findViewById(R.id.txt_dialog_cancel);
        // Cancel stops authentication and drops the manager; dismiss also fires the dismiss
        // listener, which clears the same fields again without harm.
        txtCancel.setOnClickListener(view1 -> {

            fingerPrintDialog.dismiss();
            if (mCancellationSignal != null) {

                mCancellationSignal.cancel();
                mCancellationSignal = null;
                mFingerprintManager = null;
            }
        });
        // Taps outside the dialog do not close it.
        fingerPrintDialog.setCanceledOnTouchOutside(false );
        fingerPrintDialog.setOnDismissListener(dialog -> {

            // Dialog dismiss listeners are delivered later through a handler, so an old dialog's
            // listener can run after setFingerPrintOpen has assigned a newer one; this identity
            // check keeps it from clearing the new dialog's state.
            if (fingerPrintDialog != dialog) {

                return;
            }
            if (mCancellationSignal != null) {

                mCancellationSignal.cancel();
                mCancellationSignal = null;
            }
            mFingerprintManager = null;
            fingerPrintDialog = null;
            verifyHintTxt = null;
        });

        Window dialogWindow = fingerPrintDialog.getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window interact with the input method, which
        // AlertDialog turns off for dialogs that have no text field.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * 是否开启了锁屏功能并验证有没有指纹
     *
     * @param context 上下文
     * @return 是否开启了锁屏功能并验证有没有指纹
     */
    @SuppressLint("MissingPermission")
    public boolean isFingerprintOpen(Context context) throws NoSuchMethodError {

        if (context == null) {

            BCLLog.e("context == null");
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            KeyguardManager keyguardManager;
            // A failure to obtain the keyguard service, including a missing method, is treated as
            // fingerprint being unavailable rather than thrown.
            try {

                keyguardManager = context.getSystemService(KeyguardManager.class);

            } catch (Throwable throwable) {

                return false;
            }

            // Both a secure lock screen (PIN, pattern or password) and at least one enrolled
            // fingerprint are needed; if the device has no fingerprint service, the result is
            // false.
            FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);

            //判断是否开启了指纹锁屏,并验证有没有指纹
            if (keyguardManager.isKeyguardSecure() && fingerprintManager != null) {

                return fingerprintManager.hasEnrolledFingerprints();
            }
        }

        return false;
    }

    /**
     * Passes an exit request from the module's screens to the host's exit callback, if one is
     * registered.
     */
    public void onExitApp() {

        if (exitAppCallback != null) {

            exitAppCallback.onExitApp();
        }
    }


    /**
     * 是否开启了手势密码
     *
     * @return 是否开启了手势密码
     */
    public boolean isGesturePwdSwitch(Context context) {

        // True when a non-empty pattern has been saved with saveGesturePassword.
        return FPMLocalInfoUtils.isSetGesturePassword(context);
    }

    /**
     * 设置手势密码
     */
    public void setGesturePwd() {

        // Set and reset open the same settings screen; a boolean extra named Set or Reset tells
        // that screen which mode to use.
        ARouter.getInstance().build("/fingerprintmodule/FPMGestureSettingActivity").withBoolean("Set", true).navigation();
    }

    /**
     * 重置手势密码
     */
    public void resetGesturePwd() {

        ARouter.getInstance().build("/fingerprintmodule/FPMGestureSettingActivity").withBoolean("Reset", true).navigation();
    }

    /**
     * 手势登录
     */
    public void loginGesture() {

        ARouter.getInstance().build("/fingerprintmodule/FPMGestureLoginActivity").navigation();
    }

    /**
     * 手势登录成功回调
     */
    public void onGestureLoginSuccess(Activity activity) {

        if (callback != null) {

            callback.onGestureLoginSuccess(activity);
        }
    }

    /**
     * 显示加载的UI
     *
     * @param view          显示加载控件
     * @param showLoadInfos 要执行的显示操作信息
     */
    public void showLoading(View view, int showLoadInfos) {

        // Goes through every activity that FPMActivityManager tracks and shows loading only on the
        // kind that matches showLoadInfos: LOGIN_FINGERPRINT (2) reaches only
        // FPMFingerprintLoginActivity, LOGIN_GESTURE (1) only FPMGestureLoginActivity, and any
        // other value reaches none.
        List<Activity> activityList = FPMActivityManager.getInstance().getActivityList();

        if (activityList == null) {

            BCLLog.e("activityList == null");
            return;
        }

        for (Activity activity : activityList) {

            if (activity == null) {
                continue;
            }

            if (showLoadInfos == LOGIN_FINGERPRINT && activity instanceof FPMFingerprintLoginActivity) {

                ((FPMFingerprintLoginActivity) activity).showLoading(view);
            }

            if (showLoadInfos == LOGIN_GESTURE && activity instanceof FPMGestureLoginActivity) {

                ((FPMGestureLoginActivity) activity).showLoading(view);
            }
        }
    }

    /**
     * 隐藏
     *
     * @param view 显示加载控件
     */
    public void hintLoading(View view) {

        // Unlike showLoading, this hides the loading view on both kinds of login activity,
        // whichever one showed it.
        List<Activity> activityList = FPMActivityManager.getInstance().getActivityList();

        if (activityList == null) {

            BCLLog.e("activityList == null");
            return;
        }

        for (Activity activity : activityList) {

            if (activity == null) {
                continue;
            }

            if (activity instanceof FPMGestureLoginActivity) {

                ((FPMGestureLoginActivity) activity).hintLoading(view);
            }

            if (activity instanceof FPMFingerprintLoginActivity) {

                ((FPMFingerprintLoginActivity) activity).hintLoading(view);
            }
        }
    }

    /**
     * 关闭指纹模块所有界面
     */
    public void finishFingerPrintAllActivity() {

        // Delegates to FPMActivityManager to close every activity it tracks.
        FPMActivityManager.getInstance().removeALLActivity();
    }

    /**
     * 去密码登录
     */
    public void gotoPwdLogin() {

        // Password login is left entirely to the host through the callback; nothing happens if no
        // callback is set.
        if (callback != null) {

            callback.gotoPwdLogin();
        }
    }

    /**
     * 设置登录时默认显示
     *
     * @param loginDefaultContent LOGIN_GESTURE 或 LOGIN_FINGERPRINT
     */
    public void setLoginContent(int loginDefaultContent) {
        this.loginDefaultContent = loginDefaultContent;
    }

    public int getLoginDefaultContent() {
        return loginDefaultContent;
    }

    /**
     * 设置标题栏的背景
     */
    public void setTitleBarBg(TitleBarInfo titleBarBg) {
        this.titleBarBg = titleBarBg;
    }

    public TitleBarInfo getTitleBarBg() {
        return titleBarBg;
    }

    /**
     * 展示其它登录弹窗
     *
     * @param context 上下文
     * @param view    弹窗依附的控件
     */
    public void showOtherLoginDialog(Context context, View view) {
        // The login model the user picks in the dialog is passed to gotoOther for routing.
        new FPMLoginModelSelectDialog(context, 3, new FPMLoginModelSelectDialog.OnSelectClick() {
            @Override
            public void onSelectLoginModel(int loginModel) {
                gotoOther(loginModel);
            }
        }).showBottom(view);
    }

    /**
     * 是否拦截返回按钮的点击事件
     *
     * @return 是否拦截
     */
    public boolean isInterceptBackAction() {
        return interceptBackAction;
    }
    /**
     * 设置是否拦截返回按钮的点击事件
     *
     * @param isInterceptBack 是否拦截
     */
    public void setInterceptBackAction( boolean isInterceptBack) {
        interceptBackAction =isInterceptBack;
    }


    /**
     * 1 指纹登录，2 手势登录，3 密码登录
     */
    private void gotoOther(int loginModel) {
        // Any value other than 1, 2 or 3 is ignored.
        if (loginModel == 1) {
            loginFingerPrint();
        } else if (loginModel == 2) {
            loginGesture();
        } else if (loginModel == 3) {
            gotoPwdLogin();
        }

    }
}
