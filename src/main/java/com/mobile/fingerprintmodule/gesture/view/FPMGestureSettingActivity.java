/*
 * Screen where the user draws a gesture pattern, either to verify the stored pattern or to create
 * a new one by drawing it twice. The lock view reports each finished drawing through onFinish.
 * That method sends it to drawTwo when resetting or when no pattern is stored, and to drawOne
 * otherwise. Wrong verifications raise failedCount, and reaching six starts a one-minute TimeCount
 * and sets a persisted lock flag. Until the timer clears the count, isLocked reports the screen as
 * locked. A match or a completed setup opens the gesture reset route and finishes this screen.
 */
package com.mobile.fingerprintmodule.gesture.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.fingerprintmodule.arouter.FPMARouterInterface;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.fingerprintmodule.R;
import com.mobile.fingerprintmodule.common.TitleBarInfo;
import com.mobile.fingerprintmodule.utils.FPMActivityManager;
import com.mobile.fingerprintmodule.utils.FPMFingerPrintManage;
import com.mobile.fingerprintmodule.utils.FPMLocalInfoUtils;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.fingerprintmodule.wight.FPMLockView;
import com.mobile.fingerprintmodule.wight.dialog.FPMCustomButtomDialog;
import com.mobile.hydrology_common.util.DisplayUtil;
import com.dranonix.bclloglibrary.core.BCLLog;

@Route(path = FPMARouterInterface.FPM_GESTURE_SETTING)
public class FPMGestureSettingActivity extends FragmentActivity implements FPMLockView.CallBack {

    /**
     * Delay in milliseconds between a finished drawing and the reset of the lock view.
     */
    private static final long END = 200;

    /**
     * Message code sent to the reset handler; its value is not read.
     */
    private static final int START = 0;

    private TextView mTxtOtherVerify, mTvSettingGesturePasswordTip;

    /**
     * Number of wrong verifications that triggers the one-minute lockout, and the threshold
     * isLocked compares failedCount against.
     */
    private static final int ERROR_DEFAULT_CONTENT = 6;
    /**
     * First pattern drawn during setup, held in memory only until the second drawing is compared
     * to it; null means the first drawing has not been made in this activity instance.
     */
    private String tempPass = null;
    /**
     * Wrong verifications in this activity; only TimeCount.onFinish sets it back to 0.
     */
    private int failedCount = 0;
    private TimeCount timeCount;
    private LinearLayout mRootView;
    private FPMCustomButtomDialog mDialog;
    private RelativeLayout titleBar;


