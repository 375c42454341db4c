/*
 * Drives the home fragment inside a bare AppCompatActivity, after signing in through
 * LoginTestSupport, and checks the menu grid, the banner and the badge counts. show() attaches a
 * new fragment at once, and types() and info() read the Menu items from the grid's adapter.
 * inspectionCount() and judgementCount() ask the routed providers directly, so the expected badges
 * come from the server's current data rather than from fixed numbers. The login must succeed
 * before each screen is built, because the menu depends on who is signed in.
 */
package com.mobile.hydrology_home;

import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.cbgauthkit.LoginTestSupport;
import com.mobile.cbgnetwork.BaseBean;
import com.mobile.cbgnetwork.NetCallback;
import com.mobile.hydrology_common.provider.IInspectionService;
import com.mobile.hydrology_home.bean.Menu;
import com.mobile.hydrology_home.business.home.view.HHHomeFragment;
import com.mobile.hydrology_home.util.SlidingMenuUtil;
import com.mobile.hydrology_home.wiget.xbanner.XBanner;
import com.mobile.router_manager.arouterservice.IAlarmJudgementService;
import com.mobile.router_manager.response_listener.HCBaseResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.mobile.cbgauthkit.LoginTestSupport.login;
import static com.mobile.cbgauthkit.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab: banner, menu grid by the user's permissions and plugins, badge counts from the providers. */
@RunWith(RobolectricTestRunner.class)
public class HHHomeFragmentTest {

    @Test
    public void menuFollowsThePermissionsAndShowsTheProvidersCounts() throws Exception {
        // For admin the grid holds the two entries every user gets, 3000 and 3001, then four more
        // that the guest below does not get, in exactly this order.
        assertEquals("success", login("admin", "Admin123").last());
        try (ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            HHHomeFragment home = show(host.get());
            GridView grid = home.getView().findViewById(R.id.gv_main_home_menu);
            assertEquals(List.of(3000, 3001, 1022, 1023, 1024, 1025), types(grid.getAdapter()));

            XBanner banner = home.getView().findViewById(R.id.main_home_banner);
            // The banner's first child is its ViewPager, which is expected to hold three pages.
            assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

            // The expected texts are worked out before polling; waitUntil then retries until both
            // badges show them, because the counts arrive after the fragment is built.
            String dispatch = expectedBadge(inspectionCount("DISPATCH"));
            String judgement = expectedBadge(judgementCount());
            assertTrue(waitUntil(() -> dispatch.equals(info(grid.getAdapter(), 1023)) && judgement.equals(info(grid.getAdapter(), 1025))));
        }

        // Signing in as guest replaces the session, and a fragment built afterwards shows only the
        // two fixed entries.
        assertEquals("success", login("guest", "Guest123").last());
        try (ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            GridView grid = show(host.get()).getView().findViewById(R.id.gv_main_home_menu);
            assertEquals(List.of(3000, 3001), types(grid.getAdapter()));
        }
    }

    @Test
    public void badgeTextRule() throws Exception {
        assertEquals("success", login("admin", "Admin123").last());
        try (ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            HHHomeFragment home = show(host.get());
            GridView grid = home.getView().findViewById(R.id.gv_main_home_menu);
            // setMenuCountInfo is keyed by a permission string, and this key updates menu 1024:
            // 150 shows "99+", 42 shows "42", and 0 clears the badge to "".
            home.setMenuCountInfo("inspection_process:handle", 150);
            assertEquals("99+", info(grid.getAdapter(), 1024));
            home.setMenuCountInfo("inspection_process:handle", 42);
            assertEquals("42", info(grid.getAdapter(), 1024));
            home.setMenuCountInfo("inspection_process:handle", 0);
            assertEquals("", info(grid.getAdapter(), 1024));
        }
    }

