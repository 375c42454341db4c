/*
 * Drives the site list screen end to end: it signs in, opens the list through the router, then
 * changes the display mode, the search text and the station type, and checks the captions the
 * adapter holds after each change. Each test sets the fields activity and list first, and the
 * helpers rows, row and text read them, so those helpers only work after that setup. Every wait
 * goes through SiteTestSupport.await, which runs the main looper until the answers have been
 * applied to the screen. Mode changes pause a second first because clicks are guarded against
 * repeats. The second test adds a display dimension the screen has no mode for, and it removes it
 * again afterwards.
 */
package com.mobile.hydrology_site;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.business.pushAlarm.view.HSPushAlarmActivity;
import com.mobile.hydrology_site.business.siteinfo.view.HSSiteInfoActivity;
import com.mobile.hydrology_site.business.sitelist.view.HSSiteListActivity;
import com.mobile.hydrology_site.wiget.refresh.BGARefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The site list from the home menu: modes, search, station type, refresh, publish and detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SiteListTest {
    /**
     * The screen under test; each test sets it before any helper runs, because text looks its
     * views up here.
     */
    private HSSiteListActivity activity;
    /**
     * The screen's station list; rows and row read its adapter, so it must be looked up after
     * setup.
     */
    private ListView list;

    @Test
    public void listsSitesByModeAndFiltersAndHandsThemOn() throws Exception {
        // startAndLogin also initialises ARouter and the utility library, so the navigation below
        // depends on it running first.
        SiteTestSupport.startAndLogin("admin", "Admin123");
        // Navigation only records the intent on the application; the activity is built from that
        // intent below, so the router's extras reach it.
        ARouter.getInstance().build("/hydrology_site/HSSiteListActivity").navigation(SiteTestSupport.app());
        Intent open = SiteTestSupport.nextStarted();
        assertEquals(HSSiteListActivity.class.getName(), open.getComponent().getClassName());
        // setup drives the activity through create, start and resume; rows appear only after the
        // looper delivers the answers, hence the waits.
        activity = Robolectric.buildActivity(HSSiteListActivity.class, open).setup().get();
        list = activity.findViewById(R.id.listview);

        // water regime first (the platform's first display dimension): every station, level against warning level
        awaitRows("北河水位站", "北山雨量站", "南湖水质站", "南河水位站");
        assertEquals("站点水情", text(R.id.txt_title));
        TextView southLevel = row(3).findViewById(R.id.txt_water_level);
        // Worked case: the southern station reads 15.6 m against a warning level of 15 m, so its
        // level cell is red.
        assertEquals(Color.RED, southLevel.getCurrentTextColor()); // 15.6 m over 15 m
        assertEquals("15", ((TextView) row(3).findViewById(R.id.txt_super_vigilance)).getText().toString());

        // search by name (the keyboard's search action)
        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("北");
        // 3 is EditorInfo.IME_ACTION_SEARCH, the action the keyboard's search key sends.
        search.onEditorAction(3);
        awaitRows("北河水位站", "北山雨量站");

        // station type: the type list has "全部" first, then the platform's types
        search.setText("");
        // The search text is cleared first so that the type filter is checked on its own; the
        // click opens the type popup.
        activity.findViewById(R.id.rl_type).performClick();
        ListView types = popupList();
        // Five entries means "全部" plus four types, and the count is reached only once the type
        // request has been answered.
        SiteTestSupport.await("station types", () -> types.getAdapter().getCount() == 5);
        pick(types, 3); // 雨量站
        // Only one of the four stations is a rain station, so one row remains.
        awaitRows("北山雨量站");
        assertEquals("雨量站", text(R.id.txt_type));

        // rainfall mode: 6 h and 24 h rainfall columns
        SiteTestSupport.secondLater();
        // The title click is guarded against repeats within a second, so the pause before it is
        // what lets the mode popup open.
        activity.findViewById(R.id.txt_title).performClick();
        // Position 1 of the mode popup is rainfall; both the title and the first column header
        // follow the chosen mode.
        pick(popupList(), 1);
        assertEquals("站点雨情", text(R.id.txt_title));
        assertEquals(activity.getString(R.string.site_label_6_hour_rainfall), text(R.id.tv_column_1));
        awaitRows("北山雨量站");

        // water quality mode: only stations with the quality attribute, none of them a rain station
        SiteTestSupport.secondLater();
        activity.findViewById(R.id.txt_title).performClick();
        // Position 2 is water quality; with the rain type still selected no row matches, so the
        // no-data view shows.
        pick(popupList(), 2);
        SiteTestSupport.await("no quality rain station", () -> activity.findViewById(R.id.txt_no_data).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.rl_type).performClick();
        ListView allTypes = popupList();
        // The current first item is kept so that the wait below can tell when the adapter's data
        // has been replaced by the answer to the repeated request.
        Object firstType = allTypes.getAdapter().getItem(0);
        // the click asks for the types again; its answer ends any refresh, so it must be in before the pull below
        SiteTestSupport.await("station types again", () -> allTypes.getAdapter().getItem(0) != firstType);
        pick(allTypes, 0); // 全部
        // With "全部" picked, the quality station is the only row in this mode.
        awaitRows("南湖水质站");
        assertEquals("南区", ((TextView) row(0).findViewById(R.id.txt_water_address)).getText().toString());

        // pull to refresh asks the server again
        int before = SiteTestSupport.requests("/pangu/sl/waterQualityHome/V4.5.2/waterQualityData/queryCurByPage");
        BGARefreshLayout pull = activity.findViewById(R.id.rl_site_list_refresh);
        // The header must be idle before autoRefresh, so that the pull starts a fresh refresh
        // instead of joining one that is already under way.
        SiteTestSupport.await("header closed", () -> pull.getState() == RefreshState.None);
        pull.autoRefresh();
        SiteTestSupport.await("refresh", () -> SiteTestSupport.requests("/pangu/sl/waterQualityHome/V4.5.2/waterQualityData/queryCurByPage") > before);

        // publishing needs a ticked site; the ticked ones go on to the publish screen
        activity.findViewById(R.id.img_publish_alarm).performClick();
        // No activity starts while no row is ticked; peek leaves the queue as it is, so
        // nextStarted below still sees the later start.
        assertTrue(shadowOf(SiteTestSupport.app()).peekNextStartedActivity() == null);
        row(0).findViewById(R.id.img_item_select).performClick();
        activity.findViewById(R.id.img_publish_alarm).performClick();
        Intent publish = SiteTestSupport.nextStarted();
        assertEquals(HSPushAlarmActivity.class.getName(), publish.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<WaterSite> sites = (ArrayList<WaterSite>) publish.getSerializableExtra("waterSites");
        assertEquals("st-003", sites.get(0).getStrId());
        assertEquals(1, sites.size());

        // a row opens the site detail with its site
        row(0).findViewById(R.id.ll_item).performClick();
        Intent detail = SiteTestSupport.nextStarted();
        assertEquals(HSSiteInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("南湖水质站", ((WaterSite) detail.getSerializableExtra("mapPoints")).getStrCaption());
    }

    @Test
    public void anUnknownDisplayDimensionLeavesTheListWorking() throws Exception {
        SiteTestSupport.startAndLogin("admin", "Admin123");
        // The display-dimension dictionary gets an extra GROUND_WATER entry with value 1, a code
        // the list has no mode for; the rows must still load.
        JSONArray dimensions = SiteTestSupport.server().data("site").getJSONObject("dict").getJSONArray("APP_STATION_DISPLAY_DIMENSION");
        JSONObject groundWater = new JSONObject();
        groundWater.put("sCode", "GROUND_WATER");
        groundWater.put("sValue", "1");
        dimensions.add(groundWater);
        // The entry is removed in finally so that the shared server data is as before for later
        // tests, even when the wait fails.
        try {
            ARouter.getInstance().build("/hydrology_site/HSSiteListActivity").navigation(SiteTestSupport.app());
            activity = Robolectric.buildActivity(HSSiteListActivity.class, SiteTestSupport.nextStarted()).setup().get();
            list = activity.findViewById(R.id.listview);
            awaitRows("北河水位站", "北山雨量站", "南湖水质站", "南河水位站");
        } finally {
            dimensions.remove(groundWater);
        }
    }

    /**
     * Compares the captions as one list string, so the order counts as well as the names.
     */
    private void awaitRows(String... names) throws InterruptedException {
        String wanted = java.util.Arrays.asList(names).toString();
        SiteTestSupport.await("rows " + wanted, () -> wanted.equals(rows().toString()));
    }

    /**
     * Reads captions straight from the adapter; before an adapter is set it returns an empty list
     * instead of failing.
     */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((WaterSite) adapter.getItem(i)).getStrCaption());
        }
        return names;
    }

    /**
     * Builds a fresh row view from the adapter without a recycled view, so it shows the current
     * data.
     */
    private View row(int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The latest popup must be showing; both the type popup and the mode popup hold their entries
     * in type_listview.
     */
    private ListView popupList() {
        PopupWindow popup = shadowOf(SiteTestSupport.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.type_listview);
    }

    /**
     * Passes the position as both position and id, the two values a click listener receives.
     */
    private static void pick(ListView listView, int position) {
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
    }
}
