/*
 * Tests publishing an alarm for chosen sites. The publish screen is opened through ARouter with
 * two sites and is built from the intent that navigation started. The test checks each site's use
 * state, that publishing is refused until an alarm type is chosen, and that confirming adds one
 * published alarm per site to the stubbed server. It then shows that talk ends in the SDK's
 * failure toast. A separate test shows CommomDialog's content string in its title view.
 */
package com.mobile.hydrology_site;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mobile.hydrology_common.bean.WaterSite;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.mobile.hydrology_site.business.pushAlarm.presenter.HSPushAlarmPresenter;
import com.mobile.hydrology_site.business.pushAlarm.view.HSPushAlarmActivity;
import com.mobile.hydrology_site.util.CommomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing an alarm for the chosen sites, and the broadcast talk the device SDK's key gate stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushAlarmTest {

    @Test
    public void publishesTheChosenTypeForEachSiteAndTalkStopsAtTheSdkGate() throws Exception {
        SiteTestSupport.startAndLogin("admin", "Admin123");
        ArrayList<WaterSite> sites = new ArrayList<>();
        sites.add(site("st-001", "北河水位站"));
        sites.add(site("st-004", "南河水位站"));
        // Navigation with the application context only records the intent. nextStarted returns it,
        // and the activity is built from it so it gets the extras as ARouter packed them.
        ARouter.getInstance().build("/hydrology_site/HSPushAlarmActivity").withSerializable("waterSites", sites)
                .navigation(SiteTestSupport.app());
        Intent open = SiteTestSupport.nextStarted();
        HSPushAlarmActivity activity = Robolectric.buildActivity(HSPushAlarmActivity.class, open).setup().get();
        ListView list = activity.findViewById(R.id.lv_push_alarm);

        // a site with a camera can talk, one without cannot
        SiteTestSupport.await("usable sites", () -> item(list, 0).getUseState() == 1);
        assertEquals(0, item(list, 1).getUseState());

        // publishing needs an alarm type
        activity.findViewById(R.id.ll_push_alarm).performClick();
        SiteTestSupport.await("type asked for", () -> activity.getString(R.string.publish_alarm_choose_alarm).equals(SiteTestSupport.latestToast()));
        activity.findViewById(R.id.ll_alarm_type).performClick();
        // The type list lives in the newest popup window; position 0 is the type named in the
        // label check below.
        ListView types = shadowOf(SiteTestSupport.app()).getLatestPopupWindow().getContentView().findViewById(R.id.type_listview);
        SiteTestSupport.await("alarm types", () -> types.getAdapter().getCount() == 3);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        assertEquals("水位超限", ((TextView) activity.findViewById(R.id.tv_alarm_type)).getText().toString());

        // confirm: one alarm per site on the platform, described as published by hand
        int before = published();
        activity.findViewById(R.id.ll_push_alarm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_ok).performClick();
        SiteTestSupport.await("published", () -> activity.getString(R.string.publish_alarm_success).equals(SiteTestSupport.latestToast()));
        assertEquals(before + 2, published());
        // The station ids are sorted before comparing, so the order in which the two alarms were
        // stored does not matter.
        List<String> stations = new ArrayList<>();
        for (JSONObject alarm : lastAlarms(2)) {
            stations.add(alarm.getString("stcd"));
            assertEquals("t-water", alarm.getString("stationAlarmTypeId"));
            // The description is the self_push_alarm string followed by the type name.
            assertEquals(activity.getString(R.string.self_push_alarm) + "水位超限", alarm.getString("description"));
        }
        java.util.Collections.sort(stations);
        assertEquals("[st-001, st-004]", stations.toString());

        // talk asks for the microphone first (the privacy kit's dialog); once it is granted the
        // presenter talks to every site's camera, and the device SDK refuses (no API key)
        activity.findViewById(R.id.iv_talk).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        // The grant step of the permission dialog is not driven. Instead, the presenter is read
        // from MvpBaseActivity's private mPresenter field and onClickTalk is called with true, as
        // if permission had been granted.
        Field presenter = MvpBaseActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        ((HSPushAlarmPresenter) presenter.get(activity)).onClickTalk(true, sites);
        String failed = activity.getString(R.string.device_videoplay_talk_failed);
        SiteTestSupport.await("talk failed", () -> failed.equals(SiteTestSupport.latestToast()));
    }

    @Test
    public void aDialogMadeWithContentShowsIt() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The third argument is the content, which is expected in the view with id title.
        CommomDialog dialog = new CommomDialog(activity, R.style.dialog, "请选择站点");
        dialog.show();
        assertEquals("请选择站点", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Builds a site with only the id and caption that the publish screen needs.
     */
    private static WaterSite site(String stcd, String caption) {
        WaterSite site = new WaterSite();
        site.setStrId(stcd);
        site.setStrCaption(caption);
        return site;
    }

    private static WaterSite item(ListView list, int i) {
        return (WaterSite) list.getAdapter().getItem(i);
    }

    /**
     * Counts alarms on the stubbed server whose published flag is true; a missing flag counts as
     * false.
     */
    private static int published() {
        int n = 0;
        for (Object o : SiteTestSupport.server().data("alarm").getJSONArray("alarms")) {
            if (((JSONObject) o).getBooleanValue("published")) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the last n alarms in stored order. n must not exceed the list size, or the start
     * index becomes negative and get fails.
     */
    private static List<JSONObject> lastAlarms(int n) {
        List<Object> alarms = SiteTestSupport.server().data("alarm").getJSONArray("alarms");
        List<JSONObject> out = new ArrayList<>();
        for (int i = alarms.size() - n; i < alarms.size(); i++) {
            out.add((JSONObject) alarms.get(i));
        }
        return out;
    }
}
