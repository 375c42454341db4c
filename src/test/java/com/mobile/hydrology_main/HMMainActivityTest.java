/*
 * Exercises the main activity after a LoginTestSupport sign-in: switching tabs, the push set-up
 * fetched from the server, token expiry, a push saved before launch, and navigation from the home
 * grid. consent() runs before each test; it re-inits the utility library, marks the privacy terms
 * accepted and starts the third-party SDKs. open() finds a grid item by menu type, clicks it and
 * returns the Intent the main activity then starts, which the first test compares with the
 * expected screen class names and extras.
 */
package com.mobile.hydrology_main;

import android.content.Intent;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology.init.InitApplication;
import com.mobile.hydrology_alarm.business.alarm.bean.PGMQInfo;
import com.mobile.hydrology_alarm.business.push.rabbitmq.PT_PushUtils;
import com.mobile.hydrology_home.bean.Menu;
import com.mobile.hydrology_home.business.home.view.HHHomeFragment;
import com.mobile.hydrology_main.business.main.view.HMMainActivity;
import com.mobile.router_manager.arouterservice.IHomeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.mobile.cbgauthkit.LoginTestSupport.app;
import static com.mobile.cbgauthkit.LoginTestSupport.login;
import static com.mobile.cbgauthkit.LoginTestSupport.nextActivity;
import static com.mobile.cbgauthkit.LoginTestSupport.server;
import static com.mobile.cbgauthkit.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The main screen: tabs, push set-up, token expiry, pending push, and the home menu's screens. */
@RunWith(RobolectricTestRunner.class)
public class HMMainActivityTest {

    /** The user agreed to the privacy terms: the app starts its SDKs as the welcome screen does. */
    @Before
    public void consent() {
        Utils.init(app()); // the utility library keeps the first test's application otherwise
        AKUserUtils.saveAuth(app(), true);
        InitApplication.getInstance().initThirdSDK();
    }

