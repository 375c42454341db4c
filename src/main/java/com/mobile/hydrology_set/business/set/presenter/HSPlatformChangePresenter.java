/*
 * Carries out the actions of the saved platform login list. It opens the edit screen for one entry
 * and deletes selected entries, then pushes the reloaded list to the view. It also switches alarm
 * push off and on through a service found by router path, and styles the status bar. Stored
 * entries are read and written only through PT_LoginUtils.
 */
package com.mobile.hydrology_set.business.set.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.cbgauthkit.ptloginutils.PT_LoginUtils;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.hydrology_set.business.set.contract.HSPlatformChangeContract;
import com.mobile.hydrology_set.business.set.view.local.HSUpdatePlatformActivity;
import com.mobile.router_manager.arouterservice.IAlarmService;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

import java.util.List;

public class HSPlatformChangePresenter extends MvpBasePersenter<HSPlatformChangeContract.HSPlatformChangeView> implements HSPlatformChangeContract.HSPlatformChangePresenter {

    /**
     * 显示用户信息
     *
     * @param info
     */
    public void showUpdateView(Context activity, PTLoginInfo info) {
        Intent intent = new Intent(activity, HSUpdatePlatformActivity.class);
        Bundle bundle = new Bundle();
        // The entry is sent as a Serializable under the key "loginInfo" to
        // HSUpdatePlatformActivity.
        bundle.putSerializable("loginInfo", info);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 删除选中的用户
     *
     * @param checkedDataList
     */
    public void onClickDelete(List<PTLoginInfo> checkedDataList , Context activity) {
        PT_LoginUtils.deletePTLogininfos(checkedDataList,activity);
        // The list is reread from storage after deleting, so the view shows what was actually
        // kept; if the view is detached, the delete still happens.
        if (getView() != null) {
            getView().showManagerList(PT_LoginUtils.getAllPTLoginInfos(activity));
        }
    }

    /**
     * 退出登录
     *
     * @param user
     */
    public void exitLogin(AKUser user , Context activity) {
        // The service is looked up by its route path on each call, and the cast requires that
        // route to resolve to an IAlarmService.
        IAlarmService alarmService = (IAlarmService) ARouter.getInstance()
                .build("/hydrology_alarm/AlarmServiceImpl").navigation();

        // Push is switched off and then straight back on, in that order.
        alarmService.turnOffPush();
        alarmService.turnOnPush();

    }

    /**
     * 设置状态栏
     *
     * @param activity
     */
    public void setStatusBar(Activity activity) {
        // Same status bar styling as the other set presenters: on API 19 and up the translucent
        // flags are cleared and the transparent colour 0 is applied.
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
}
