/*
 * Validates and stores one platform login entry, either a new one or an edit of an existing one.
 * onSave checks the fields in order and rejects an out-of-range port. It copies the fields onto
 * the entry and refuses a name already used by a different entry. Only then does it write through
 * PT_LoginUtils and ask the view to close. Each failure shows a toast and returns without saving,
 * and setStatusBar repeats the shared styling.
 */
package com.mobile.hydrology_set.business.set.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.cbgauthkit.ptloginutils.PT_LoginUtils;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.hydrology_set.R;
import com.mobile.hydrology_set.business.set.contract.HSUpdatePlatformContract;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;

import java.util.List;
import java.util.UUID;

public class HSUpdatePlatformPresenter extends MvpBasePersenter<HSUpdatePlatformContract.HSUpdatePlatformView> implements HSUpdatePlatformContract.HSUpdatePlatformPresenter {

    /**
     * 设置状态栏
     *
     * @param activity
     */
    public void setStatusBar(Activity activity) {
        // Only API 19 and above are styled, matching the other set presenters.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            //清除半透明状态栏和导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            // 内容延伸到状态栏下方，状态栏透明、文字为深色
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            StatusBarUtil.setStatusBarColor(activity, 0);
            StatusBarUtil.StatusBarLightMode(activity);
        }
    }

    /**
     * 保存
     *
     * @param context
     * @param et_name
     * @param et_ip
     * @param et_port
     * @param et_user
     * @param et_password
     * @param isNew
     * @param loginInfo
     */
    public void onSave(Context context, String et_name, String et_ip, String et_port, String et_user, String et_password, boolean isNew, PTLoginInfo loginInfo) {
        // Fields are checked in the order name, ip, port, user, password, and only the first empty
        // one is reported. isEmpty counts null and "" as empty but lets a blank such as " "
        // through.
        if (TextUtils.isEmpty(et_name)) {
            BCLToastUtil.showToast(context.getResources().getString(R.string.pt_input_setting_name));
            return;
        }
        if (TextUtils.isEmpty(et_ip)) {
            BCLToastUtil.showToast(context.getResources().getString(R.string.pt_uesr_login_ptip_not_empty));
            return;
        }
        if (TextUtils.isEmpty(et_port)) {
            BCLToastUtil.showToast(context.getResources().getString(R.string.pt_uesr_login_ptport_not_empty));
            return;
        }
        if (TextUtils.isEmpty(et_user)) {
            BCLToastUtil.showToast(context.getResources().getString(R.string.pt_uesr_login_username_empty));
            return;
        }
        if (TextUtils.isEmpty(et_password)) {
            BCLToastUtil.showToast(context.getResources().getString(R.string.pt_uesr_login_password_empty));
            return;
        }
        int port;
        try {
            // A non-numeric port such as "abc" becomes 0, so the range check below rejects it with
            // the same toast as an out-of-range value.
            port = Integer.parseInt(et_port);
        } catch (NumberFormatException e) {
            port = 0;
        }
        // Valid ports are 1 to 65535, so "8080" passes while "0" or "70000" is refused.
        if (port < 1 || port > 65535) {
            BCLToastUtil.showToast(context.getResources().getString(R.string.pt_user_login_Port_error));
            return;
        }
        //新建时生成新的记录
        if (isNew) {
            // A new entry ignores the passed loginInfo and gets a fresh random UUID as id and type
            // 0. An edit keeps the caller's object and id, so loginInfo must not be null when
            // isNew is false, and its type becomes 1.
            loginInfo = new PTLoginInfo();
            loginInfo.setType(0);
            loginInfo.setId(UUID.randomUUID().toString());
        } else {
            loginInfo.setType(1);
        }
        loginInfo.setPassword(et_password);
        loginInfo.setUserName(et_user);
        // Parsing again cannot throw here, since the same text already parsed to a value in range.
        loginInfo.setPort(Integer.parseInt(et_port));
        loginInfo.setServerIP(et_ip);
        loginInfo.setStrName(et_name);
        //判断名称都有是否有重复的(地址相同为修改除外)
        //查询全部地址簿名称
        List<PTLoginInfo> allPTLoginInfos = PT_LoginUtils.getAllPTLoginInfos(context);
        boolean isExist = false;
        if (allPTLoginInfos != null) {
            for (PTLoginInfo ptLoginInfo : allPTLoginInfos) {
                // The entry's own stored record is skipped by id, so saving an edit without
                // renaming does not count as a clash.
                if (ptLoginInfo.getId().equals(loginInfo.getId())) {
                    continue;
                }
                // The first other entry with an equal name, compared case-sensitively, blocks the
                // save.
                if (ptLoginInfo.getStrName().equals(loginInfo.getStrName())) {
                    BCLToastUtil.showToast(R.string.device_videoplay_favoritecolection_group_name_is_existed);
                    isExist = true;
                    break;
                }
            }
        }
        if (isExist) {
            return;
        }
        // The entry is stored only when every check passes, and the view is then closed if it is
        // still attached.
        PT_LoginUtils.addPTLoginInfo(loginInfo, context);
        if (getView() != null) {
            getView().finishActivity();
        }
    }


}