    @Test
    public void bannerPlaysOnAfterTheHomeTabIsHiddenAndShownAgain() throws Exception {
        assertEquals("success", login("admin", "Admin123").last());
        try (ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            HHHomeFragment home = show(host.get());
            ViewPager pager = (ViewPager) ((XBanner) home.getView().findViewById(R.id.main_home_banner)).getChildAt(0);
            // Hiding and showing the fragment must not stop the carousel: after 5 seconds of idle
            // main looper the pager is one page further on, wrapping around the 3 pages, so page 2
            // goes to 0.
            int shown = pager.getCurrentItem();
            host.get().getSupportFragmentManager().beginTransaction().hide(home).commitNow();
            host.get().getSupportFragmentManager().beginTransaction().show(home).commitNow();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals((shown + 1) % 3, pager.getCurrentItem());
        }
    }

    @Test
    public void defaultMenuEntriesHaveTitleAndIcon() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Each left-menu item must resolve to a non-empty title and to an icon id other than -1,
        // which is taken here to mean no icon.
        for (Menu menu : SlidingMenuUtil.getLeftMenuAllItems(context)) {
            assertTrue(menu.getType() + " title", !SlidingMenuUtil.getTitle(menu, context).isEmpty());
            assertTrue(menu.getType() + " icon", SlidingMenuUtil.getImageRes(menu, context) != -1);
        }
    }

    private static HHHomeFragment show(AppCompatActivity host) {
        HHHomeFragment home = new HHHomeFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null when show
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    /**
     * Keeps adapter order, because the callers compare the result with an ordered list.
     */
    private static List<Integer> types(ListAdapter adapter) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            types.add(((Menu) adapter.getItem(i)).getType());
        }
        return types;
    }

    /**
     * Returns the info text of the first item with this type, or null when no item has it, so an
     * equals check against an expected string then fails.
     */
    private static String info(ListAdapter adapter, int type) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Menu menu = (Menu) adapter.getItem(i);
            if (menu.getType() == type) {
                return menu.getInfo();
            }
        }
        return null;
    }

    /** What the home tab shows for a count: 1-99 as is, "99+" above, nothing for 0. */
    private static String expectedBadge(int count) {
        // Worked cases: 150 gives "99+", 99 gives "99", 1 gives "1", and 0 or any negative count
        // gives "".
        return count > 99 ? "99+" : count > 0 ? String.valueOf(count) : "";
    }

    private static int inspectionCount(String status) throws InterruptedException {
        // -1 means no answer yet; both callbacks store a value, with a failure counted as 0, so
        // waitUntil stops as soon as either callback runs.
        int[] count = {-1};
        // The provider is looked up by its ARouter path and cast to the interface shared between
        // modules.
        IInspectionService service = (IInspectionService) ARouter.getInstance().build("/inspection/IKManagerImpl").navigation();
        service.queryInspectionNotFinishedCount(status, new NetCallback<BaseBean>() {
            @Override
            public void onSuccessed(BaseBean bean) {
                count[0] = bean.getCount();
            }

            @Override
            public void onFailed(int code) {
                count[0] = 0;
            }
        });
        waitUntil(() -> count[0] >= 0);
        return count[0];
    }

    private static int judgementCount() throws InterruptedException {
        int[] count = {-1};
        // Same polling pattern as inspectionCount, against the judgement provider's unhandled
        // count.
        IAlarmJudgementService service = (IAlarmJudgementService) ARouter.getInstance().build("/JUDGEMENT/HJManagerImpl").navigation();
        service.getAlarmJudgementUnhandledCount(new HCBaseResponseListener<BaseBean<Integer>>() {
            @Override
            public void onSuccess(int code, BaseBean<Integer> bean) {
                // A response with null content counts as zero unhandled items.
                count[0] = bean.getContent() == null ? 0 : bean.getContent();
            }

            @Override
            public void onFailure(Throwable e) {
                count[0] = 0;
            }
        });
        waitUntil(() -> count[0] >= 0);
        return count[0];
    }
}
