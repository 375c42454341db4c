package com.mobile.hydrology_alarm;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.hydrology_alarm.business.alarm.bean.ComDevice;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.view.CrumbsView;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.view.HAAlarmFragment;
import com.mobile.hydrology_alarm.business.alarm.business.alarm.view.crumbs.CrumbsAreaListWindows;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;
import com.mobile.router_manager.bean.alarm.ResponseAlarmType;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.mobile.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.mobile.hydrology_alarm.AlarmTestSupport.assertEventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alarm tab: today's alarms page by page, the time range, the type and area filters. */
@RunWith(RobolectricTestRunner.class)
public class HAAlarmFragmentTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final StubServer server = TestServer.get();

    @Test
    public void alarmTabPagesFiltersByTypeAndAreaAndRefusesStartAfterEnd() throws Exception {
        AlarmTestSupport.login("admin", "Admin123");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HAAlarmFragment fragment = new HAAlarmFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View tab = fragment.getView();
        RecyclerView rows = tab.findViewById(R.id.alarmList);
        // a tap on the type filter before the types have arrived does nothing
        tab.findViewById(R.id.water_alarm_type).performClick();

        // today's alarms, 10 a page, newest first
        assertEventually("first page", 10, () -> shown(rows));
        assertEquals("北山雨量站", bean(rows, 1).getStationName());
        SmartRefreshLayout refresh = tab.findViewById(R.id.alarm_swipre_layout);
        // Asks for the next page as a pull-up would. The expected size is all of today's alarms of
        // any type and station, so they must all arrive with this one extra page.
        refresh.autoLoadMore();
        assertEventually("both pages", count(null, null), () -> shown(rows));
        // Lets the layout leave its loading state before the next tap; a timeout here is not
        // itself a failure.
        AlarmTestSupport.waitUntil(() -> refresh.getState() == RefreshState.None, 5000);

        // alarm type popup: "all" first, then the server's types
        tab.findViewById(R.id.water_alarm_type).performClick();
        // latestPopupView asserts that a popup is showing, so this also checks that the type tap
        // opens one once the types have loaded.
        RecyclerView types = AlarmTestSupport.latestPopupView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> typeAdapter = (BaseQuickAdapter<?, ?>) types.getAdapter();
        // Position 0 is the local "all" entry, so server types start at position 1 and position 2
        // is the second server type.
        assertEquals(app.getString(R.string.all), ((ResponseAlarmType.ContentBean) typeAdapter.getData().get(0)).getStationAlarmTypeCaption());
        // Calls the adapter's own listener directly, as a tap on that row would, without laying
        // out popup rows.
        typeAdapter.getOnItemClickListener().onItemClick(typeAdapter, types, 2); // 雨量超限
        assertEventually("rain alarms", count("t-rain", null), () -> shown(rows));
        assertEquals("雨量超限", ((TextView) tab.findViewById(R.id.tv_alarmTypeInfo_title)).getText().toString());

        // area tree: the root's areas, into 北区, pick 北河水位站 and confirm
        tab.findViewById(R.id.water_site).performClick();
        ListView areas = AlarmTestSupport.latestPopupView().findViewById(R.id.carinquirykit_device_list);
        // The root query answers asynchronously; two rows mean the first area level has arrived.
        AlarmTestSupport.waitUntil(() -> areas.getAdapter().getCount() == 2, 10000);
        assertEquals("北区", caption(areas, 0));
        // row() builds a fresh row view from the adapter, so its click reaches the same handlers
        // as a drawn row; a tap on the row body enters that area.
        row(areas, 0).findViewById(R.id.rl_device_list).performClick();
        // Entering the area replaces the rows with its stations, which shows when row 0 carries
        // the first station.
        AlarmTestSupport.waitUntil(() -> "北河水位站".equals(caption(areas, 0)), 10000);
        assertEquals("北山雨量站", caption(areas, 1));
        Thread.sleep(1100); // the area rows take one click a second
        // The check box on row 1 selects that station; the confirm tap then hands the choice to
        // the fragment.
        row(areas, 1).findViewById(R.id.com_rl_devicelist_check).performClick();
        AlarmTestSupport.latestPopupView().findViewById(R.id.carinquirykit_confirm).performClick();
        // The site label is already updated when confirm returns, before the list reloads.
        assertEquals("北山雨量站", ((TextView) tab.findViewById(R.id.tv_site)).getText().toString());
        assertEventually("rain alarms of 北山雨量站", count("t-rain", "st-002"), () -> shown(rows));
        // The filtered list's first row must carry the selected station's code.
        assertEquals("st-002", bean(rows, 0).getStcd());

        // a start after the end is refused with the code's message
        TextView start = tab.findViewById(R.id.text_alarm_list_starttime);
        // Kept so the test can show that the refused pick leaves the label unchanged.
        String before = start.getText().toString();
        tab.findViewById(R.id.rl_alarm_list_starttime).performClick();
        // The start-time row opens an AlertDialog whose DatePicker is found by walking the
        // dialog's view tree.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker date = findDatePicker(picker.getWindow().getDecorView());
        // A date one day ahead of now is expected to fall after the end the fragment has set, and
        // so to be refused.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Calendar.MONTH is zero-based, as DatePicker.updateDate expects.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // latestToast runs the main looper first, so a toast posted by the click is seen.
        assertEquals("开始时间不能大于结束时间", AlarmTestSupport.latestToast());
        assertEquals(before, start.getText().toString());
    }

    @Test
    public void aNewCrumbScrollsTheTrailOnTheMainThread() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CrumbsView crumbs = new CrumbsView(host);
        // With smooth scrolling off, addItem's scroll is not spread over an animation.
        crumbs.setSmoothScrollingEnabled(false);
        // A width of 10 pixels keeps the trail narrower than its crumbs, so adding items has to
        // scroll.
        host.setContentView(crumbs, new ViewGroup.LayoutParams(10, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        // For each scroll, records whether it ran on the main looper's thread.
        crumbs.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onMain.add(Looper.myLooper() == Looper.getMainLooper()));
        for (String area : new String[]{"水文局", "北区", "北河水位站"}) {
            CrumbsView.Holder holder = new CrumbsView.Holder();
            holder.setId(area);
            holder.setName(area);
            crumbs.addItem(holder);
        }
        // Scrolls may be posted, so the main looper is run until at least one has been recorded.
        AlarmTestSupport.waitUntil(() -> !onMain.isEmpty(), 5000);
        // Passes only if at least one scroll happened and none happened off the main thread.
        assertTrue("scrolled on the main thread: " + onMain, !onMain.isEmpty() && !onMain.contains(false));
    }

    @Test
    public void eachRootEntrysAreasAreCrumbedUnderThatEntry() throws Exception {
        AlarmTestSupport.login("admin", "Admin123");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HAAlarmFragment fragment = new HAAlarmFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(R.id.water_site).performClick();
        View popup = AlarmTestSupport.latestPopupView();
        ListView areas = popup.findViewById(R.id.carinquirykit_device_list);
        // Waits until the popup shows the server's two root areas before the test feeds its own
        // answer.
        AlarmTestSupport.waitUntil(() -> areas.getAdapter().getCount() == 2, 10000);
        // a root answer of two entries, 北区 and 南区: each one's own query brings a crumb for it
        View window = areas;
        // Climbs the parents from the list to the CrumbsAreaListWindows that holds it, so its root
        // callback can be called directly.
        while (!(window instanceof CrumbsAreaListWindows)) {
            window = (View) window.getParent();
        }
        ((CrumbsAreaListWindows) window).getDeviceRootSuccess(Arrays.asList(root("org-north", "北区"), root("org-south", "南区")));
        // Waits for three crumb texts; the check below then requires both entry names among them.
        AlarmTestSupport.waitUntil(() -> crumbs(popup).size() == 3, 10000);
        List<String> trail = crumbs(popup);
        assertTrue(trail.toString(), trail.contains("北区") && trail.contains("南区"));
    }

    private static ComDevice root(String orgId, String caption) {
        ComDevice device = new ComDevice();
        device.setOrgId(orgId);
        device.setCaption(caption);
        device.setDeviceType(1);
        device.setsTag("ROOT_IDS");
        return device;
    }

    /** The crumb texts shown under the view. */
    private static List<String> crumbs(View view) {
        List<String> out = new ArrayList<>();
        // Crumb texts are the views with id hor_scroll_item_text; every other view is only
        // searched for children.
        if (view.getId() == R.id.hor_scroll_item_text) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(crumbs(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static int shown(RecyclerView rows) {
        // Counts the adapter's data items, including rows not laid out on screen.
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }

    private static AlarmListResponseBean.ContentBean bean(RecyclerView rows, int i) {
        return (AlarmListResponseBean.ContentBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(i);
    }

    private static String caption(ListView list, int i) {
        ListAdapter adapter = list.getAdapter();
        // Gives null while position i is not yet in the adapter, so the waits can poll before rows
        // arrive.
        return adapter.getCount() > i ? ((ComDevice) adapter.getItem(i)).getCaption() : null;
    }

    /** The row view the list's adapter makes for position i (with its click handlers). */
    private static View row(ListView list, int i) {
        // A null convertView makes the adapter build a new row view on each call.
        return list.getAdapter().getView(i, null, list);
    }

    private static DatePicker findDatePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findDatePicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Today's alarms in the stand-in's data of the type and station (null: any). */
    private int count(String type, String stcd) {
        // Today's date in the JVM's local time, matched as a prefix of each alarmTime string;
        // counts agree with the fragment's list only while both use the same local date.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        int n = 0;
        for (Object o : server.data("alarm").getJSONArray("alarms")) {
            JSONObject a = (JSONObject) o;
            // Removed alarms are skipped, and a null type or station matches any. For example,
            // count(null, null) is all of today's alarms, while count("t-rain", "st-002") is only
            // that station's rain alarms.
            if (a.getString("alarmTime").startsWith(today) && !a.getBooleanValue("removed")
                    && (type == null || type.equals(a.getString("stationAlarmTypeId")))
                    && (stcd == null || stcd.equals(a.getString("stcd")))) {
                n++;
            }
        }
        return n;
    }
}
