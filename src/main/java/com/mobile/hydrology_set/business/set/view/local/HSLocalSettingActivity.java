/*
 * Local settings screen: it toggles alarm push, opens gesture password setup, toggles the
 * fingerprint password, opens platform switching and logs out after a confirmation dialog.
 * initViews loads the user, the SDK system config and the alarm service through the router, and
 * the alarm switch in onClick reads and writes all three. The fingerprint manager is given this
 * activity as its callback in bindListeners, and its success and close callbacks redraw the
 * fingerprint switch. onResume refreshes the gesture password label, so a password set on the
 * gesture screen shows up when the user comes back.
 */
package com.mobile.hydrology_set.business.set.view.local;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.common.vo.SystemConfig;
import com.mobile.fingerprintmodule.callback.FPMFingerPrintListener;
import com.mobile.fingerprintmodule.common.TitleBarInfo;
import com.mobile.fingerprintmodule.utils.FPMFingerPrintManage;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.manager.CMMsTreeManager;
import com.mobile.hydrology_common.util.AppUtils;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.business.set.contract.HSSetContract;
import com.mobile.hydrology_set.business.set.presenter.HSLocalSettingPresenter;
import com.mobile.router_manager.arouterservice.IAlarmService;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.baselibrary.baseutil.BCLDensityUtil;

public class HSLocalSettingActivity extends HCBaseActivity<HSLocalSettingPresenter> implements HSSetContract.HSSetView, View.OnClickListener, FPMFingerPrintListener.FPMFingerPrintCallback {

    private RelativeLayout rl_back;
    private TextView text_title;
    private RelativeLayout rl_pt_change;

    private TextView pt_txt_localsetting_exit_login;
    ImageButton alarmMessageEnableSwitch;
    /**
     * Mirrors the alarm switch image. initViews sets it from alarm_push, and each tap flips it
     * after the new state is saved.
     */
    private boolean alarmEnableFlag = false;
    /**
     * Read once in initViews. The alarm toggle changes alarm_push on this object and writes the
     * whole object back through setSystemConfig.
     */
    private SystemConfig mSystemConfig;

    /**
     * Looked up by router path in initViews and used by the alarm toggle.
     */
    IAlarmService iAlarmService;
    /**
     * Stored user loaded in initViews. Logout marks it as logged out and saves it again.
     */
    AKUser akUser;

    /**
     * Replaced by a new dialog each time showExitLoginDialog runs. The button listeners dismiss
     * whichever dialog is current.
     */
    private Dialog exitLoginDialog;
    private LinearLayout mLlGesturePwd;
    private RelativeLayout rlFingerprintPwd;
    private ImageView stFingerprintPwd;
    private TextView tvGesturePwd;


    @Override
    public void onClick(View v) {
        // One listener serves every clickable row and picks the action by view id.
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.pt_txt_localsetting_exit_login) {
            showExitLoginDialog(getResources().getString(R.string.setting_sure_to_exit_login));

        } else if (v.getId() == R.id.imgbtn_localsetting_message_alarm_enableswitch) {
            // The branch uses the old flag value. For example, with the flag false, the switch
            // shows turn_on, push is turned on, alarm_push becomes 1 and is saved, and only then
            // does the flag become true.
            if (alarmEnableFlag) {
                alarmMessageEnableSwitch.setBackgroundResource(R.drawable.turn_off);
                iAlarmService.turnOffPush();
                mSystemConfig.setAlarm_push(0);
            } else {
                alarmMessageEnableSwitch.setBackgroundResource(R.drawable.turn_on);
                iAlarmService.turnOnPush();
                mSystemConfig.setAlarm_push(1);
            }
            // Saved after either branch, so the SDK config always matches the switch image.
            TDDataSDK.getInstance().setSystemConfig(mSystemConfig);
            alarmEnableFlag = !alarmEnableFlag;
        } else if (v.getId() == R.id.rl_pt_change) {
            startActivity(new Intent(this, HSPlatformChangeActivity.class));
        } else if (v.getId() == R.id.ll_gesture_pwd) {
            setGesturePwd();
        } else if (v.getId() == R.id.rl_fingerprint_pwd) {
            setFingerPrintPwd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gesture setup happens on another screen, so the label is reloaded every time this screen
        // returns to the foreground.
        initGesturePwd();
    }

