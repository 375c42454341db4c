/*
 * Lets the user pick or type the platform server (name, IP, port) used for login, and saves it to
 * SPUtils preferences. initViews fills the three fields from the saved keys loginSettingName,
 * loginSettingIp and loginSettingPort, falling back to the first PTLoginInfo flagged isUse when
 * any key is empty. Tapping the arrow opens a PopupWindow listing all entries from PT_LoginUtils
 * through HLLoginInfoAdapter; picking one flags it isUse, unflags the others and copies it into
 * the fields. The confirm button validates name, IP and port, writes the preferences and finishes.
 * The ptLoginInfo field is shared by these paths and by the IP watcher that keeps its isUse flag
 * in step with the typed IP.
 */
package com.mobile.hydrology_login.business.login.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.cbgauthkit.ptloginutils.PT_LoginUtils;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_login.R;
import com.mobile.hydrology_login.business.login.contract.HLLoginContract;
import com.mobile.hydrology_login.business.login.presenter.HLLoginPresenter;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.dranonix.baselibrary.baseutil.BCLClickUtils;
import com.dranonix.baselibrary.baseutil.BCLDensityUtil;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.baselibrary.baseutil.ScreenUtils;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;
import java.util.regex.Pattern;

public class HLLoginServerActivity extends HCBaseActivity<HLLoginPresenter> implements HLLoginContract.LoginView, View.OnClickListener, HLLoginInfoAdapter.PTLoginAdapterDelege {
    private HLLoginPresenter akPresenter;
    private CircleProgressBarView circleProgressBarView;
    private EditText editIp;
    private EditText editPort;
    private EditText editSetting;
    private Button btnSure;
    private RelativeLayout prSettingRl;
    private ImageView imgSelectSetting;
    private ListView listView;
    private RelativeLayout rlLoginOtherBack;
    /**
     * Currently selected server entry; set by the fallback in initViews or by onItemClick, and
     * left null when the saved preferences were used.
     */
    private PTLoginInfo ptLoginInfo;
    /**
     * Created on the first arrow tap and reused afterwards through update.
     */
    private HLLoginInfoAdapter ptLoginInfoAdapter;
    private PopupWindow ptLoginPopupWindow;

    private final int PORT_MAX = 65535;
    private final int PORT_MIN = 1;

