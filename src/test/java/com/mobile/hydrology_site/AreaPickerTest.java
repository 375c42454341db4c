/*
 * Drives the site list's area picker popup against the test server. The first test lists the
 * root's children under a crumb for the root, goes down into an area and back up by its crumb
 * without a new org-tree request, ticks an area to filter the list, and resets. The second test
 * feeds a two-entry root answer straight to the popup and expects one crumb per entry. The third
 * checks that scroll callbacks caused by `CrumbsView.addItem` run on the main thread. The
 * `activity` and `popup` fields are set in each test before the helpers that read them are used.
 */
package com.mobile.hydrology_site;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.bean.ComDevice;
import com.mobile.hydrology_site.business.siteinfo.view.crumbs.HSCrumbsAreaListWindows;
import com.mobile.hydrology_site.business.sitelist.view.HSSiteListActivity;
import com.mobile.hydrology_site.wiget.CrumbsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The area picker of the site list walks the organisation tree down and back up, and filters the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AreaPickerTest {
    /**
     * Read by `siteCount`; each test builds its own screen.
     */
    private HSSiteListActivity activity;
    /**
     * The popup's content view, the root that `crumbViews` searches.
     */
    private View popup;

    @Test
    public void walksTheAreaTreeAndFiltersSitesByTheChosenArea() throws Exception {
        SiteTestSupport.startAndLogin("admin", "Admin123");
        activity = Robolectric.buildActivity(HSSiteListActivity.class).setup().get();
        // Four sites before any area is chosen.
        SiteTestSupport.await("all sites", () -> siteCount() == 4);

        activity.findViewById(R.id.rl_area).performClick();
        // The popup shown last is the picker opened by the area tap.
        popup = shadowOf(SiteTestSupport.app()).getLatestPopupWindow().getContentView();
        ListView nodes = popup.findViewById(R.id.carinquirykit_device_list);
        // the root organisation's children, under a crumb for the root
        SiteTestSupport.await("areas", () -> "[北区, 南区]".equals(captions(nodes).toString()));
        assertEquals("[水文局]", crumbs().toString());

        // down into 北区: its stations, crumb trail 水文局 > 北区
        SiteTestSupport.secondLater();
        // The first row is the first area; tapping its row area goes down a level rather than
        // ticking it.
        nodes.getAdapter().getView(0, null, nodes).findViewById(R.id.rl_device_list).performClick();
        SiteTestSupport.await("stations of 北区", () -> "[北河水位站, 北山雨量站]".equals(captions(nodes).toString()));
        assertEquals("[水文局, 北区]", crumbs().toString());

        // back up by the crumb trail: the level above comes from what was loaded before
        int requests = SiteTestSupport.requests("/pangu/device/queryDeviceOrgTree");
        // The first crumb is the root's.
        crumbViews().get(0).performClick();
        SiteTestSupport.await("back at the areas", () -> "[北区, 南区]".equals(captions(nodes).toString()));
        // An unchanged request count shows that the level above was rebuilt from data loaded
        // earlier.
        assertEquals(requests, SiteTestSupport.requests("/pangu/device/queryDeviceOrgTree"));

        // tick 南区 and confirm: the list shows the stations of that area only
        SiteTestSupport.secondLater();
        // The check area ticks the second area instead of going into it.
        nodes.getAdapter().getView(1, null, nodes).findViewById(R.id.com_rl_devicelist_check).performClick();
        popup.findViewById(R.id.carinquirykit_confirm).performClick();
        // That area holds two of the four stations.
        SiteTestSupport.await("sites of 南区", () -> siteCount() == 2);
        assertEquals("南区", ((TextView) activity.findViewById(R.id.txt_area)).getText().toString());
        assertEquals("南湖水质站", ((WaterSite) ((ListView) activity.findViewById(R.id.listview)).getAdapter().getItem(0)).getStrCaption());

        // reset: every area again
        activity.findViewById(R.id.rl_area).performClick();
        // Reset restores every area, and the label goes back to its default string.
        popup.findViewById(R.id.carinquirykit_reset).performClick();
        SiteTestSupport.await("all sites again", () -> siteCount() == 4);
        assertEquals(activity.getString(R.string.publish_alarm_area), ((TextView) activity.findViewById(R.id.txt_area)).getText().toString());
    }

    @Test
    public void eachRootEntrysChildrenAreCrumbedUnderThatEntry() throws Exception {
        SiteTestSupport.startAndLogin("admin", "Admin123");
        activity = Robolectric.buildActivity(HSSiteListActivity.class).setup().get();
        activity.findViewById(R.id.rl_area).performClick();
        popup = shadowOf(SiteTestSupport.app()).getLatestPopupWindow().getContentView();
        ListView nodes = popup.findViewById(R.id.carinquirykit_device_list);
        SiteTestSupport.await("areas", () -> "[北区, 南区]".equals(captions(nodes).toString()));
        // a root answer of two entries, 北区 and 南区: each one's own request brings a crumb for it
        View window = nodes;
        // Climbs from the list through its parents to the popup's own view.
        while (!(window instanceof HSCrumbsAreaListWindows)) {
            window = (View) window.getParent();
        }
        ((HSCrumbsAreaListWindows) window).getDeviceRootSuccess(Arrays.asList(root("org-north", "北区"), root("org-south", "南区")));
        // Three crumbs: the root's plus one for each of the two entries.
        SiteTestSupport.await("two more crumbs", () -> crumbs().size() == 3);
        assertTrue(crumbs().toString(), crumbs().contains("北区") && crumbs().contains("南区"));
    }

    /**
     * Builds a root entry of device type 1 tagged "ROOT_IDS", as the root answer carries them.
     */
    private static ComDevice root(String orgId, String caption) {
        ComDevice device = new ComDevice();
        device.setOrgId(orgId);
        device.setCaption(caption);
        device.setDeviceType(1);
        device.setsTag("ROOT_IDS");
        return device;
    }

    @Test
    public void aNewCrumbScrollsTheTrailOnTheMainThread() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CrumbsView crumbs = new CrumbsView(host);
        // With smooth scrolling off, each scroll is applied at once instead of animated.
        crumbs.setSmoothScrollingEnabled(false);
        // A width of 10 pixels makes three crumbs overflow, so adding them has to scroll.
        host.setContentView(crumbs, new ViewGroup.LayoutParams(10, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        // Records, for each scroll callback, whether it ran on the main looper.
        crumbs.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onMain.add(Looper.myLooper() == Looper.getMainLooper()));
        for (String area : new String[]{"水文局", "北区", "北河水位站"}) {
            CrumbsView.Holder holder = new CrumbsView.Holder();
            holder.setId(area);
            holder.setName(area);
            crumbs.addItem(holder);
        }
        // `await` idles the main looper, so scrolls posted to it run here.
        SiteTestSupport.await("a scroll", () -> !onMain.isEmpty());
        assertTrue("scrolled on the main thread: " + onMain, !onMain.contains(false));
    }

    /**
     * Returns -1 when no adapter is set, so "not loaded yet" differs from an empty list.
     */
    private int siteCount() {
        ListView list = activity.findViewById(R.id.listview);
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static List<String> captions(ListView nodes) {
        List<String> out = new ArrayList<>();
        // The loop checks for an adapter on each pass and yields an empty list when there is none.
        for (int i = 0; nodes.getAdapter() != null && i < nodes.getAdapter().getCount(); i++) {
            out.add(((ComDevice) nodes.getAdapter().getItem(i)).getCaption());
        }
        return out;
    }

    private List<View> crumbViews() {
        List<View> out = new ArrayList<>();
        collect(popup.findViewById(R.id.carinquirykit_crumbs_area_list), out);
        return out;
    }

    private List<String> crumbs() {
        List<String> out = new ArrayList<>();
        for (View v : crumbViews()) {
            out.add(((TextView) v.findViewById(R.id.hor_scroll_item_text)).getText().toString());
        }
        return out;
    }

    private static void collect(View view, List<View> out) {
        // Crumb items are collected without searching inside them; any other container is searched
        // depth-first.
        if (view.getId() == R.id.hor_scroll_item_layout) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