    @Test
    public void mainShowsTheTabsFetchesPushSetUpAndOpensTheMenusScreens() throws Exception {
        assertEquals("success", login("admin", "Admin123").last());
        // Routing to the main screen yields the Intent the app itself would send, and the activity
        // is built from it so it gets the same extras.
        ARouter.getInstance().build("/hydrology_main/HMMainActivity").navigation();
        Intent start = nextActivity();
        try (ActivityController<HMMainActivity> main = Robolectric.buildActivity(HMMainActivity.class, start).setup()) {
            List<Fragment> tabs = new ArrayList<>();
            for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
                if (fragment.getClass().getName().startsWith("com.mobile.hydrology_")) { // not Glide's
                    tabs.add(fragment);
                }
            }
            // Three tabs, with home first and visible. Clicking the alarm tab hides home and shows
            // the second tab once the looper runs the transaction.
            assertEquals(3, tabs.size());
            HHHomeFragment home = (HHHomeFragment) tabs.get(0);
            assertFalse(home.isHidden());
            assertTrue(tabs.get(1).isHidden() && tabs.get(2).isHidden());
            main.get().findViewById(R.id.ll_alarm).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(home.isHidden() && !tabs.get(1).isHidden());
            // Home is shown again before its grid is used.
            main.get().findViewById(R.id.ll_home).performClick();

            // The push set-up arrives later: two MQ entries, the first at the test server's IP,
            // and an alias built from the user name.
            assertTrue(waitUntil(() -> PT_PushUtils.getMQInfo(app()) != null));
            List<PGMQInfo> mq = PT_PushUtils.getMQInfo(app());
            assertEquals(2, mq.size());
            assertEquals(server().ip(), mq.get(0).getMqInfo().getIp());
            assertEquals("alias_admin", PT_PushUtils.getAlias());
            IHomeService homeService = (IHomeService) ARouter.getInstance().build("/hydrology_main/HomeServiceImpl").navigation();
            // While this controller is open, the home service reports the main activity as present
            // in the stack.
            assertTrue(homeService.isMainActivityExitInStack());

            GridView grid = home.getView().findViewById(com.mobile.hydrology_home.R.id.gv_main_home_menu);
            assertEquals("com.mobile.hydrology_site.business.sitelist.view.HSSiteListActivity", open(grid, 3001).getComponent().getClassName());
            assertEquals("com.mobile.widget.widget_inspection.business.addinspection.view.IKAddInspectionActivity", open(grid, 1022).getComponent().getClassName());
            Intent dispatch = open(grid, 1023);
            assertEquals("com.mobile.widget.widget_inspection.business.inspectionlist.view.IKInspectionListActivity", dispatch.getComponent().getClassName());
            // Menu 1023 opens the inspection list with queryIKListType 0, and 1024 passes 1.
            assertEquals(0, dispatch.getIntExtra("queryIKListType", -1));
            assertEquals(1, open(grid, 1024).getIntExtra("queryIKListType", -1));
            assertEquals("com.example.hydrology_judgement.business.list.view.HJAlarmJudgementListActivity", open(grid, 1025).getComponent().getClassName());
        }
    }

    @Test
    public void anExpiredTokenTakesTheUserBackToLogin() throws Exception {
        assertEquals("success", login("admin", "Admin123").last());
        // Removing the token from the server's table makes the next keep-alive check fail.
        server().tokens.remove(AKUserUtils.getUserInfo(app()).getToken());
        // the keep-alive runs a second after the main screen starts, then every 5 minutes
        try (ActivityController<HMMainActivity> main = Robolectric.buildActivity(HMMainActivity.class).setup()) {
            Intent next = nextActivity(main.get());
            assertNotNull(next);
            assertEquals("com.mobile.hydrology_login.business.login.view.HLLoginActivity", next.getComponent().getClassName());
            // The failed check opens the login screen and marks the stored user as logged out.
            assertTrue(AKUserUtils.getUserInfo(app()).isLogOut());
        }
    }

    @Test
    public void aPendingPushOpensItsDetailThroughTheProviders() throws Exception {
        assertEquals("success", login("admin", "Admin123").last());
        // A push saved under alarmPush is handled on start: type XUNJIAN with processId p-7 inside
        // the nested JSON string opens the inspection detail with inspectionId p-7, and the key is
        // emptied afterwards.
        SPUtils.getInstance().put("alarmPush", "{\"alarmType\":\"XUNJIAN\",\"businessParameters\":\"{\\\"processId\\\":\\\"p-7\\\"}\"}");
        try (ActivityController<HMMainActivity> main = Robolectric.buildActivity(HMMainActivity.class).setup()) {
            Intent detail = nextActivity(main.get());
            assertEquals("com.mobile.widget.widget_inspection.business.inspectiondetail.view.IKInspectionDetailActivity", detail.getComponent().getClassName());
            assertEquals("p-7", detail.getStringExtra("inspectionId"));
            assertEquals("", SPUtils.getInstance().getString("alarmPush"));
        }
        // A JUDGE push routes to the judgement detail screen instead.
        SPUtils.getInstance().put("alarmPush", "{\"alarmId\":\"j-3\",\"alarmType\":\"JUDGE\"}");
        try (ActivityController<HMMainActivity> main = Robolectric.buildActivity(HMMainActivity.class).setup()) {
            Intent detail = nextActivity(main.get());
            assertEquals("com.example.hydrology_judgement.business.detail.view.HJAlarmJudgementDetailActivity", detail.getComponent().getClassName());
        }
    }

    /** Taps the home grid's item of the given menu type; the screen it opens. */
    private static Intent open(GridView grid, int type) throws InterruptedException {
        android.app.Activity main = (android.app.Activity) grid.getContext();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((Menu) grid.getAdapter().getItem(i)).getType() == type) {
                // The item listener gets position i even with a null view, and the position is
                // passed as the id too.
                grid.performItemClick(null, i, i);
                return nextActivity(main);
            }
        }
        // A menu type missing from the grid fails the test instead of returning null.
        throw new AssertionError("no menu " + type);
    }
}
