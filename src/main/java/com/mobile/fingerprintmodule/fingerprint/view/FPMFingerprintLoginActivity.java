/*
 * Fingerprint login screen. onCreate sets the layout, prepares the views, reads whether the screen
 * was opened from a back-unlock flow, and attaches the click handlers. Each onResume asks
 * FPMFingerPrintManage to start fingerprint checking. "Other verify" opens a dialog that leads to
 * gesture login or password login. Back presses may need a second press within two seconds before
 * the app exits. Of the callback methods, only the error callback does anything, by showing a
 * toast.
 */
package com.mobile.fingerprintmodule.fingerprint.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.fingerprintmodule.R;
import com.mobile.fingerprintmodule.arouter.FPMARouterInterface;
import com.mobile.fingerprintmodule.callback.FPMFingerPrintListener;
import com.mobile.fingerprintmodule.utils.FPMActivityManager;
import com.mobile.fingerprintmodule.utils.FPMFingerPrintManage;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.fingerprintmodule.wight.dialog.FPMLoginModelSelectDialog;
import com.dranonix.bclloglibrary.core.BCLLog;

@Route(path = FPMARouterInterface.FPM_FINGERPRINT_LOGIN)
public class FPMFingerprintLoginActivity extends FragmentActivity implements
        View.OnClickListener,
        FPMFingerPrintListener.FPMFingerPrintCallback {

    private RelativeLayout mRlLayout;

    private ImageView imgFingerPrintCheck;

    private TextView otherCheckTxt;

    private FrameLayout frLoading;

    private LinearLayout titleBar;

    /**
     * Request code for the gesture screen when it is started for a result. onActivityResult
     * matches on this value.
     */
    private static final int FROM_BACK_VERTIFY = 2;

    /**
     * Set from the "isFromBack" extra and forwarded to the gesture screen. It decides whether that
     * screen is opened for a result or this screen simply finishes.
     */
    private boolean isFromUnlockBridge = false;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * warning toast.
     */
    private long lastCall_ACTION_BACT_Time = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before addListener, because the listeners are attached to views that
        // initView looks up.
        setContentView(getLayout());
        initView();
        loadData();
        addListener();

    }

    public int getLayout() {
        return R.layout.activity_lmfingerprint;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_other_verify) {
            gotoOhterVeify();
        } else if (id == R.id.img_fingerprint_check) {
            checkFingerPrint();
        }
    }


    private void initView() {

        StatusBarUtil.setStatusBarColor(FPMFingerprintLoginActivity.this, 0);
        StatusBarUtil.StatusBarLightMode(FPMFingerprintLoginActivity.this);


        // Registers this screen with FPMActivityManager. onDestroy only calls super, so this class
        // never unregisters it.
        FPMActivityManager.getInstance().addActivity(FPMFingerprintLoginActivity.this);

        mRlLayout = findViewById(R.id.rl_layout);
        imgFingerPrintCheck = findViewById(R.id.img_fingerprint_check);
        otherCheckTxt = findViewById(R.id.txt_other_verify);
        frLoading = findViewById(R.id.fr_loading);
        titleBar = findViewById(R.id.title_bar);

        //标题栏高度计算
        int headerTotlHeight = BarUtils.getStatusBarHeight();
        // The cast requires the title bar's parent to be a RelativeLayout, or it throws
        // ClassCastException. With a status bar height of 72 px, the title bar starts 72 px down,
        // just below it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.topMargin = headerTotlHeight;
        titleBar.setLayoutParams(layoutParams);
    }


    private void addListener() {
        imgFingerPrintCheck.setOnClickListener(this);
        otherCheckTxt.setOnClickListener(this);
    }


    private void loadData() {

        Intent intent = getIntent();
        // Defaults to false when the extra is absent, giving the plain navigate-then-finish path.
        isFromUnlockBridge = intent.getBooleanExtra("isFromBack", false);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs after onCreate and again each time this screen returns to the front, for
        // example after the dialog or the gesture screen. The fingerprint request therefore starts
        // again each time.
        checkFingerPrint();

    }


    private void checkFingerPrint() {

        // Passes this activity, which also implements FPMFingerPrintCallback, so the manager has
        // one object that is both the context and the listener.
        FPMFingerPrintManage.getInstance().setFingerPrintOpen(FPMFingerprintLoginActivity.this);
    }


    /**
     * 其他方式
     */
    private void gotoOhterVeify() {
        // The dialog reports the chosen method code back through gotoOther.
        new FPMLoginModelSelectDialog(FPMFingerprintLoginActivity.this, 1, this::gotoOther).showBottom(mRlLayout);
    }

    private void gotoOther(int code) {

        // Code 2 opens gesture login and code 3 hands off to password login. Any other code does
        // nothing.
        if (code == 2) {
            Postcard postcard = ARouter.getInstance().build(FPMARouterInterface.FPM_GESTURE_LOGIN)
                    .withBoolean("isFromBack", isFromUnlockBridge);
            // In the back-unlock case this screen stays open until the gesture screen reports
            // success. Otherwise it finishes right after navigating.
            if (isFromUnlockBridge){ //来自彩虹桥退出，验证成功后再关闭当前界面
                postcard.navigation(this, FROM_BACK_VERTIFY);
            }else {
                postcard.navigation(this);
                finish();
            }
        } else if (code == 3) {
            //密码登录
            FPMFingerPrintManage.getInstance().gotoPwdLogin();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK for the gesture request closes this screen. A cancelled gesture login
        // leaves fingerprint login showing.
        if (requestCode == FROM_BACK_VERTIFY && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }


    /**
     * 退出App
     */
    private void ExitApp() {
        // The manager is notified before this screen finishes.
        FPMFingerPrintManage.getInstance().onExitApp();
        finish();
    }


    /**
     * 显示加载
     */
    public void showLoading(View view) {

        // A null view is logged and ignored, and the overlay stays hidden.
        if (view == null) {
            BCLLog.e("view == null");
            return;
        }

        frLoading.setVisibility(View.VISIBLE);
        // A view can have only one parent, so it is detached first. Otherwise addView would throw
        // IllegalStateException.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        frLoading.removeAllViews();
        frLoading.addView(view);
    }

    /**
     * 取消加载
     */
    public void hintLoading(View view) {
        // Hides the overlay and removes every child, whatever view is passed in.
        frLoading.setVisibility(View.GONE);
        frLoading.removeAllViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // With interception on, presses at 10000 ms and then 11500 ms differ by 1500 ms, within
        // 2000, so the app exits. A second press at 12500 ms differs by 2500 ms, so the toast
        // shows again and the time is reset. With interception off, each back press exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (FPMFingerPrintManage.getInstance().isInterceptBackAction()) {
                if (System.currentTimeMillis() - lastCall_ACTION_BACT_Time <= 2000) {
                    ExitApp();
                    return false;
                } else {
                    ToastUtils.showShort(StringUtils.getString(R.string.fpm_mainframe_whethertoquit));
                    lastCall_ACTION_BACT_Time = System.currentTimeMillis();
                }
            } else {
                ExitApp();
            }
        }
        // Returning true consumes the key, so the default back handling does not also finish the
        // screen. Only the double-press exit path returns false.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onAuthenticationSucceeded(Activity activity) {

    }

    @Override
    public void onGestureLoginSuccess(Activity activity) {

    }

    @Override
    public void onAuthenticationFailed() {

    }

    @Override
    public void onAuthenticationHelpFingerprintUp() {

    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // TextUtils.isEmpty is true for both null and empty text, so a missing message shows no
        // toast.
        if (!TextUtils.isEmpty(errString)) {

            ToastUtils.showShort(errString);
        }
    }

    @Override
    public void onFingerPrintCloseOk() {

    }

    @Override
    public void gotoPwdLogin() {

    }
}
