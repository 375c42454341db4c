/*
 * Hosts the three main tabs (home, alarm and settings) and routes from the home tab and from
 * stored alarm notifications to other modules. Tab clicks reach getindex and then setSelect, which
 * keeps all three fragments in one container and shows only the chosen one. An UPDATE_ALARM
 * broadcast drops the alarm fragment so the next selection rebuilds it, and re-applies the alarm
 * push switch. A token-error event posted on EventBus marks the user logged out and returns to
 * login. The EventBus subscription and the receiver are set up during creation and released in
 * onDestroy.
 */
package com.mobile.hydrology_main.business.main.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.mobile.bcwprivacy.BCWPrivacy;
import com.mobile.bcwprivacy.enumeration.BCWPermission;
import com.mobile.bcwprivacy.interfaces.PermissionDialogCallback;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.ptloginutils.PTUser;
import com.mobile.cbgauthkit.ptloginutils.PT_LoginUtils;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.cbgauthkit.util.WaterMarkForModuleUtil;
import com.mobile.cbgnetwork.TokenErrorMessage;
import com.mobile.common.vo.SystemConfig;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.view.HAAlarmFragment;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_common.constant.CommonMacro;
import com.mobile.hydrology_common.provider.IAlarmInterface;
import com.mobile.hydrology_common.provider.IInspectionService;
import com.mobile.hydrology_common.util.JumpToWelcomeUtil;
import com.mobile.hydrology_home.business.home.view.HHHomeFragment;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.hydrology_main.R;
import com.mobile.hydrology_main.business.main.contract.HMMainContract;
import com.mobile.hydrology_main.business.main.presenter.HMMainPresenter;
import com.mobile.hydrology_main.business.wiget.BottomView;
import com.mobile.hydrology_set.business.set.view.HSSetFragment;
import com.mobile.router_manager.arouterservice.IAlarmService;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.dranonix.bclloglibrary.core.BCLLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/hydrology_main/HMMainActivity")
public class HMMainActivity extends HCBaseActivity<HMMainPresenter> implements HMMainContract.HMMainView,
        BottomView.BottonClickListener,
        HHHomeFragment.HHHomeDelegete {
    /**
     * Created lazily by setSelect and kept for the activity's life. Only alarmFragment is reset to
     * null, by MyReceiver, so that it gets rebuilt.
     */
    private HHHomeFragment homeFragment;
    private HAAlarmFragment alarmFragment;
    private HSSetFragment setFragment;

    private BottomView  homeBottomTab;
    /**
     * Values sent as queryIKListType to the inspection list screen. gotoOrderSend sends 0 and
     * gotoOrderDeal sends 1; 2 is not sent from this class.
     */
    public static final int INSPECTION_QUERY_ASSIGNLIST=0;//查询派单列表
    public static final int INSPECTION_QUERY_PROCESSLIST=1;
    public static final int INSPECTION_QUERY_MYLIST=2;


    /**
     * Created and registered in initViews. onDestroy checks it for null before unregistering.
     */
    private MyReceiver receiver=null;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always shows the toast.
     */
    private long exitTime = 0;

    @Override
    protected HMMainPresenter createPresenter(Bundle savedInstanceState) {
        return new HMMainPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so registration happens only
        // if not already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Stored alarm details are opened only when the launching intent carries no source bounds.
        if (getIntent().getSourceBounds() == null) {
            openAlarmDetail();
        }
    }

    /**
     * Opens the detail screen for an alarm notification stored under the preference key alarmPush,
     * then clears that key. If the value does not parse as a JSON object, the exception is
     * printed, an error is logged and the key is left as it is. alarmType picks the target.
     * XUNJIAN goes to the inspection service with processId read from the nested
     * businessParameters JSON string. JUDGE passes the whole object to the judgement detail. Any
     * other type, including a missing one, goes to the alarm module with alarmId and alarmType.
     */
    private void openAlarmDetail() {
        String alarmPush = com.blankj.utilcode.util.SPUtils.getInstance().getString("alarmPush");
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(alarmPush);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObj == null){
            BCLLog.e("openAlarmDetail:jsonObj == null");
            return;
        }
        String alarmID = jsonObj.optString("alarmId");//报警ID
        String alarmType = jsonObj.optString("alarmType");//报警Type
        if (TextUtils.equals(alarmType, "XUNJIAN")) {
            // Any failure while parsing businessParameters or calling the inspection provider is
            // caught and printed, so execution still reaches the key clearing below.
            try {
                String businessParameters = jsonObj.optString("businessParameters");
                JSONObject j = new JSONObject(businessParameters);
                String processId = j.optString("processId");
                IInspectionService inspectionService=(IInspectionService)ARouter.getInstance()
                        .build("/inspection/IKManagerImpl").navigation();
                inspectionService.queryInspectionPushDetailByARouter(processId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(alarmType, "JUDGE")) {
            JumpToWelcomeUtil.goToJudgementDetail(jsonObj);
        } else {
            IAlarmInterface alarmInterfaceManager = (IAlarmInterface) ARouter.getInstance()
                    .build("/alarmkit/ARouterInterfaceManager")
                    .navigation();
            alarmInterfaceManager.queryPushAlarmDetailByARouter(alarmID, alarmType);

        }
        // Clearing the key after dispatch keeps the same notification from opening again the next
        // time this activity is created.
        com.blankj.utilcode.util.SPUtils.getInstance().put("alarmPush", "");
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // 沉浸式模式(透明状态栏，有字)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent flags are cleared and the layout is extended under the status bar,
            // so content draws behind it. StatusBarUtil then makes the bar transparent and sets
            // its light mode.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            StatusBarUtil.StatusBarLightMode(this);
        }
        // home_bottom_tab must exist in activity_main, because bindListeners calls into this view.
        homeBottomTab =  findViewById(R.id.home_bottom_tab);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // The listener is set before setDefault(0), so any selection callback that the default
        // index triggers already reaches getindex.
        homeBottomTab.setLinstener(this);
        homeBottomTab.setDefault(0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // UPDATE_ALARM is the only action in the filter, so that is the broadcast this receiver is
        // registered for.
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CommonMacro.UPDATE_ALARM);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * An inner class, so it can reach alarmFragment and the enclosing activity's fragment manager.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (TextUtils.equals(intent.getAction(), CommonMacro.UPDATE_ALARM)) {
                // commitAllowingStateLoss keeps the removal from throwing if the broadcast arrives
                // after state is saved. Nulling the field makes the next setSelect create and add
                // a new HAAlarmFragment.
                if (alarmFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(alarmFragment).commitAllowingStateLoss();
                }
                alarmFragment = null;
            }
            // Alarm push ends up on when the system config exists and alarm_push is non-zero, for
            // example 1. It ends up off when the config is null or alarm_push is 0.
            SystemConfig config = TDDataSDK.getInstance().getSystemConfig();
            IAlarmService alarmService = (IAlarmService) ARouter.getInstance().build("/hydrology_alarm/AlarmServiceImpl").navigation();
            alarmService.turnOnPush();
            if (config != null && config.getAlarm_push() != 0) { // 报警推送  开启
                alarmService.turnOnPush();
            } else {

                alarmService.turnOffPush();
            }
        }
    }


    /**
     * 隐藏所有Fragment
     *
     * @param fragmentTransaction
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (alarmFragment != null) {
            fragmentTransaction.hide(alarmFragment);
        }
        if (setFragment != null) {
            fragmentTransaction.hide(setFragment);
        }
    }

    /**
     * 选择
     */
    public void setSelect(int i) {
        // One transaction adds any missing fragment to frame_content, hides all three and shows
        // the chosen one, so fragments keep their state across tab switches. Index 0 is home, 1
        // alarm and 2 settings; any other index leaves all three hidden. Example: after MyReceiver
        // has cleared alarmFragment, setSelect(1) builds a new HAAlarmFragment, adds it, hides
        // every fragment and shows the new one, all in a single commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (homeFragment == null) {
            homeFragment = new HHHomeFragment();
            // Only the home fragment gets this activity as its delegate, which is how gotoMap,
            // gotoSites and the other delegate callbacks below reach it.
            homeFragment.setDelegate(this);
            if (!homeFragment.isAdded()) {
                transaction.add(R.id.frame_content, homeFragment);
            }
        }
        if (alarmFragment == null) {
            alarmFragment = new HAAlarmFragment();
            if (!alarmFragment.isAdded()) {
                transaction.add(R.id.frame_content, alarmFragment);
            }
        }
        if (setFragment == null) {
            setFragment = new HSSetFragment();
            if (!setFragment.isAdded()) {
                transaction.add(R.id.frame_content, setFragment);
            }
        }
        // Everything is hidden first so that only one fragment stays visible. The show issued
        // later in the same transaction wins for the selected fragment.
        hideFragment(transaction);
        switch (i) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HHHomeFragment();
                    if (!homeFragment.isAdded()) {
                        transaction.add(R.id.frame_content, homeFragment);
                    }
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (alarmFragment == null) {
                    alarmFragment = new HAAlarmFragment();
                    if (!alarmFragment.isAdded()) {
                        transaction.add(R.id.frame_content, alarmFragment);
                    }
                } else {
                    transaction.hide(homeFragment);
                    transaction.show(alarmFragment);
                }
                break;
            case 2:
                if (setFragment == null) {
                    setFragment = new HSSetFragment();
                    if (!setFragment.isAdded()) {
                        transaction.add(R.id.frame_content, setFragment);
                    }
                } else {
                    transaction.show(setFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets a tab switch go through even after the activity state has
        // been saved, but that change is then not part of the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Token过期，跳到登陆页面重新登录
     *
     * @param tokenErrorMessage Token过期消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReLoginTime(TokenErrorMessage tokenErrorMessage) {

        // Runs on the main thread each time a TokenErrorMessage is posted. The watermark is turned
        // off and the stored users are marked logged out and saved. The login screen is then
        // opened with the AKUser and jumpLag 13, and every activity in the stack is finished.
        WaterMarkForModuleUtil.setWaterMaker(this,false);
        AKUser akUser = AKAuthManager.getInstance().getInstance().getUserInfo();
        // Both user records are saved with logOut set, so the logged-out state persists. With no
        // AKUser nothing is saved, and the login screen receives null for AKUser.
        if(akUser != null) {
            akUser.setLogOut(true);
            PTUser ptUser = PT_LoginUtils.getUserInfo(this);
            if (ptUser != null) {
                ptUser.setLogOut(true);
                PT_LoginUtils.saveUserInfo(this, ptUser);
            }
            AKUserUtils.saveUserInfo(this, akUser);
        }

        ARouter.getInstance().build("/hydrology_login/HLLoginActivity")
                .withSerializable("AKUser",akUser)
                .withInt("jumpLag", 13)
                .navigation(this);
        ActivityUtils.finishAllActivities();
    }

    /**
     * The map is opened only after the location permission dialog reports success.
     */
    @Override
    public void gotoMap() {

        //跳转到地图，需要打开定位权限
        showGetLocationPermissionDialog();
    }

    @Override
    public void gotoSites() {
        ARouter.getInstance()
                .build("/hydrology_site/HSSiteListActivity")
                .navigation(this);
    }

    @Override
    public void gotoStatistics() {
        //去统计
    }

    @Override
    public void gotoInspection() {
        //去巡检

    }

    /**
     * Both order entries open the same inspection list screen and differ only in queryIKListType.
     */
    @Override
    public void gotoOrderSend() {
        //去派单  0
        ARouter.getInstance().build("/inspection/view/IKInspectionListActivity")
                .withInt("queryIKListType", INSPECTION_QUERY_ASSIGNLIST)
                .navigation(HMMainActivity.this);
    }

    @Override
    public void gotoOrderDeal() {
        //去到派单 派单处理 1
        ARouter.getInstance().build("/inspection/view/IKInspectionListActivity")
                .withInt("queryIKListType", INSPECTION_QUERY_PROCESSLIST)
                .navigation(HMMainActivity.this);
    }

    @Override
    public void gotoOrderReport() {
        ARouter.getInstance().build("/inspection/view/IKAddInspectionActivity").navigation(HMMainActivity.this);
    }

    @Override
    public void gotoAlarmJudgement() {
        ARouter.getInstance().build("/JUDGEMENT/HJAlarmJudgementListActivity").navigation(HMMainActivity.this);
    }


    /**
     * 显示地图权限说明
     */
    private void showGetLocationPermissionDialog() {
        //显示引导权限弹窗
        BCWPrivacy.getInstance().showPermissionDialog(HMMainActivity.this, BCWPermission.LocationForMap, new PermissionDialogCallback() {
            // Navigation happens only on success; onFailed leaves the user on this screen.
            @Override
            public void onSuccess() {
                ARouter.getInstance().build("/hydrology_map/HMMapActivity").navigation(HMMainActivity.this);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Tab callback from BottomView: indexes 0, 1 and 2 go to setSelect, and any other value is
     * ignored.
     */
    @Override
    public void getindex(int i) {
        if (i == 0) {
            setSelect(0);
        } else if (i == 1) {
            setSelect(1);
        } else if (i == 2){
            setSelect(2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled, and returning true keeps the default back
        // handling from finishing the activity. Example: a first press at 10000 ms shows the toast
        // and stores 10000. A second press at 11500 ms is within 2000 ms, so the app exits. A
        // second press at 13000 ms would show the toast again.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getAction() == KeyEvent.ACTION_DOWN)) {
            if((System.currentTimeMillis()-exitTime) > 2000){
                Toast.makeText(getViewContext(), R.string.exit_app, Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit(0) ends the whole process, not just this activity.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed activity stops receiving token
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Used as the context for the exit toast in onKeyDown.
     */
    @Override
    public Context getViewContext() {
        return this;
    }

}
