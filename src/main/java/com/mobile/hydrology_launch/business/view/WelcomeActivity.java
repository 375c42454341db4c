/*
 * Launch screen that decides where a starting user goes. bindViews styles the status bar. Once the
 * terms have been accepted it waits 1.5 s before checking permissions; otherwise it shows the
 * terms dialog, whose accept button starts the same delay and whose cancel button exits the app.
 * After permissions, doLoginCheck either routes to the login screen or asks WelcomePresenter to
 * log in with saved data, and the presenter's callbacks open the main or the login screen,
 * finishing this activity either way.
 */
package com.mobile.hydrology_launch.business.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.hydrology_launch.R;
import com.mobile.hydrology_launch.business.contract.WelcomeContract;
import com.mobile.hydrology_launch.business.presenter.WelcomePresenter;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.ScreenUtils;
import com.dranonix.pgalbums.util.PermissionUtil;
import com.dranonix.pgauthkit.bean.AKUserInfo;
import com.dranonix.pgauthkit.bean.LoginInfo;
import com.dranonix.pgauthkit.util.AKUserInfoUtils;
import com.dranonix.pgauthkit.util.LoginUtils;
import com.dranonix.pgauthkit.web_manager.AKWebMacro;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends MvpBaseActivity<WelcomePresenter> implements WelcomeContract.WelcomeView {


    private ImageView imgWelcome;
    private LinearLayout welcomeViewRL;

    /**
     * Created together in bindViews or on accepting the dialog, and cancelled and cleared in
     * onDestroy; the timer fires the task once, and the task messages the handler.
     */
    private MyHandler myHandler;
    private MyTimerTask task;
    private Timer timer;

    /**
     * Message code sent by MyTimerTask and matched in MyHandler; any other code is ignored.
     */
    private int WHAT = 1;
    private String alarmId, alarmType;
    private SharedPreferences sharedPreferences;




    @Override
    protected WelcomePresenter createPresenter(Bundle savedInstanceState) {
        return new WelcomePresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {

        return R.layout.launch_activity_welcome;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        welcomeViewRL = findViewById(R.id.rl_pt_welcomeview);
        imgWelcome = findViewById(R.id.img_pt_welcome);
        // Extras from the launching intent; getStringExtra gives null when the launcher didn't set
        // them.
        alarmId = getIntent().getStringExtra("alarmId");
        alarmType = getIntent().getStringExtra("alarmType");
        mPresenter.setStatusBar(this);
        setBackgroundImg();
        // The terms choice saved by the dialog buttons through saveAuth decides between the
        // delayed start and showing the dialog.
        if (AKUserInfoUtils.isAuth(this)) {
            // A Handler created here on the main thread handles its messages on the main looper,
            // where views may be touched.
            myHandler = new MyHandler();
            timer = new Timer();
            task = new MyTimerTask();
            timer.schedule(task, 1500);
        } else {
            showDialog();
        }

    }

    /**
     * Puts the start image behind the welcome view and makes its container fill and centre in its
     * parent.
     */
    private void setBackgroundImg() {
        imgWelcome.setBackgroundResource(R.mipmap.start_img);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        welcomeViewRL.setLayoutParams(rlParams);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {

    }

    /**
     * Runs on the Timer's own background thread, so it only posts WHAT to the main-thread handler;
     * the local copy keeps the null check and the send on the same object even if onDestroy clears
     * the field in between.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            MyHandler handler = myHandler;
            if (handler != null) {
                handler.sendEmptyMessage(WHAT);
            }
        }
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Back on the main thread, the 1.5 s delay ends here and the permission check begins.
            if (msg.what == WHAT) {
                checkPermissions();
            }
        }
    }


    /**
     * Removing queued messages stops a pending WHAT from reaching checkPermissions after
     * destruction, and cancelling the timer ends its background thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler != null) {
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
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void LoginSuccess() {
        jump2MainPreviewController();
    }

    @Override
    public void LoginMessage(String msg) {
        // A message equal to API_COMMON_INF_OK is ignored; any other text is shown as a toast
        // before moving to the login screen.
        if (!msg.equals(AKWebMacro.API_COMMON_INF_OK)) {
            ToastUtils.showShort(msg);
            jumpLoginActivity();
        }
    }

    @Override
    public void LoginFaild(int state) {
        jumpLoginActivity();
    }

    /**
     * Opens the main screen by its ARouter path and finishes, so backing out of it doesn't land on
     * this launch screen again.
     */
    private void jump2MainPreviewController() {
        ARouter.getInstance().build("/hydrology_main/HMMainActivity").navigation(this);
        finish();
    }

    /**
     * Same route-then-finish pattern for the login screen; the presenter also calls it directly
     * when no saved logins exist.
     */
    @Override
    public void jumpLoginActivity() {
        ARouter.getInstance().build("/hydrology_login/HLLoginActivity").navigation(this);
        finish();
    }

    /**
     * Permissions checked before login; checkPermissions overwrites this array with checkFirst's
     * result, so any later check uses only that remainder.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private void checkPermissions() {
        permissions = PermissionUtil.checkFirst(this, permissions);
        // An empty result leaves nothing to request, so the login check runs at once; otherwise
        // the answer arrives in onRequestPermissionsResult.
        if (permissions.length == 0) {
            doLoginCheck();
        } else {
            PermissionUtil.request(this, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.Result result = PermissionUtil.dealResult(this, permissions, grantResults);
        // Only notAskAgain stops the launch with a toast and finish; both other branches call
        // doLoginCheck, so login proceeds even when some permissions were refused.
        if (result.notAskAgain) {
            ToastUtils.showShort("请放行必要的权限");
            finish();
        } else if (result.permissions.length == 0) {
            doLoginCheck();
        } else {
            doLoginCheck();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True when the private preferences file pattern holds a non-empty value under key pattern; a
     * missing key falls back to an empty string and gives false.
     */
    private boolean getGesturePassword() {
        sharedPreferences = this.getSharedPreferences("pattern", Context.MODE_PRIVATE);
        String pateern = sharedPreferences.getString("pattern", "");
        if (TextUtils.isEmpty(pateern)) {
            return false;
        } else {
            return true;
        }
    }

    private void doLoginCheck() {
        // This screen has no gesture check of its own, so a stored gesture pattern sends the user
        // to the login screen instead of logging in automatically.
        if (getGesturePassword()) {
            jumpLoginActivity();
            return;
        }
        // Each guard below sends the user to the login screen: no saved user, a user marked logged
        // out, or no stored login entries. ptLogin checks the entries again.
        AKUserInfo userObj = AKUserInfoUtils.getUserInfo(this);
        if (userObj == null || userObj.isLogOut()) {
            jumpLoginActivity();
            return;
        }
        List<LoginInfo> ptLoginInfos = LoginUtils.getAllPTLoginInfos(this);
        if (ptLoginInfos == null || ptLoginInfos.size() == 0) {
            jumpLoginActivity();
            return;
        }

        mPresenter.ptLogin(userObj, WelcomeActivity.this);
    }

    private void showDialog() {
        View inflate = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.activity_dialog_dlg_protocol, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(WelcomeActivity.this).create();
        // show() comes before setContentView because showing an AlertDialog installs its own
        // layout, which would replace any content set earlier.
        alertDialog.show();
        // Clearing this flag lets views in the custom content take input-method focus.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dlg_bg);
        alertDialog.getWindow().setContentView(inflate);
        // Example: on a 1080x1920 screen the dialog is 1080*4/5 = 864 px wide, and 1920/1.7 ≈
        // 1129.4, cut to 1129 px, high.
        int dialogWidth = (ScreenUtils.getScreenWidth(this) * 4 / 5);//设置宽度
        int dialogHeight = new Double((double) ScreenUtils.getScreenHeight(this) / 1.7).intValue();//设置高度
        alertDialog.getWindow().setLayout(dialogWidth, dialogHeight);

        final TextView contentView = inflate.findViewById(R.id.dlg_txt_content);
        TextView sureView = inflate.findViewById(R.id.dlg_text_sure);
        TextView cancelView = inflate.findViewById(R.id.dlg_text_cancel);
        // Terms text built from nine string resources, with blank lines before the last two; parts
        // two, four and six become links below.
        final String string = getResources().getString(R.string.tips_content_one) +
                getResources().getString(R.string.tips_content_two) +
                getResources().getString(R.string.tips_content_three) +
                getResources().getString(R.string.tips_content_four) +
                getResources().getString(R.string.tips_content_five) +
                getResources().getString(R.string.tips_content_six) +
                getResources().getString(R.string.tips_content_seven) +
                "\n\n" + getResources().getString(R.string.tips_content_eight) +
                "\n\n" + getResources().getString(R.string.tips_content_nine);
        String spanString1 = getResources().getString(R.string.tips_content_two);
        String spanString2 = getResources().getString(R.string.tips_content_four);
        String spanString3 = getResources().getString(R.string.tips_content_six);
        // indexOf finds the first match, so each span assumes its part doesn't already occur
        // earlier in the text; each end index is the start plus the part's length.
        int indexOfSpan1 = string.indexOf(spanString1);
        int indexOfSpan2 = string.indexOf(spanString2);
        int indexOfSpan3 = string.indexOf(spanString3);
        final int indexEndSpan1 = spanString1.length() + indexOfSpan1;
        final int indexEndSpan2 = spanString2.length() + indexOfSpan2;
        final int indexEndSpan3 = spanString3.length() + indexOfSpan3;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
        // The first link opens the HTML page with tag 0; the second and third both pass tag 1.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                ARouter.getInstance().build("/hydrology_set/HSLoadHtmlActivity").withInt("tag", 0).navigation();
            }
        }, indexOfSpan1, indexEndSpan1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                ARouter.getInstance().build("/hydrology_set/HSLoadHtmlActivity").withInt("tag", 1).navigation();
            }
        }, indexOfSpan2, indexEndSpan2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                ARouter.getInstance().build("/hydrology_set/HSLoadHtmlActivity").withInt("tag", 1).navigation();
            }
        }, indexOfSpan3, indexEndSpan3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color = getResources().getColor(R.color.time_selector);
        spannableString.setSpan(new ForegroundColorSpan(color), indexOfSpan1, indexEndSpan1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        int color2 = getResources().getColor(R.color.time_selector);
        spannableString.setSpan(new ForegroundColorSpan(color2), indexOfSpan2, indexEndSpan2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        int color3 = getResources().getColor(R.color.time_selector);
        spannableString.setSpan(new ForegroundColorSpan(color3), indexOfSpan3, indexEndSpan3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView doesn't route taps to the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannableString);

        //确定
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting stores the choice and starts the same 1.5 s timer path as bindViews;
                // the new objects replace the fields, so onDestroy still cancels them.
                AKUserInfoUtils.saveAuth(WelcomeActivity.this, true);
                alertDialog.dismiss();
                myHandler = new MyHandler();
                timer = new Timer();
                task = new MyTimerTask();
                timer.schedule(task, 1500);
            }
        });
        //取消
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusing stores false and exits the whole app, not just this activity.
                AKUserInfoUtils.saveAuth(WelcomeActivity.this, false);
                alertDialog.dismiss();
                AppUtils.exitApp();
            }
        });

        //返回键屏蔽
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent arg2) {
                // Back events with repeat count 0 are consumed, so a plain back press doesn't
                // cancel the dialog; other keys and repeats return false and get default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && arg2.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // With outside touches also ignored, the dialog's two buttons are what close it.
        alertDialog.setCanceledOnTouchOutside(false);
    }
}