    @Override
    protected HLLoginPresenter createPresenter(Bundle savedInstanceState) {
        akPresenter = new HLLoginPresenter();
        return akPresenter;
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_hllogin_server;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // On API 19 and above, clears the translucent bar flags, lays content out behind a
        // transparent status bar, then switches the status bar to light mode via StatusBarUtil.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = this.getWindow();
            if (window != null) {
                //取消设置透明
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
                //设置状态栏深色浅色切换
                StatusBarUtil.StatusBarLightMode(this);
            }
        }
        editIp = findViewById(R.id.edit_ip);
        editPort = findViewById(R.id.edit_port);
        btnSure = findViewById(R.id.btn_sure);
        prSettingRl = findViewById(R.id.rl_pt_setting);
        imgSelectSetting = findViewById(R.id.img_seelct_pt_setting);
        editSetting = findViewById(R.id.edit_setting);
        rlLoginOtherBack = findViewById(R.id.rl_login_other_back);
        editIp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editIp != null) {
                    String ptIp = editIp.getText().toString().trim();
                    if (ptLoginInfo != null) {
                        ptLoginInfo.setUse(TextUtils.equals(ptLoginInfo.getServerIP(), ptIp));
                    }
                }
            }
        });
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        btnSure.setOnClickListener(this);
        imgSelectSetting.setOnClickListener(this);
        rlLoginOtherBack.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must run first: it creates listView, which the arrow click later hands to the adapter.
        initPopupWindow();

        String ptName = SPUtils.getInstance().getString("loginSettingName");
        String ptIp = SPUtils.getInstance().getString("loginSettingIp");
        String ptPort = SPUtils.getInstance().getString("loginSettingPort");

        // Any one missing key discards all three saved values and falls back to the stored
        // entries.
        if (StringUtils.isEmpty(ptName) || StringUtils.isEmpty(ptIp) || StringUtils.isEmpty(ptPort)) {
            BCLLog.e("HLLoginActivity-----------StringUtils.isEmpty(ptName) || StringUtils.isEmpty(ptIp) || StringUtils.isEmpty(ptPort)");
            List<PTLoginInfo> loginInfos = PT_LoginUtils.getAllPTLoginInfos(this);
            // Local that shadows the field; both are set together on the first entry flagged
            // isUse, with null entries skipped.
            PTLoginInfo ptLoginInfo = null;
            if (loginInfos == null || loginInfos.size() == 0) {
                BCLLog.e("HLLoginServerActivity------------------------------loginInfos == null || loginInfos.size() == UIMacro.IF_ZERO");
                return;
            }
            for (PTLoginInfo info : loginInfos) {
                if (info == null) {
                    continue;
                }
                if (info.isUse()) {
                    ptLoginInfo = info;
                    this.ptLoginInfo = info;
                    break;
                }
            }
            // With no entry flagged isUse, the three fields stay empty.
            if (ptLoginInfo == null) {
                BCLLog.e("HLLoginServerActivity------------------------------ptLoginInfo == null");
                return;
            }
            editSetting.setText(ptLoginInfo.getStrName());
            editIp.setText(ptLoginInfo.getServerIP());
            editPort.setText(ptLoginInfo.getPort() + "");
        } else {
            editSetting.setText(ptName);
            editIp.setText(ptIp);
            editPort.setText(ptPort);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_sure) {
            // getUserInfo runs only when BCLClickUtils.isFastClick returns true.
            if (BCLClickUtils.isFastClick()) {
                getUserInfo();
            }
        } else if (id == R.id.img_seelct_pt_setting) {
            List<PTLoginInfo> infos = PT_LoginUtils.getAllPTLoginInfos(this);
            if (null == infos || infos.size() == 0) {
                BCLToastUtil.showToast(R.string.please_input_ptsetting);
                return;
            }
            // The list is reloaded from PT_LoginUtils on each open; the adapter is built and given
            // this activity as delegate once, then only fed the new list.
            if (null == ptLoginInfoAdapter) {
                ptLoginInfoAdapter = new HLLoginInfoAdapter(this, infos);
                listView.setAdapter(ptLoginInfoAdapter);
                ptLoginInfoAdapter.setDelegate(this);
            } else {
                ptLoginInfoAdapter.update(infos);
            }
            // Needed because update does not notify the ListView itself.
            ptLoginInfoAdapter.notifyDataSetChanged();
            showPopupWindow(prSettingRl);
        } else if (id == R.id.rl_login_other_back) {
            finish();
        }
    }

    private void getUserInfo() {
        String ptIp = editIp.getText().toString().trim();
        String ptPort = editPort.getText().toString().trim();
        String ptName = editSetting.getText().toString().trim();
        // Checks run in the order name, IP, port, so only the first empty field is reported.
        if (TextUtils.isEmpty(ptName)) {
            BCLToastUtil.showToast(R.string.pt_uesr_login_ptname_not_empty);
            return;
        } else if (TextUtils.isEmpty(ptIp)) {
            BCLToastUtil.showToast(R.string.pt_uesr_login_ptip_not_empty);
            return;
        } else if (TextUtils.isEmpty(ptPort)) {
            BCLToastUtil.showToast(R.string.pt_uesr_login_ptport_not_empty);
            return;
        }

        // Only dotted IPv4 addresses pass, so host names are rejected here.
        if (!isValidIPAddress(ptIp)) {
            BCLToastUtil.showToast(R.string.pt_user_login_ip_domain_error);
            return;
        }
        int port;
        // Text that is not a valid int becomes 0 so it falls into the range check: abc gives 0,
        // and 70000 parses but exceeds 65535; both show the port error.
        try {
            port = Integer.parseInt(ptPort);
        } catch (NumberFormatException e) {
            port = 0;
        }
        if (port < 1 || port > 65535) {
            BCLToastUtil.showToast(R.string.pt_user_login_Port_error);
            return;
        }
        // The port is stored as the trimmed text, not the parsed int; initViews and the adapter
        // read these keys on the next visit.
        SPUtils.getInstance().put("loginSettingName", ptName);
        SPUtils.getInstance().put("loginSettingIp", ptIp);
        SPUtils.getInstance().put("loginSettingPort", ptPort);

        finish();
    }
    public static boolean isValidIPAddress(String ip) {
        if (ip == null || ip.isEmpty()) {
            return false;
        }
        String regex = "^([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}$";
        return Pattern.matches(regex, ip);
    }

    private void initPopupWindow() {
        // Built once; the popup is the screen width minus 30dp wide and one fifth of the screen
        // tall until showPopupWindow resizes it.
        RelativeLayout contentViewPt = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dlg_select_ptlogin_info_view, null);
        listView = contentViewPt.findViewById(R.id.ptlogin_select_info_list);
        ptLoginPopupWindow = new PopupWindow(contentViewPt);
        ptLoginPopupWindow.setFocusable(true);
        ptLoginPopupWindow.setOutsideTouchable(false);
        ptLoginPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pt_list_bg));
        ptLoginPopupWindow.setWidth(ScreenUtils.getScreenWidth(this) - BCLDensityUtil.dip2px(this, 30f));
        ptLoginPopupWindow.setHeight(ScreenUtils.getScreenHeight(this) / 5);
        // Closing the popup by any path, including onItemClick, swaps the arrow icon back to the
        // down state.
        ptLoginPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgSelectSetting.setImageResource(R.mipmap.img_pt_arraw_dowm);
            }
        });
    }

    /**
     * Swaps the arrow to the showing icon, sizes the popup and drops it directly below the given
     * view.
     */
    public void showPopupWindow(View view) {
        imgSelectSetting.setImageResource(R.mipmap.img_showing);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        // Uses the list's own layout height if it is under half the screen, else one fifth of the
        // screen: on a 2000px screen, a 600px list gives 600 and a 1200px list gives 400.
        if (layoutParams.height < ScreenUtils.getScreenHeight(this) / 2) {
            ptLoginPopupWindow.setHeight(layoutParams.height);
        } else {
            ptLoginPopupWindow.setHeight(ScreenUtils.getScreenHeight(this) / 5);
        }
        ptLoginPopupWindow.showAsDropDown(view, 0, 0);
    }

    @Override
    public void showToast(int msgId) {
        BCLToastUtil.showToast(msgId);
    }

    @Override
    public void showToast(String msg) {
        BCLToastUtil.showToast(msg);
    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void showProgress() {
        if (null != circleProgressBarView) {
            circleProgressBarView.showProgressBar();
        }
    }

    @Override
    public void hiddenProgress() {
        if (null != circleProgressBarView) {
            circleProgressBarView.hideProgressBar();
        }
    }

    @Override
    public void loginFail() {
        if (null != circleProgressBarView) {
            circleProgressBarView.hideProgressBar();
        }
    }

    @Override
    public void onItemClick(int position) {
        if (null != ptLoginInfoAdapter) {
            // The tag is set first so the adapter checks this row on its next redraw.
            ptLoginInfoAdapter.setTag(position);
        }
        if (null != ptLoginPopupWindow) {
            ptLoginPopupWindow.dismiss();
        }
        // The list is fetched again and the selection is applied to these instances: the entry at
        // position gets isUse true and every other entry false.
        List<PTLoginInfo> loginInfos = PT_LoginUtils.getAllPTLoginInfos(this);
        if (loginInfos == null) {
            return;
        }
        for (int i = 0; i < loginInfos.size(); i++) {
            PTLoginInfo info = loginInfos.get(i);
            if (i == position) {
                info.setUse(true);
                this.ptLoginInfo = info;
            } else {
                info.setUse(false);
            }
        }
        // Can stay null only if position matched no index and nothing was selected earlier.
        if (ptLoginInfo == null) {
            return;
        }
        // ptLoginInfo is assigned before the IP text is set, so the IP watcher compares against
        // the new entry and leaves its isUse true.
        editSetting.setText(ptLoginInfo.getStrName());
        editIp.setText(ptLoginInfo.getServerIP());
        editPort.setText(ptLoginInfo.getPort() + "");
    }

    @Override
    public Context getViewContext() {
        return null;
    }
}
