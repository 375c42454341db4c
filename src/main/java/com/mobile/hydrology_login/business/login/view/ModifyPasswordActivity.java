/*
 * Screen for changing a password, opened through ARouter with a token, a user name, a type flag
 * and a user object taken from the Intent. initViews looks up the views, hands token and userName
 * to the presenter and asks it for the password rule, and bindListeners then sends clicks and text
 * edits back to this class. Submitting runs local checks first and passes the old and new password
 * to the presenter only if all of them pass. The contract methods near the end are how the
 * presenter shows progress, toasts, the rule tip and success.
 */
package com.mobile.hydrology_login.business.login.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_login.R;
import com.mobile.hydrology_login.business.login.contract.ModifyPasswordContract;
import com.mobile.hydrology_login.business.login.presenter.ModifyPasswordPresenter;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

/**
 * 修改密码界面
 */
@Route(path = "/hydrology_login/ModifyPasswordActivity")
public class ModifyPasswordActivity extends HCBaseActivity implements ModifyPasswordContract.View
        , View.OnClickListener, TextWatcher {
    /**
     * Filled from the Intent by ARouter.getInstance().inject(this) in createPresenter; initViews
     * passes it to the presenter.
     */
    @Autowired
    public String token; // token

    @Autowired
    public String userName; // 用户名

    /**
     * A value of 2 turns the cancel button into a skip button that opens the main screen with
     * ptUser instead of closing this screen.
     */
    @Autowired
    public int type = -1; // 跳转标识

    /**
     * Used only by the skip path for type 2; it may be null when no "user" extra was sent.
     */
    @Autowired(name = "user")
    public AKUser ptUser; // pt用户

    private ModifyPasswordPresenter mPresenter;

    private EditText beforePasswordEdit; // 原密码
    private EditText newPasswordEdit; // 新密码
    private EditText secondPasswordEdit; // 确认密码

    private ImageView beforePasswordShowImg; // 原密码显示按钮
    private ImageView newPasswordShowImg; // 新密码显示按钮
    private ImageView secondPasswordShowImg; // 确认密码显示按钮

    private Button sureButton; // 确定按钮

    private ShowMessage showMessage; // 提示信息框

    private CircleProgressBarView progress; // 加载框

    private TextView pwdRuleTipTv; // 提示文字

    private TextView btnModifyPasswordCannel; // 取消按钮

    /**
     * Each of these three flags records whether its field currently shows plain text, and onClick
     * flips it on every tap of the matching eye icon.
     */
    private boolean beforePasswordShow = false; // 原密码显示状态 false 默认不显示
    private boolean newPasswordShow = false; // 新密码显示状态 false 默认不显示
    private boolean secondPasswordShow = false; // 确认密码显示状态 false 默认不显示

    @Override
    protected MvpBasePersenter createPresenter(Bundle savedInstanceState) {
        // Injection has to happen before initViews hands token and userName to the presenter, or
        // the presenter would receive the field defaults.
        ARouter.getInstance().inject(this);
        mPresenter = new ModifyPasswordPresenter(this);
        return mPresenter;
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {

    }

    /**
     * This method calls methods on every view found in initViews, so those lookups must already
     * have run.
     */
    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        sureButton.setOnClickListener(this);
        beforePasswordEdit.addTextChangedListener(this);
        newPasswordEdit.addTextChangedListener(this);
        secondPasswordEdit.addTextChangedListener(this);
        beforePasswordShowImg.setOnClickListener(this);
        newPasswordShowImg.setOnClickListener(this);
        secondPasswordShowImg.setOnClickListener(this);
        btnModifyPasswordCannel.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        beforePasswordEdit = findViewById(R.id.edt_modify_password_before);
        newPasswordEdit = findViewById(R.id.edt_modify_password_new);
        secondPasswordEdit = findViewById(R.id.edt_modify_password_second);

        beforePasswordShowImg = findViewById(R.id.img_modify_password_before_show);
        newPasswordShowImg = findViewById(R.id.img_modify_password_new_show);
        secondPasswordShowImg = findViewById(R.id.img_modify_password_second_show);

        sureButton = findViewById(R.id.btn_modify_password);
        sureButton = findViewById(R.id.btn_modify_password);

        showMessage = new ShowMessage(this);
        progress = findViewById(R.id.circleProgressBarView);
        pwdRuleTipTv = findViewById(R.id.tv_pwd_rule_tip);
        btnModifyPasswordCannel = findViewById(R.id.btn_modify_password_cannel);
        // The back button's listener is set here rather than in bindListeners.
        findViewById(R.id.rl_login_other_back).setOnClickListener(this);

        // The password rule is queried only after the token and user name are set on the
        // presenter.
        if (mPresenter != null) {
            mPresenter.setToken(token);
            mPresenter.setUserName(userName);
            mPresenter.queryPasswordRule();
        }
        if (type == 2) {
            btnModifyPasswordCannel.setText(StringUtils.getString(R.string.app_modify_password_jump));
        } else {
            btnModifyPasswordCannel.setText(StringUtils.getString(R.string.app_modify_password_cannel));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_modify_password) { // 点击确定按钮
            // The values are trimmed here, while afterTextChanged checks the untrimmed text. For
            // example, an old password of "  " enables the button, but a tap then returns at the
            // next check with no message.
            String beforePassword = beforePasswordEdit.getText().toString().trim();
            String newPassword = newPasswordEdit.getText().toString().trim();
            String secondPassword = secondPasswordEdit.getText().toString().trim();
            // An empty confirmation needs no check of its own here: with a non-empty new password
            // it fails the equality check below.
            if (TextUtils.isEmpty(beforePassword) || TextUtils.isEmpty(newPassword)) {
                return;
            }
            if (!newPassword.equals(secondPassword)) {
                showSecondPasswordMsg(StringUtils.getString(R.string.hm_modify_password_second_new));
                return;
            }
            // Checks run in a fixed order: matching confirmation, then new differs from old, then
            // the presenter's rule check. Only the first failure is shown.
            if (newPassword.equals(beforePassword)) {
                showNewPasswordMsg(StringUtils.getString(R.string.hm_modify_password_before_new));
                return;
            }
            // If the presenter is null or checkPassword returns false, control falls through to
            // the rule error message below.
            if (mPresenter != null && mPresenter.checkPassword(newPassword)) {
                mPresenter.modifyPassword(beforePassword, newPassword);
                return;
            }
            showNewPasswordMsg(StringUtils.getString(R.string.hm_modify_password_new_error));
        } else if (id == R.id.img_modify_password_before_show) { // 点击原密码可见按钮
            // Each eye toggle swaps between the masking and plain transformation, flips its flag
            // and switches the icon between gray (hidden) and green (shown).
            if (beforePasswordShow) {
                beforePasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                beforePasswordEdit.setSelection(beforePasswordEdit.getText().toString().length());//将光标移至文字末尾
                beforePasswordShow = false;
                beforePasswordShowImg.setImageResource(R.mipmap.img_eye_gray);
            } else {
                beforePasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                beforePasswordEdit.setSelection(beforePasswordEdit.getText().toString().length());//将光标移至文字末尾
                beforePasswordShow = true;
                beforePasswordShowImg.setImageResource(R.mipmap.img_eye_green);
            }
        } else if (id == R.id.img_modify_password_new_show) { // 点击新密码可见按钮
            if (newPasswordShow) {
                newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPasswordEdit.setSelection(newPasswordEdit.getText().toString().length());//将光标移至文字末尾
                newPasswordShow = false;
                newPasswordShowImg.setImageResource(R.mipmap.img_eye_gray);
            } else {
                newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                newPasswordEdit.setSelection(newPasswordEdit.getText().toString().length());//将光标移至文字末尾
                newPasswordShow = true;
                newPasswordShowImg.setImageResource(R.mipmap.img_eye_green);
            }
        } else if (id == R.id.img_modify_password_second_show) { // 点击确认密码可见按钮
            if (secondPasswordShow) {
                secondPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                secondPasswordEdit.setSelection(secondPasswordEdit.getText().toString().length());//将光标移至文字末尾
                secondPasswordShow = false;
                secondPasswordShowImg.setImageResource(R.mipmap.img_eye_gray);
            } else {
                secondPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                secondPasswordEdit.setSelection(secondPasswordEdit.getText().toString().length());//将光标移至文字末尾
                secondPasswordShow = true;
                secondPasswordShowImg.setImageResource(R.mipmap.img_eye_green);
            }
        } else if (id == R.id.rl_login_other_back) { // 点击返回按钮
            finish();
        } else if (id == R.id.btn_modify_password_cannel) { // 点击取消按钮
            // With type 2 the screen is never finished here; if ptUser is null, the tap does
            // nothing.
            if (type == 2) {
                if (ptUser != null) {
                    AKAuthManager.getInstance().jumpMain(ptUser);
                }
            } else {
                // RESULT_CANCELED lets the caller tell a cancel apart from the RESULT_OK that
                // modifySuccess sets.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }


    @Override
    public void showToast(int id) {
        ToastUtils.showShort(id);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showMyProgressDialog() {
        // The null check covers a call that arrives before initViews has found the view.
        if (progress != null) {
            progress.showProgressBar();
        }
    }

    @Override
    public void hiddenProgressDialog() {
        if (progress != null) {
            progress.hideProgressBar();
        }
    }

    @Override
    public void modifySuccess() {
        // The toast is shown and RESULT_OK is set before finish so the caller receives the result.
        showToast(R.string.hm_modify_password_success);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void replacePasswordRuleTipText(String tip) {
        if (pwdRuleTipTv != null) {
            this.pwdRuleTipTv.setText(tip);
        }
    }

    /**
     * 显示确认密码提示信息
     *
     * @param text 信息
     */
    private void showSecondPasswordMsg(String text) {
        // The message is anchored to the confirmation field before its text is set;
        // showNewPasswordMsg does the same for the new password field.
        showMessage.showMessage(secondPasswordEdit);
        showMessage.setMessageText(text);
    }

    /**
     * 显示新密码提示信息
     *
     * @param text 信息
     */
    private void showNewPasswordMsg(String text) {
        showMessage.showMessage(newPasswordEdit);
        showMessage.setMessageText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * All three fields share this listener, so every edit re-reads all three. The button is
     * enabled only while none of them is empty; clearing any one disables it again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String beforePassword = beforePasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        String secondPassword = secondPasswordEdit.getText().toString();
        if (!TextUtils.isEmpty(beforePassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(secondPassword)) {
            sureButton.setEnabled(true);
        } else {
            sureButton.setEnabled(false);
        }
    }
}
