/*
 * Lets the user unlock by drawing a gesture, which is checked against the locally stored gesture
 * password, and locks input for 60 seconds after too many mismatches. FPMLockView sends each
 * finished pattern to onFinish and asks isLocked, and both use failedCount against the threshold
 * defaultErrorContent. A lockout starts a TimeCount and sets a persisted lock flag through
 * FPMLocalInfoUtils. loadData reads that flag on start, so a screen opened while the flag is still
 * set begins a fresh 60-second lock. On a match it either returns RESULT_OK to its caller, when
 * started with "isFromBack", or hands off to FPMFingerPrintManage. Fingerprint login chosen from
 * the other-verification dialog is passed back the same way through onActivityResult.
 */
package com.mobile.fingerprintmodule.gesture.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.fingerprintmodule.arouter.FPMARouterInterface;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.fingerprintmodule.R;
import com.mobile.fingerprintmodule.utils.FPMActivityManager;
import com.mobile.fingerprintmodule.utils.FPMFingerPrintManage;
import com.mobile.fingerprintmodule.utils.FPMLocalInfoUtils;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.fingerprintmodule.wight.FPMLockView;
import com.mobile.fingerprintmodule.wight.dialog.FPMLoginModelSelectDialog;
import com.dranonix.bclloglibrary.core.BCLLog;

