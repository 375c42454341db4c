/*
 * Lets the user add a new platform login configuration or edit an existing one. initViews reads
 * the optional "loginInfo" extra: when it is absent the screen is in add mode with empty fields,
 * otherwise the fields are pre-filled from it. Saving collects the trimmed field texts and passes
 * them to the presenter's onSave with the mode flag and the original entry. The presenter can
 * close the screen through finishActivity and uses getViewContext for a Context. A separate tap
 * target switches the password field between masked and plain text.
 */
package com.mobile.hydrology_set.business.set.view.local;

import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.business.set.contract.HSUpdatePlatformContract;
import com.mobile.hydrology_set.business.set.presenter.HSUpdatePlatformPresenter;

public class HSUpdatePlatformActivity extends HCBaseActivity<HSUpdatePlatformPresenter> implements HSUpdatePlatformContract.HSUpdatePlatformView, View.OnClickListener {

    private Button btnLogin;
    private EditText editUserName;
    private EditText editPwd;
    private EditText editIp;
    private EditText editPort, editSetting;
    /**
     * True when no entry was passed in; it is forwarded to the presenter on save to pick between
     * adding and updating.
     */
    private boolean isAdd;
    /**
     * The entry being edited, or null in add mode; it is handed unchanged to onSave so the
     * presenter knows which record to change.
     */
    private PTLoginInfo ptLoginInfo;
    private ImageView imgShowPwd;
    private RelativeLayout rlShowPwd, rlBack;
    /**
     * True while the password is shown as plain text; each tap on the eye area flips it.
     */
    private boolean isNewPasswordOpen = false;
    private TextView txtTitle;

    @Override
    protected HSUpdatePlatformPresenter createPresenter(Bundle savedInstanceState) {
        return new HSUpdatePlatformPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_platform_update;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        mPresenter.setStatusBar(this);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // These views are assigned in initViews, so this needs initViews to have run first or the
        // calls hit null fields.
        btnLogin.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        rlShowPwd.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        editUserName = findViewById(R.id.edit_user_name);
        editPwd = findViewById(R.id.edit_password);
        editIp = findViewById(R.id.edit_ip);
        editPort = findViewById(R.id.edit_port);
        editSetting = findViewById(R.id.edit_setting);
        btnLogin = findViewById(R.id.btn_save);
        txtTitle = findViewById(R.id.text_title);
        imgShowPwd = findViewById(R.id.img_show_pwd);
        rlShowPwd = findViewById(R.id.rl_show_pwd);
        rlBack = findViewById(R.id.rl_back);
        // A null extra means add mode, so the title changes and the fields keep their layout
        // defaults.
        ptLoginInfo = (PTLoginInfo) getIntent().getSerializableExtra("loginInfo");
        if (ptLoginInfo == null) {
            isAdd = true;
            txtTitle.setText(R.string.configuration_add);
            return;
        }
        isAdd = false;
        txtTitle.setText(R.string.configuration_edit);
        editSetting.setText(ptLoginInfo.getStrName());
        editIp.setText(ptLoginInfo.getServerIP());
        // The port is joined with an empty string to turn it into text for the field.
        editPort.setText(ptLoginInfo.getPort() + "");
        editUserName.setText(ptLoginInfo.getUserName());
        editPwd.setText(ptLoginInfo.getPassword());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            String userName = editUserName.getText().toString().trim();
            String pwd = editPwd.getText().toString().trim();
            String ip = editIp.getText().toString().trim();
            String port = editPort.getText().toString().trim();
            String setting = editSetting.getText().toString().trim();
            // Every field is trimmed first, so input like " 8080 " arrives as "8080"; in add mode
            // ptLoginInfo is still null here.
            mPresenter.onSave(this, setting, ip, port, userName, pwd, isAdd, ptLoginInfo);
        } else if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_show_pwd) {
            // Masked text uses PasswordTransformationMethod and visible text uses
            // HideReturnsTransformationMethod, and the eye icon switches between gray and green to
            // match.
            if (isNewPasswordOpen) {
                editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isNewPasswordOpen = false;
                imgShowPwd.setImageResource(R.mipmap.img_eye_gray);
            } else {
                editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                isNewPasswordOpen = true;
                imgShowPwd.setImageResource(R.mipmap.img_eye_green);
            }
        }
    }


    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