    /**
     * 设置指纹密码开关
     */
    private void setFingerPrintPwd() {
        // Asks the manager for the opposite of the stored state. The switch image is not changed
        // here; onFingerPrintCloseOk or onAuthenticationSucceeded redraws it once the manager
        // reports a result.
        boolean fingerPrintPwdSwitch = FPMFingerPrintManage.getInstance().isFingerPrintPwdSwitch(this);
        if (fingerPrintPwdSwitch) {
            FPMFingerPrintManage.getInstance().setFingerPrintClose(this);
        } else {
            FPMFingerPrintManage.getInstance().setFingerPrintOpen(this);
        }
    }

    /**
     * 设置手势密码
     */
    private void setGesturePwd() {
        // The title bar style must be handed to the manager before setGesturePwd so that the
        // gesture screen opens with it.
        TitleBarInfo titleBarInfo = new TitleBarInfo();
        titleBarInfo.setBackground(R.drawable.img_title_bg);
        titleBarInfo.setPaddingTop(25);
        titleBarInfo.setTitleBarHeight(75);
        titleBarInfo.setTitleSize(17);
        titleBarInfo.setStylesColor(1);
        FPMFingerPrintManage.getInstance().setTitleBarBg(titleBarInfo);
        FPMFingerPrintManage.getInstance().setGesturePwd();
    }

    /**
     * 初始化手势密码 开关状态
     */
    private void initGesturePwd() {
        boolean gesturePwdSwitch = FPMFingerPrintManage.getInstance().isGesturePwdSwitch(this);
        // Shows "already set" when the manager reports a gesture password, otherwise "not set".
        tvGesturePwd.setText(getString(gesturePwdSwitch ? R.string.setting_already_set : R.string.setting_not_set));
    }