@Route(path = FPMARouterInterface.FPM_GESTURE_LOGIN)
public class FPMGestureLoginActivity extends FragmentActivity implements View.OnClickListener, FPMLockView.CallBack {
    //handler unLockview
    private int unLockStart = 0;
    /**
     * resetLockView waits this many milliseconds, 200, before clearing the drawn pattern;
     * unLockStart is only the message code it sends.
     */
    private long unLockEnd = 200;
    /**
     * When true, a match returns RESULT_OK and finishes instead of calling onGestureLoginSuccess,
     * and fingerprint login is started for a result.
     */
    private boolean isFromUnlockBridge = false;
    /**
     * Request code for the fingerprint login screen; it is also passed to the method-select
     * dialog.
     */
    private static final int FROM_BACK_VERTIFY = 2;
    //     ToolBar
    private LinearLayout titleBar;
    private FrameLayout frLoading;
    private RelativeLayout mRlLayout;
    private FPMLockView lockView;
    private TextView tvSettingGestureText;
    private TextView tvOtherVertify;
    /**
     * The current lockout timer, replaced by each new lockout and cancelled in onDestroy.
     */
    private TimeCount timeCount;
    /**
     * Time of the last back press that showed the quit toast; at 0 the first press is always more
     * than 2000 ms later, so it only shows the toast.
     */
    private long lastCall_ACTION_BACT_Time = 0;
    /**
     * The number of mismatches that triggers a lockout; loadData replaces it with the configured
     * value when that value is nonzero.
     */
    private int defaultErrorContent = LOGIN_ERROR_DEFAULT_CONTENT;
    private static final int LOGIN_ERROR_DEFAULT_CONTENT = 5;  //默认输错的次数
    /**
     * Mismatches since the last lockout ended; a timer's onFinish sets it back to 0.
     */
    private int failedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and loadData needs
        // tvSettingGestureText from initView.
        setContentView(getLayout());
        initVariables();
        initView();
        loadData();
        addListener();
    }

    //设置沉浸状态栏
    private void initView() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.StatusBarLightMode(this);
        mRlLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        lockView = (FPMLockView) findViewById(R.id.lock_view);
        tvSettingGestureText = (TextView) findViewById(R.id.tv_setting_gesture_text);
        tvOtherVertify = (TextView) findViewById(R.id.txt_other_verify);
        titleBar = (LinearLayout) findViewById(R.id.title_bar);
        frLoading = (FrameLayout) findViewById(R.id.fr_loading);
        //设置状态栏占位
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // Assumes the title bar sits in a RelativeLayout; the top margin pushes it below the
        // transparent status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        titleBar.setLayoutParams(layoutParams);
    }

    private void initVariables() {
        FPMActivityManager.getInstance().addActivity(this);
        isFromUnlockBridge = getIntent().getBooleanExtra("isFromBack", false);
    }

    private int getLayout() {
        return R.layout.activity_lmgesture;
    }

    private void loadData() {
        // Example: a configured value of 3 gives a threshold of 3, and a configured 0 falls back
        // to 5.
        defaultErrorContent = FPMFingerPrintManage.getInstance().getLoginDefaultContent() != 0 ?
                FPMFingerPrintManage.getInstance().getLoginDefaultContent() : LOGIN_ERROR_DEFAULT_CONTENT;
        // The persisted flag is still set, for example when the screen is reopened during a
        // lockout, so the lock restarts for a full 60 seconds from now rather than for the time
        // that was left.
        if (FPMLocalInfoUtils.isGestureLock(this)) {
            // Starting at the threshold makes isLocked report locked until the timer finishes.
            failedCount = defaultErrorContent;
            // 60000 ms in total with 1-second ticks; this anonymous onFinish replaces TimeCount's
            // own, so it clears failedCount itself.
            timeCount = new TimeCount(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Clears the persisted flag and restores the normal prompt in its normal
                    // colour.
                    ThreadUtils.runOnUiThread(() -> {
                        FPMLocalInfoUtils.setGestureLock(FPMGestureLoginActivity.this, false);
                        tvSettingGestureText.setTextColor(getResources().getColor(R.color.colorTextTitle));
                        tvSettingGestureText.setText(StringUtils.getString(R.string.fpm_setting_gesture_password_texttip));
                    });
                    failedCount = 0;
                    cancel();
                }
            };
            timeCount.start();
            // Persisting the flag makes a new instance of this screen start locked as well.
            FPMLocalInfoUtils.setGestureLock(FPMGestureLoginActivity.this, true);
            tvSettingGestureText.setTextColor(getResources().getColor(R.color.setting_gesture_rederror));
            tvSettingGestureText.setText(StringUtils.getString(R.string.fpm_gesture_vertify_locked));
        }
    }

    private void addListener() {
        lockView.setCallBack(this);
        tvOtherVertify.setOnClickListener(this);
    }

    @Override
    public void onFinish(String password) {
        // An empty pattern is ignored apart from the log line and does not count as a failure.
        if (TextUtils.isEmpty(password)) {
            BCLLog.e("TextUtils.isEmpty(password)");
            return;
        }

        // 获取本地的密码
        String gesturePassword = FPMLocalInfoUtils.getGesturePassword(this);
        // A pattern shorter than 3 characters is rejected with a toast but does not raise
        // failedCount.
        if (password.length() < 3) {
            lockView.setError();
            ToastUtils.showShort(StringUtils.getString(R.string.fpm_setting_gesture_password_toasttip));
            resetLockView();
            return;
        } else if (gesturePassword != null) {
            if (gesturePassword.equals(password)) { //验证通过
                FPMLocalInfoUtils.setGestureLock(this, false);
                // The back-verification flow returns to its caller; the normal flow lets the
                // manager continue the login.
                if (isFromUnlockBridge) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    FPMFingerPrintManage.getInstance().onGestureLoginSuccess(this);
                }
            } else {
                lockView.setError();
                // With a threshold of 5, only the fifth mismatch makes the count equal the
                // threshold and starts a timer; the == test starts no further timer for higher
                // counts.
                ++failedCount;
                if (failedCount == defaultErrorContent) {
                    timeCount = new TimeCount(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            System.out.println("defaultErrorContent--" + millisUntilFinished);
                        }

                        @Override
                        public void onFinish() {
                            ThreadUtils.runOnUiThread(() -> {
                                FPMLocalInfoUtils.setGestureLock(FPMGestureLoginActivity.this, false);
                                tvSettingGestureText.setTextColor(getResources().getColor(R.color.colorTextTitle));
                                tvSettingGestureText.setText(StringUtils.getString(R.string.fpm_setting_gesture_password_texttip));
                            });
                            failedCount = 0;
                            cancel();
                        }
                    };
                    timeCount.start();
                    // Persists the lock so reopening the screen keeps it, as handled in loadData.
                    FPMLocalInfoUtils.setGestureLock(FPMGestureLoginActivity.this, true);
                }
                tvSettingGestureText.setTextColor(getResources().getColor(R.color.setting_gesture_rederror));
                tvSettingGestureText.setText(StringUtils.getString(R.string.fpm_setting_gesture_password_erropasswordtip));
                // 左右移动动画
                Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_left);
                tvSettingGestureText.startAnimation(shakeAnim);

                // The delay keeps the error state of the lock view visible for about 200 ms before
                // it is cleared.
                resetLockView();
                return;
            }
        } else {
            ToastUtils.showShort(StringUtils.getString(R.string.fpm_setting_gesture_password_ussetpassword));
            resetLockView();
            return;
        }
    }


    private void resetLockView() {
        // The Handler is bound to the calling thread's Looper, which is the UI thread in every
        // caller here; message 0 runs the callback after unLockEnd ms.
        new Handler((msg) -> {
            lockView.resetView();
            return false;
        }).sendEmptyMessageDelayed(unLockStart, unLockEnd);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_other_verify) {
            // The dialog is shown from the root layout, and the chosen model is passed to
            // gotoOther.
            new FPMLoginModelSelectDialog(this, FROM_BACK_VERTIFY, model -> gotoOther(model)).showBottom(mRlLayout);
        }
    }

    private void gotoOther(int model) {
        // Leaving for another method clears the persisted lock flag first.
        FPMLocalInfoUtils.setGestureLock(FPMGestureLoginActivity.this, false);
        // Model 1 opens the fingerprint login route and model 3 the password login; any other
        // value does nothing.
        if (model == 1) {
            Postcard postcard = ARouter.getInstance().build("/fingerprintmodule/FPMFingerprintLoginActivity")
                    .withBoolean("isFromBack", isFromUnlockBridge);
            // In the back flow this screen stays and waits for the fingerprint result; otherwise
            // it starts the next screen and closes.
            if (isFromUnlockBridge) {
                postcard.navigation(FPMGestureLoginActivity.this, FROM_BACK_VERTIFY);
            } else {
                postcard.navigation(FPMGestureLoginActivity.this);
                finish();
            }
        } else if (model == 3) {
            FPMFingerPrintManage.getInstance().gotoPwdLogin();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A fingerprint success in the back flow is passed on as this screen's own RESULT_OK.
        if (requestCode == FROM_BACK_VERTIFY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean isLocked() {
        // Uses >= so that a count preset to the threshold in loadData also reports locked; each
        // call repeats the message and the toast.
        if (failedCount >= defaultErrorContent) {
            tvSettingGestureText.setTextColor(getResources().getColor(R.color.setting_gesture_rederror));
            tvSettingGestureText.setText(StringUtils.getString(R.string.fpm_gesture_vertify_locked));
            ToastUtils.showShort(StringUtils.getString(R.string.fpm_gesture_vertify_locked));
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void ExitApp() {
        // The manager's exit logic runs first, then this screen closes.
        FPMFingerPrintManage.getInstance().onExitApp();
        finish();
    }


    /**
     * Moves the given view into the loading overlay, replacing anything already there.
     */
    public void showLoading(View loadView) {
        if (loadView == null) {
            BCLLog.e("view == null");
            return;
        }
        frLoading.setVisibility(View.VISIBLE);
        // A view can have only one parent, and addView throws if it still has one, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) loadView.getParent();
        if (parent != null) {
            parent.removeView(loadView);
        }
        frLoading.removeAllViews();
        frLoading.addView(loadView);
    }


    public void hintLoading(View loadView) {
        // Hides and empties the overlay, then clears the lock view after the usual delay.
        frLoading.setVisibility(View.GONE);
        frLoading.removeAllViews();
        resetLockView();
    }

    /**
     * 监听按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the manager intercepts back, a second press within 2000 ms exits; for example,
            // presses at 0 ms and 1500 ms exit, while a second press at 2500 ms only shows the
            // toast again and restarts the window.
            if (FPMFingerPrintManage.getInstance().isInterceptBackAction()) {
                //小于2秒退出
                if ((System.currentTimeMillis() - lastCall_ACTION_BACT_Time) <= 2000) {
                    ExitApp();
                    // Only this exit path returns false; every other key, back included, is
                    // consumed by the true below.
                    return false;
                } else {
                    ToastUtils.showShort(StringUtils.getString(R.string.fpm_mainframe_whethertoquit));
                    lastCall_ACTION_BACT_Time = System.currentTimeMillis();
                }

            } else {
                ExitApp();
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from touching the views after the screen is gone.
        if (null != timeCount) {
            timeCount.cancel();
            timeCount = null;
        }
        super.onDestroy();
    }

    /**
     * Base lockout timer whose finish clears failedCount; the anonymous subclasses in this class
     * override both callbacks.
     */
    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            failedCount = 0;
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

    }
}
