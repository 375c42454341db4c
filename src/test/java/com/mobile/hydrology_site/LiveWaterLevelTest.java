/*
 * Tests that the site detail's tiles follow live water levels from the embedded broker. Every
 * data-bus entry of the stubbed login is pointed at the broker's port, and the site platform
 * version is switched to the customer build value before login. The test then publishes
 * water-level messages for two stations on the alarm topic until the detail's first tile shows its
 * own station's value, and checks all three tiles. Finally it restores the version, tears the
 * screen down and closes the publishing connection.
 */
package com.mobile.hydrology_site;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mobile.hydrology_alarm.AlarmBroker;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_site.bean.ResponseSiteSectionDataInfo;
import com.mobile.hydrology_site.business.siteinfo.view.HSSiteInfoActivity;
import com.mobile.hydrology_site.business.siteinfo.view.adapter.WaterRainAdapter;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

/**
 * The customer build (site platform version V4.5.1_DZ230253): the site detail's level, flow and
 * speed follow the water levels the data bus (RabbitMQ, the embedded broker) pushes for the station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveWaterLevelTest {

    @Test
    public void pushedWaterLevelOfTheStationUpdatesTheTiles() throws Exception {
        // The port is rewritten before startAndLogin below, so the app gets the broker's address
        // when it logs in.
        AlarmBroker broker = AlarmBroker.get();
        for (Object o : SiteTestSupport.server().data("login").getJSONArray("dataBus")) {
            ((JSONObject) o).getJSONObject("mqInfo").put("port", broker.port);
        }
        // The test publishes through its own connection and channel.
        Connection platform = broker.connect();
        Channel bus = platform.createChannel();
        // The topic exchange is declared first, so each publish below has an exchange to go to.
        AlarmBroker.declareTopic(bus, "easy7.app.alarm");
        // Index 1 of systemVersions is edited before login, so the version read at login is the
        // customer build value.
        JSONObject slVersion = SiteTestSupport.server().data("login").getJSONArray("systemVersions").getJSONObject(1);
        String version = slVersion.getString("value");
        slVersion.put("value", "V4.5.1_DZ230253");
        // The controller stays null until setup succeeds, so finally tears down only a screen that
        // was really created.
        ActivityController<HSSiteInfoActivity> controller = null;
        try {
            SiteTestSupport.startAndLogin("admin", "Admin123");
            WaterSite site = new WaterSite();
            site.setStrId("st-001");
            site.setStrCaption("北河水位站");
            site.setAreaId("org-north");
            // There is one attribute, with stcd st-001, the same station as the site id.
            site.setStationAttributes("[{\"id\":\"81999441-fcac-4c90-ba3b-d5f232435a7f\",\"caption\":\"水位\",\"stcd\":\"st-001\"}]");
            Intent open = new Intent(SiteTestSupport.app(), HSSiteInfoActivity.class).putExtra("mapPoints", site);
            controller = Robolectric.buildActivity(HSSiteInfoActivity.class, open).setup();
            View real = controller.get().getSupportFragmentManager().getFragments().get(0).getView();
            RecyclerView tiles = real.findViewById(R.id.rv_water_rain);
            // Three tiles hold level, flow and speed, in that order.
            SiteTestSupport.await("tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 3);

            // the platform pushes water levels until the screen's thread has bound its queue
            byte[] other = "{\"alarmType\":\"WATERLEVEL\",\"alarmId\":\"st-004\",\"businessParameters\":{\"stage\":\"1.00\"}}".getBytes(StandardCharsets.UTF_8);
            byte[] mine = ("{\"alarmType\":\"WATERLEVEL\",\"alarmId\":\"st-001\",\"businessParameters\":"
                    + "{\"stage\":\"12.88\",\"discharge\":\"90.2\",\"velocity\":\"1.31\"}}").getBytes(StandardCharsets.UTF_8);
            // The loop runs for at most 15 seconds. If the deadline passes first, the assertions
            // below fail.
            long deadline = System.currentTimeMillis() + 15000;
            while (!"12.88".equals(tile(tiles, 0)) && System.currentTimeMillis() < deadline) {
                bus.basicPublish("easy7.app.alarm", "alarm.water", null, other);
                bus.basicPublish("easy7.app.alarm", "alarm.water", null, mine);
                SiteTestSupport.await("a moment", () -> true);
                // The sleep gives the screen's consumer thread time to receive the messages;
                // idleMainLooper then runs whatever is pending on the main looper, such as tile
                // updates.
                Thread.sleep(300);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            org.junit.Assert.assertEquals("12.88", tile(tiles, 0));
            org.junit.Assert.assertEquals("90.2", tile(tiles, 1));
            org.junit.Assert.assertEquals("1.31", tile(tiles, 2));
        } finally {
            // The version is restored first, so later tests log in with the served value even if
            // teardown fails.
            slVersion.put("value", version);
            if (controller != null) {
                controller.pause().stop().destroy(); // ends the screen's RabbitMQ thread
            }
            platform.close();
        }
    }

    /**
     * Returns the value of tile i from the WaterRainAdapter's data; 0, 1 and 2 are level, flow and
     * speed.
     */
    private static String tile(RecyclerView tiles, int i) {
        ResponseSiteSectionDataInfo.ContentBean tile = ((WaterRainAdapter) tiles.getAdapter()).getData().get(i);
        return tile.getDataValue();
    }
}