    /**
     * Read once in initVariables; true means a pattern is stored, so drawings are verified rather
     * than created.
     */
    private boolean mIsSetGesturePassword;
    /**
     * From the "Reset" intent extra; forces the two-drawing setup path even when a pattern is
     * stored.
     */
    private boolean mIsReset;
    /**
     * From the "Set" intent extra; only used to hide the other-verification link.
     */
    private boolean mIsLocal;
    private TextView mTvTbTitle;
    private RelativeLayout mBtnTbLeft;
    private FPMLockView mLockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initVariables fills the flags that initView and loadData read, and
        // setContentView must come before any findViewById.
        super.onCreate(savedInstanceState);
        initPresenter();
        initVariables();
        setContentView(getLayout());
        initView();
        loadData();
        addListener();
    }

    private void initPresenter() {
    }

    private void initVariables() {
        // Registered so that FPMActivityManager.removeALLActivity can finish this screen with the
        // others.
        FPMActivityManager.getInstance().addActivity(this);
        mIsSetGesturePassword = FPMLocalInfoUtils.isSetGesturePassword(this);
        mIsReset = getIntent().getBooleanExtra("Reset", false);
        mIsLocal = getIntent().getBooleanExtra("Set", false);
    }

    private int getLayout() {
        return R.layout.activity_mmgesture_setting;
    }

    private void initView() {
        StatusBarUtil.setStatusBarColor(this, 0);
        StatusBarUtil.StatusBarLightMode(this);
        mRootView = findViewById(R.id.rootView);

        mTvTbTitle = findViewById(R.id.tv_tb_title);
        mBtnTbLeft = findViewById(R.id.btn_tb_left);
        mLockView = findViewById(R.id.lock_view);

        titleBar = findViewById(R.id.title_bar);
        mTvSettingGesturePasswordTip = findViewById(R.id.tv_setting_gesturepassword_tip);
        mTxtOtherVerify = findViewById(R.id.txt_other_verify);
        // The link to another login is only offered when a pattern is stored; loadData may hide it
        // again.
        mTxtOtherVerify.setVisibility(mIsSetGesturePassword ? View.VISIBLE : View.GONE);

        // The cast requires the title bar's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();


        TitleBarInfo titleBarInfo = FPMFingerPrintManage.getInstance().getTitleBarBg();
        // With a title bar config, the top padding is the configured dp converted to px, or the
        // status bar height when that is 0. The height is the configured dp, or 50dp plus that
        // padding. For example, at density 2 with a 48px status bar this gives 100 + 48 = 148px.
        // Without a config, a top margin pushes the bar below the status bar instead.
        if (titleBarInfo != null) {
            int statusBarH;
            if (titleBarInfo.getPaddingTop() != 0) {
                statusBarH = DisplayUtil.dip2px(this, titleBarInfo.getPaddingTop());
            } else {
                statusBarH = BarUtils.getStatusBarHeight();
            }
            titleBar.setPadding(0, statusBarH, 0, 0);
            if (titleBarInfo.getTitleBarHeight() != 0) {
                layoutParams.height = DisplayUtil.dip2px(this, titleBarInfo.getTitleBarHeight());
            } else {
                layoutParams.height = DisplayUtil.dip2px(this, 50.0F) + statusBarH;
            }
        } else {
            layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        }
        titleBar.setLayoutParams(layoutParams);
    }

    private void loadData() {
        // The lock flag is persisted, so leaving and reopening during a lockout lands here and
        // starts a full new minute.
        boolean isGestureLock = FPMLocalInfoUtils.isGestureLock(this);
        mTvTbTitle.setVisibility(View.GONE);
        if (isGestureLock) {
            // Putting failedCount at the threshold makes isLocked return true until the timer
            // finishes.
            failedCount = ERROR_DEFAULT_CONTENT;
            // 60 s in total with 1 s ticks; super.onFinish clears failedCount, then the persisted
            // flag and the tip are restored on the main thread.
            timeCount = new TimeCount(60000L, 1000L) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    ThreadUtils.runOnUiThread(() -> {
                        FPMLocalInfoUtils.setGestureLock(FPMGestureSettingActivity.this, false);
                        mTvSettingGesturePasswordTip.setTextColor(getResources().getColor(R.color.colorTextTitle));
                        mTvSettingGesturePasswordTip.setText(StringUtils.getString(R.string.fpm_setting_gesture_password_texttip));
                    });
                }
            };
            timeCount.start();
            FPMLocalInfoUtils.setGestureLock(this, true);
            mTvSettingGesturePasswordTip.setTextColor(getResources().getColor(R.color.setting_gesture_rederror));
            mTvSettingGesturePasswordTip.setText(StringUtils.getString(R.string.fpm_gesture_vertify_locked));
        } else {
            // Asks for a new pattern when resetting or when none is stored; otherwise asks for the
            // existing one.
            mTvSettingGesturePasswordTip.setText((mIsReset || !mIsSetGesturePassword) ? getString(R.string.fpm_setting_set_unlock_pattern) : getString(R.string.fpm_setting_gesture_password_texttip));
        }

        // Reset and "Set" launches hide the link whatever the stored state.
        if (mIsReset || mIsLocal) {
            mTxtOtherVerify.setVisibility(View.GONE);
        }
    }

    private void addListener() {
        mBtnTbLeft.setOnClickListener(v -> finish());
        // The lock view reaches onFinish and isLocked through this callback.
        mLockView.setCallBack(this);
        mTxtOtherVerify.setOnClickListener(v -> {
            // Offers another login; the persisted lock stays as it is.
            mDialog = new FPMCustomButtomDialog(FPMGestureSettingActivity.this, R.layout.dialog_select_ohter_login);
            mDialog.showBottom(mRootView);
            setDialogOnClick();
        });
    }

    /**
     * Wires the bottom dialog's buttons; a missing view logs and returns, leaving the buttons
     * after it unwired.
     */
    private void setDialogOnClick() {
        if (null == mDialog) {
            BCLLog.e("mDialog == null");
            return;
        }
        View accountView = mDialog.findViewById(R.id.rl_useraccount);
        if (null == accountView) {
            BCLLog.e("accountView == null");
            return;
        }
        // The account option closes the dialog, hands over to password login through
        // FPMFingerPrintManage, and closes this screen.
        accountView.setOnClickListener(v -> {
            mDialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt("from", 5);
            FPMFingerPrintManage.getInstance().gotoPwdLogin();
            finish();
        });
        View cancelView = mDialog.findViewById(R.id.txt_dialog_cancel);
        if (null == cancelView) {
            BCLLog.e("cancelView == null");
            return;
        }
        cancelView.setOnClickListener(v -> {

        });


    }

    @Override
    public void onFinish(String password) {//所有逻辑处理
        // A drawing shorter than three characters is rejected without touching tempPass or
        // failedCount.
        if (password.length() < 3) {
            mLockView.setError();
            ToastUtils.showShort(StringUtils.getString(R.string.fpm_setting_gesture_password_toasttip));
        } else {
            // Reset or no stored pattern leads to the two-drawing setup; otherwise the drawing is
            // checked against the stored one.
            if (mIsReset) {
                drawTwo(password);
            } else {
                if (!mIsSetGesturePassword) {
                    drawTwo(password);
                } else {
                    drawOne(password);
                }
            }
        }
        //延时重置手势视图
        Handler handler = new Handler(msg -> {
            mLockView.resetView();
            return false;
        });
        // Runs after every drawing, rejected or not; the handler is bound to the current thread's
        // looper and clears the lock view 200 ms later.
        handler.sendEmptyMessageDelayed(START, END);

    }

    /**
     * 第二次绘制密码
     *
     * @param password
     */
    private void drawTwo(String password) {//第二步 提取密码进行比对
        if (TextUtils.isEmpty(password)) {
            BCLLog.e("TextUtils.isEmpty(password)");
            return;
        }
        // The first call caches the pattern; each later call compares against that same cached
        // pattern.
        if (tempPass != null) {
            if (tempPass.equals(password)) {
                // Only a matching second drawing is persisted.
                FPMLocalInfoUtils.saveGesturePassword(this, password);

                ARouter.getInstance().build("/fingerprintmodule/FPMGestureResetActivity").navigation();
                ToastUtils.showShort(StringUtils.getString(R.string.fpm_setting_gesture_password_toastsuccess));
                finish();
            } else {
                // On a mismatch tempPass is kept, so the next drawing is again compared with the
                // first pattern rather than starting setup over.
                mLockView.setError();
                mTvSettingGesturePasswordTip.setTextSize(20);
                mTvSettingGesturePasswordTip.setTextColor(getResources().getColor(R.color.gesture_password_error));
                mTvSettingGesturePasswordTip.setText(StringUtils.getString(R.string.fpm_setting_gesture_password_toastfailure));
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake_left);
                mTvSettingGesturePasswordTip.startAnimation(animation);
            }
        } else {//第一步设定提取密码--缓存
            // Cached for the confirmation drawing; nothing is persisted yet.
            tempPass = password;
            mTvSettingGesturePasswordTip.setText(StringUtils.getString(R.string.fpm_setting_gesture_password_confrim));
        }
    }

    /**
     * 校验已设置的手势密码
     *
     * @param password
     */
    private void drawOne(String password) {

        if (TextUtils.isEmpty(password)) {
            BCLLog.e("TextUtils.isEmpty(password)");
            return;
        }
        // Compared by exact string equality; null means no pattern is stored, which only shows a
        // toast and counts no failure.
        String tmpPass = FPMLocalInfoUtils.getGesturePassword(this);
        if (tmpPass != null) {
            if (tmpPass.equals(password)) {
                // A correct pattern clears any persisted lock before leaving.
                FPMLocalInfoUtils.setGestureLock(this, false);
                ARouter.getInstance().build("/fingerprintmodule/FPMGestureResetActivity").navigation();
                finish();
            } else {
                mLockView.setError();
                failedCount++;
                // Uses == so the timer starts only on the failure that reaches six; for example,
                // the sixth wrong drawing starts it, and a seventh would not restart it.
                if (failedCount == ERROR_DEFAULT_CONTENT) {
                    timeCount = new TimeCount(60000L, 1000L) {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            ThreadUtils.runOnUiThread(() -> {
                                FPMLocalInfoUtils.setGestureLock(FPMGestureSettingActivity.this, false);
                                mTvSettingGesturePasswordTip.setTextColor(getResources().getColor(R.color.colorTextTitle));
                                mTvSettingGesturePasswordTip.setText(StringUtils.getString(R.string.fpm_setting_gesture_password_texttip));
                            });
                        }
                    };
                    timeCount.start();
                    FPMLocalInfoUtils.setGestureLock(this, true);
                }
                // The error tip is shown on every wrong drawing, including the one that starts the
                // lockout.
                mTvSettingGesturePasswordTip.setTextColor(getResources().getColor(R.color.setting_gesture_rederror));
                mTvSettingGesturePasswordTip.setText(StringUtils.getString(R.string.fpm_setting_gesture_password_erropasswordtip));
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake_left);
                mTvSettingGesturePasswordTip.startAnimation(animation);
            }
        } else {
            ToastUtils.showShort(StringUtils.getString(R.string.fpm_setting_gesture_password_ussetpassword));
        }
    }

    /**
     * 是否启用锁定保护
     * failedCount>=ERROR_DEFAULT_CONTENT ,则启用保护
     *
     * @return
     */
    @Override
    public boolean isLocked() {
        // Besides returning the state, each locked query refreshes the tip and shows a toast.
        if (failedCount >= ERROR_DEFAULT_CONTENT) {
            mTvSettingGesturePasswordTip.setTextColor(getResources().getColor(R.color.setting_gesture_rederror));
            mTvSettingGesturePasswordTip.setText(StringUtils.getString(R.string.fpm_gesture_vertify_locked));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from touching views after destroy; the persisted lock flag
        // then stays set, so loadData restarts the lockout on the next launch.
        if (null != timeCount) {
            timeCount.cancel();
            timeCount = null;
        }
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 定时器--用来记录错误次数后给予保护
     */
    private class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Base reset shared by the anonymous subclasses, which call super before restoring the
            // UI.
            failedCount = 0;
            this.cancel();
        }

        /**
         * Nothing is shown per tick.
         */
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
        }
    }
}