    @Override
    protected HSLocalSettingPresenter createPresenter(Bundle savedInstanceState) {
        return new HSLocalSettingPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_localsetting;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        rl_back = findViewById(R.id.rl_back);
        rl_pt_change = findViewById(R.id.rl_pt_change);
        text_title = findViewById(R.id.text_title);
        this.pt_txt_localsetting_exit_login = findViewById(R.id.pt_txt_localsetting_exit_login);
        this.alarmMessageEnableSwitch = findViewById(R.id.imgbtn_localsetting_message_alarm_enableswitch);
        mLlGesturePwd = findViewById(R.id.ll_gesture_pwd);
        rlFingerprintPwd = findViewById(R.id.rl_fingerprint_pwd);
        stFingerprintPwd = findViewById(R.id.st_fingerprint_pwd);
        tvGesturePwd = findViewById(R.id.tv_gesture_pwd);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rl_back.setOnClickListener(this);
        rl_pt_change.setOnClickListener(this);
        pt_txt_localsetting_exit_login.setOnClickListener(this);
        alarmMessageEnableSwitch.setOnClickListener(this);
        mLlGesturePwd.setOnClickListener(this);
        rlFingerprintPwd.setOnClickListener(this);
        // Registers this activity for fingerprint results. Without it, the fingerprint switch
        // would never redraw after a change.
        FPMFingerPrintManage.getInstance().setFingerPrintCallback(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mPresenter.setStatusBar(this);
        text_title.setText(R.string.local_setting_title);
        akUser = AKUserUtils.getUserInfo(this);
        mSystemConfig = TDDataSDK.getInstance().getSystemConfig();
        iAlarmService = (IAlarmService) ARouter.getInstance().build("/hydrology_alarm/AlarmServiceImpl").navigation(this);
        // Only an alarm_push of 1 counts as on; any other value shows the off image.
        alarmEnableFlag = (mSystemConfig.getAlarm_push() == 1);
        if (alarmEnableFlag) {
            alarmMessageEnableSwitch.setBackgroundResource(R.drawable.turn_on);
        } else {
            alarmMessageEnableSwitch.setBackgroundResource(R.drawable.turn_off);
        }
        initFingerPrintSwitch();
    }

    private void initFingerPrintSwitch() {
        boolean fingerPrintPwdSwitch = FPMFingerPrintManage.getInstance().isFingerPrintPwdSwitch(this);
        if (fingerPrintPwdSwitch) {
            stFingerprintPwd.setBackgroundResource(R.drawable.turn_on);
        } else {
            stFingerprintPwd.setBackgroundResource(R.drawable.turn_off);
        }
    }

    /**
     * 退出登录dialog
     */
    private void showExitLoginDialog(String title) {
        // A touch outside does not close the dialog, so only the confirm and cancel buttons
        // dismiss it.
        exitLoginDialog = new Dialog(this, R.style.dialog);
        exitLoginDialog.setContentView(R.layout.dlg_exit_login);
        exitLoginDialog.setCanceledOnTouchOutside(false);
        TextView titleTxt = exitLoginDialog.findViewById(R.id.txt_title);
        titleTxt.setText(title);

        // The title width is fixed at 230dp, converted to pixels, and applied only when the title
        // view already has layout params.
        int mDialogWidth = BCLDensityUtil.dip2px(getApplicationContext(), 230f);
        ViewGroup.LayoutParams params = titleTxt.getLayoutParams();
        if (null != params) {
            params.width = mDialogWidth;
            titleTxt.setLayoutParams(params);
        }

        exitLoginDialog.findViewById(R.id.dlg_sure).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Runs the logout before dismissing the dialog.
                onClickExitLogin();
                exitLoginDialog.dismiss();
            }
        });

        exitLoginDialog.findViewById(R.id.dlg_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitLoginDialog.dismiss();
            }
        });

        exitLoginDialog.show();
    }

    /**
     * 退出登录
     */
    public void onClickExitLogin() {
        // Logout steps: stop push, clear notifications, mark the stored user as logged out
        // (skipped when none was loaded), destroy the tree data, open the login screen, then
        // finish all open activities.
        IAlarmService iAlarmService = (IAlarmService) ARouter.getInstance().build("/hydrology_alarm/AlarmServiceImpl").navigation();
        iAlarmService.turnOffPush();
        AppUtils.clearNotifications();
        if (akUser != null) {
            akUser.setLogOut(true);
            AKUserUtils.saveUserInfo(this, akUser);
        }
        CMMsTreeManager.getInstance().destroyMsTree();
        ARouter.getInstance().build("/hydrology_login/HLLoginActivity").navigation(this);
        ActivityUtils.finishAllActivities();
    }

    @Override
    public void onFingerPrintCloseOk() {
        // Redraws the switch from the stored state now that closing is done.
        initFingerPrintSwitch();
    }

    /**
     * A failed attempt changes nothing here; only onAuthenticationError reports a problem to the
     * user.
     */
    @Override
    public void onAuthenticationFailed() {

    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Shows the error text provided by the fingerprint manager as a short toast.
        ToastUtils.showShort(errString);
    }

    @Override
    public void onAuthenticationHelpFingerprintUp() {

    }

    @Override
    public void onAuthenticationSucceeded(Activity activity) {
        // A successful authentication means the fingerprint password was turned on, so the user is
        // told and the switch is redrawn.
        ToastUtils.showShort(StringUtils.getString(com.mobile.fingerprintmodule.R.string.fpm_verify_has_open));
        initFingerPrintSwitch();
    }

    @Override
    public void onGestureLoginSuccess(Activity activity) {
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void gotoPwdLogin() {

    }


}
