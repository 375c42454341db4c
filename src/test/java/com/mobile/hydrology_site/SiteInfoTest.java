/*
 * Tests the site detail opened from the map. It is opened through ARouter with a site and fromType
 * 1, and the test walks the real-time fragment (index 0), then the history fragment (index 1).
 * Values are checked against the stubbed server, and buttons are checked through the intents they
 * start, read with nextStarted. The second test shows that pictures still load when AuthKit
 * reports no base version. The helpers fetch fragments and text and count the alarms a station
 * still has open on the server.
 */
package com.mobile.hydrology_site;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.hydrology_common.bean.PT_DeviceDetails;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.bean.ResponseSiteSectionDataInfo;
import com.mobile.hydrology_site.business.pushAlarm.view.HSPushAlarmActivity;
import com.mobile.hydrology_site.business.siteinfo.view.HSHistoryPictureActivity;
import com.mobile.hydrology_site.business.siteinfo.view.HSSiteInfoActivity;
import com.mobile.hydrology_site.business.siteinfo.view.adapter.WaterRainAdapter;
import com.mobile.hydrology_site.util.CheckVersionAbilityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The site detail from the map: real-time tab (readings, alarms, clearing, publishing, video door) and history charts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SiteInfoTest {

    @Test
    public void detailShowsRealTimeDataAlarmsAndHistoryCharts() throws Exception {
        SiteTestSupport.startAndLogin("admin", "Admin123");
        // HSHistoryPicture needs 4.5.1 or later, so V4.5.2 turns on the picture section.
        CheckVersionAbilityUtil.setNewAbilityByVersion("V4.5.2"); // as the main screen's provider sets it
        WaterSite site = new WaterSite();
        site.setStrId("st-001");
        site.setStrCaption("北河水位站");
        site.setAreaId("org-north");
        site.setWarningWaterLevel(13.0);
        ARouter.getInstance().build("/hydrology_site/HSSiteInfoActivity")
                .withSerializable("mapPoints", site).withInt("fromType", 1).navigation(SiteTestSupport.app());
        Intent open = SiteTestSupport.nextStarted();
        HSSiteInfoActivity activity = Robolectric.buildActivity(HSSiteInfoActivity.class, open).setup().get();
        View real = fragment(activity, 0).getView();

        // basic info and the level / flow / speed tiles from the station's attributes and readings
        SiteTestSupport.await("basic info", () -> "北河大桥东岸".equals(text(real, R.id.txt_site_location)));
        RecyclerView tiles = real.findViewById(R.id.rv_water_rain);
        SiteTestSupport.await("tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 3);
        List<String> names = new ArrayList<>();
        for (ResponseSiteSectionDataInfo.ContentBean tile : ((WaterRainAdapter) tiles.getAdapter()).getData()) {
            names.add(tile.getDataTypeName());
        }
        // Tile names come in the order level, flow, speed.
        assertEquals("[当前水位, 流量, 流速]", names.toString());
        // sensors, yesterday's evaporation, pictures
        ListView sensors = real.findViewById(R.id.lv_site_real_info);
        SiteTestSupport.await("sensors", () -> sensors.getAdapter().getCount() == 2); // folded to two rows
        // The evaporation value is read from the screen's text view and compared as text.
        SiteTestSupport.await("evaporation", () -> "3.2".equals(text(real, R.id.tv_site_evaporation_value)));
        RecyclerView pictures = real.findViewById(R.id.rv_picture_site);
        SiteTestSupport.await("pictures", () -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 2);

        // "more" pictures opens the history pictures of this station
        SiteTestSupport.secondLater();
        real.findViewById(R.id.tv_expand_colleps_new_picture).performClick();
        Intent more = SiteTestSupport.nextStarted();
        // The "more" button opens the history picture screen for this site, passed under
        // "waterSite".
        assertEquals(HSHistoryPictureActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("st-001", ((WaterSite) more.getSerializableExtra("waterSite")).getStrId());

        // the station's open alarms; clearing them removes them from the platform
        ListView alarms = real.findViewById(R.id.lv_site_alarm);
        SiteTestSupport.await("alarms", () -> alarms.getAdapter() != null && alarms.getAdapter().getCount() == 1);
        // Clearing must mark each of the station's alarms removed on the server, so the wait ends
        // when openAlarms finds none left.
        real.findViewById(R.id.txt_elimination_alarm).performClick();
        SiteTestSupport.await("cleared", () -> openAlarms("st-001") == 0);

        // publish an alarm for this station
        real.findViewById(R.id.img_publish_alarm).performClick();
        Intent publish = SiteTestSupport.nextStarted();
        assertEquals(HSPushAlarmActivity.class.getName(), publish.getComponent().getClassName());
        // The publish screen gets a list under "waterSites" whose first element is this site.
        assertEquals("st-001", ((WaterSite) ((ArrayList<?>) publish.getSerializableExtra("waterSites")).get(0)).getStrId());

        // start video: the station's cameras go on to the live video screen
        SiteTestSupport.secondLater();
        real.findViewById(R.id.img_video_play).performClick();
        Intent video = SiteTestSupport.nextStarted();
        // The video screen is checked by class name only.
        assertEquals("com.dranonix.hydrology_video.business.videoplay.view.MfrmVideoPlayActivity", video.getComponent().getClassName());
        List<?> cameras = (List<?>) video.getSerializableExtra("deviceDetails");
        // Two cameras are passed on, in the order that puts the station camera first.
        assertEquals(2, cameras.size());
        assertEquals("北河水位站摄像机", ((PT_DeviceDetails) cameras.get(0)).getCaption());

        // history tab: one day of hourly stage, flow and speed, then seven days; evaporation by day
        activity.findViewById(R.id.ll_history_info).performClick();
        View history = fragment(activity, 1).getView();
        LineChart level = history.findViewById(R.id.line_water_chart);
        SiteTestSupport.await("level chart", () -> level.getData() != null && level.getData().getEntryCount() > 0);
        int oneDay = level.getData().getEntryCount();
        // One day of hourly points from 00:00 to 24:00 inclusive is at most 24 + 1 = 25 entries.
        assertTrue(oneDay <= 25);
        LineChart flow = history.findViewById(R.id.line_flow_chart);
        // The flow chart carries two data sets.
        SiteTestSupport.await("flow chart", () -> flow.getData() != null && flow.getData().getDataSetCount() == 2);
        CombinedChart evaporation = history.findViewById(R.id.bar_evaporation_chart);
        SiteTestSupport.await("evaporation chart", () -> evaporation.getData() != null && evaporation.getBarData() != null);
        // The water-rain area stays hidden for this station.
        assertEquals(View.GONE, history.findViewById(R.id.ll_water_rain_aera).getVisibility());

        history.findViewById(R.id.ll_seven_days).performClick();
        // More than 6 × 24 = 144 entries means the range now spans more than six days; the next
        // line caps it at 7 × 24 + 1 = 169.
        SiteTestSupport.await("seven days", () -> level.getData() != null && level.getData().getEntryCount() > 6 * 24);
        assertTrue(level.getData().getEntryCount() <= 7 * 24 + 1);
    }

    @Test
    public void picturesShowWhenThePlatformReportsNoBaseVersion() throws Exception {
        SiteTestSupport.startAndLogin("admin", "Admin123");
        CheckVersionAbilityUtil.setNewAbilityByVersion("V4.5.2");
        AKAuthManager.getInstance().setBaseVersion(null); // a platform that reports no system version
        WaterSite site = new WaterSite();
        site.setStrId("st-001");
        site.setStrCaption("北河水位站");
        ARouter.getInstance().build("/hydrology_site/HSSiteInfoActivity")
                .withSerializable("mapPoints", site).withInt("fromType", 1).navigation(SiteTestSupport.app());
        HSSiteInfoActivity activity = Robolectric.buildActivity(HSSiteInfoActivity.class, SiteTestSupport.nextStarted()).setup().get();
        RecyclerView pictures = fragment(activity, 0).getView().findViewById(R.id.rv_picture_site);
        // Two pictures are expected, the same count as in the first test.
        SiteTestSupport.await("pictures", () -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 2);
    }

    /**
     * Fragments come in the manager's list order: the real-time tab is 0, and the history tab is 1
     * once it has been opened.
     */
    private static Fragment fragment(HSSiteInfoActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts alarms for the given station whose removed flag is not true; clearing is expected to
     * bring this to zero.
     */
    private static int openAlarms(String stcd) {
        int n = 0;
        for (Object o : SiteTestSupport.server().data("alarm").getJSONArray("alarms")) {
            JSONObject a = (JSONObject) o;
            if (stcd.equals(a.getString("stcd")) && !a.getBooleanValue("removed")) {
                n++;
            }
        }
        return n;
    }
}
