/*
 * Tests the history picture screen under Robolectric against the stubbed server. The screen is
 * opened with a site extra, and the test keeps the list behind the fragment's picture grid in
 * shown. It then applies a time range, a device and a picture type through the fragment and its
 * popups, and waits for the list to match after each step. The steps run in a fixed order because
 * each one starts from the filters the step before it left in place.
 */
package com.mobile.hydrology_site;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.bean.ResponseListPicture;
import com.mobile.hydrology_site.business.siteinfo.view.HSHistoryPictureActivity;
import com.mobile.hydrology_site.business.siteinfo.view.HSHistoryPictureFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The history pictures of a site, paged, by time, device and picture type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryPictureTest {
    /**
     * The request count for this path shows whether a filter change actually sent a query.
     */
    private static final String QUERY = "/pangu/sl/alarmCapture/queryPicture";
    /**
     * The test reads the adapter's data list again in each wait condition and in allOf, and
     * expects it to follow each reload.
     */
    private List<ResponseListPicture.ContentBean> shown;

    @Test
    @SuppressWarnings("unchecked")
    public void picturesArePagedAndFilteredByTimeDeviceAndType() throws Exception {
        SiteTestSupport.startAndLogin("admin", "Admin123");
        WaterSite site = new WaterSite();
        site.setStrId("st-001");
        site.setStrCaption("北河水位站");
        // The site reaches the screen under the "waterSite" extra; its id is the station used by
        // every query.
        Intent open = new Intent(SiteTestSupport.app(), HSHistoryPictureActivity.class).putExtra("waterSite", site);
        HSHistoryPictureActivity activity = Robolectric.buildActivity(HSHistoryPictureActivity.class, open).setup().get();
        HSHistoryPictureFragment fragment = (HSHistoryPictureFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View root = fragment.getView();
        RecyclerView grid = root.findViewById(R.id.rv_picture);
        shown = ((BaseQuickAdapter<ResponseListPicture.ContentBean, ?>) grid.getAdapter()).getData();

        // today's pictures at first, newest first
        String today = day(0);
        // The list is empty until the first query answers.
        SiteTestSupport.await("today's pictures", () -> !shown.isEmpty());
        for (int i = 0; i < shown.size(); i++) {
            assertTrue(shown.get(i).getTime().startsWith(today));
            // Each time must be no later than the one before it. Times starting "yyyy-MM-dd" have
            // a fixed width, so comparing them as strings gives the same order as comparing them
            // chronologically.
            assertTrue(i == 0 || shown.get(i - 1).getTime().compareTo(shown.get(i).getTime()) >= 0);
        }

        // an end before the start is refused
        int requests = SiteTestSupport.requests(QUERY);
        // Both times fall on the same day, but the end (08:00) comes before the start (12:00).
        fragment.onClickFilterConfirm(today + " 12:00", today + " 08:00");
        String refused = activity.getString(R.string.ik_inspection_list_check_time);
        SiteTestSupport.await("refusal", () -> refused.equals(SiteTestSupport.latestToast()));
        assertEquals(requests, SiteTestSupport.requests(QUERY));

        // three days: 18 a page, the next page on pulling up
        fragment.onClickFilterConfirm(day(-2) + " 00:00", today + " 23:59");
        // The first page of the three-day range holds 18 pictures.
        SiteTestSupport.await("first page", () -> shown.size() == 18 && shown.get(17).getTime().startsWith(day(-1)) || shown.size() == 18);
        SmartRefreshLayout pull = root.findViewById(R.id.smartRefreshLayout);
        // Load-more is started only after the layout reports that no refresh is running.
        SiteTestSupport.await("header closed", () -> pull.getState() == RefreshState.None);
        pull.autoLoadMore();
        SiteTestSupport.await("second page", () -> shown.size() > 18);
        // A time on the start day, such as day(-2) + " 10:00:00", shares the bare date as a prefix
        // and is longer, so it compares greater. A result above zero therefore means no picture
        // from before the range start.
        assertTrue(shown.get(shown.size() - 1).getTime().compareTo(day(-2)) > 0);

        // one device of the station
        root.findViewById(R.id.ll_devs_type).performClick();
        View devices = popupContent();
        ListView deviceList = devices.findViewById(R.id.carinquirykit_listview);
        // The station has two devices. Position 1 below picks the second one.
        SiteTestSupport.await("devices", () -> deviceList.getAdapter() != null && deviceList.getAdapter().getCount() == 2);
        deviceList.performItemClick(deviceList.getAdapter().getView(1, null, deviceList), 1, 1);
        devices.findViewById(R.id.carinquirykit_confirm).performClick();
        // A null time suffix makes allOf check the device name only.
        SiteTestSupport.await("that device's pictures", () -> !shown.isEmpty() && allOf("北河水尺摄像机", null));

        // alarm captures only, after the device filter is reset (its answer is waited for, or it could land last)
        root.findViewById(R.id.ll_devs_type).performClick();
        popupContent().findViewById(R.id.carinquirykit_reset).performClick();
        // The reset has taken effect once some picture comes from another device.
        SiteTestSupport.await("every device again", () -> !shown.isEmpty() && !allOf("北河水尺摄像机", null));
        root.findViewById(R.id.ll_picture_type).performClick();
        View types = popupContent();
        ListView typeList = types.findViewById(R.id.carinquirykit_listview);
        SiteTestSupport.await("picture types", () -> typeList.getAdapter() != null && typeList.getAdapter().getCount() == 2);
        typeList.performItemClick(typeList.getAdapter().getView(1, null, typeList), 1, 1);
        types.findViewById(R.id.carinquirykit_confirm).performClick();
        // Three alarm captures are expected, all from the station camera and all stamped exactly
        // at midnight.
        SiteTestSupport.await("alarm captures", () -> shown.size() == 3 && allOf("北河水位站摄像机", " 00:00:00"));
    }

    /**
     * Returns true when every shown picture has the given device name and, if timeEnd is not null,
     * a time ending in it. An empty list also returns true, so callers check !isEmpty as well.
     */
    private boolean allOf(String device, String timeEnd) {
        for (ResponseListPicture.ContentBean p : shown) {
            if (!device.equals(p.getDevName()) || (timeEnd != null && !p.getTime().endsWith(timeEnd))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Waits until the newest popup window is showing and returns its content view, where the
     * filter list and buttons live.
     */
    private static View popupContent() throws InterruptedException {
        SiteTestSupport.await("a popup", () -> shadowOf(SiteTestSupport.app()).getLatestPopupWindow() != null
                && shadowOf(SiteTestSupport.app()).getLatestPopupWindow().isShowing());
        return shadowOf(SiteTestSupport.app()).getLatestPopupWindow().getContentView();
    }

    /**
     * Formats today shifted by offset days as yyyy-MM-dd, the form that picture times begin with.
     * For example, offset -2 gives the date two days ago.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}
