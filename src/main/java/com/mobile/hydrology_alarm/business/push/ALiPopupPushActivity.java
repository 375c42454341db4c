/*
 * Popup activity opened when a system push notice is tapped. It registers with EventBus for its
 * whole lifetime and closes itself when paused, when an alarm ContentBean event arrives, or when a
 * sticky CloseAliPopupMessage is posted. When the notice is opened, it resolves the home service
 * through ARouter, checks that a user is logged in, and forwards the notice extras as a JSONObject
 * to open the alarm detail.
 */
package com.mobile.hydrology_alarm.business.push;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_alarm.R;
import com.mobile.hydrology_common.message.CloseAliPopupMessage;
import com.mobile.hydrology_common.util.JumpToWelcomeUtil;
import com.mobile.router_manager.arouterservice.IHomeService;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ALiPopupPushActivity extends AndroidPopupActivity {
    final static String TAG = "ALiPopupPushActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; the @Subscribe methods below
        // receive nothing without it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means the popup never stays in the back stack once another screen
        // comes to the front.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(AlarmListResponseBean.ContentBean content) {
        finish();
    }

    /**
     * Being sticky, a close message posted before this activity registered is delivered as soon as
     * onCreate registers, so the activity finishes at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void finishCurrentActivity(CloseAliPopupMessage closeAliPopupMessage) {
        finish();
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {

        // If the route does not resolve to a service, handling ends here with only a log entry: no
        // toast and no navigation.
        IHomeService iHomeService = (IHomeService) ARouter.getInstance().build("/hydrology_main/HomeServiceImpl").navigation();

        if (iHomeService == null) {
            LogUtils.e("iHomeService==null");

            return;
        }

        BCLLog.d("PopupPushActivity  onSysNoticeOpened , title: " + title
                + ", content: " + summary + ", extMap: " + extraMap);

        // A missing user and a logged-out user get the same toast, and in both cases the activity
        // is not finished here.
        AKUser userInfo = AKUserUtils.getUserInfo(getApplicationContext());
        if (userInfo == null) {
            ToastUtils.showShort(getApplicationContext().getResources().getString(R.string.alarm_platform_login_status));
        } else if (userInfo.isLogOut()) {
            ToastUtils.showShort(getApplicationContext().getResources().getString(R.string.alarm_platform_login_status));
        } else {
            try {
                // Any exception from building the JSON or jumping is caught and printed, which
                // also skips finish(), so the popup stays open until it is paused.
                JSONObject jsonObj = new JSONObject(extraMap);
                JumpToWelcomeUtil.jump2AlarmDetailFromPush(jsonObj);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
