/*
 * Drives the live preview screen end to end, opened as the site detail opens it. A site and two
 * cameras go in as extras. The main test walks the alarm banner, the snapshot gate, opening
 * recorded playback, the split into four panes, and the list of more devices. It then publishes an
 * alarm to the test server's data and checks the sleep row and the microphone dialog before talk.
 * The static helpers (app, open, camera, texts, latestToast, await) are shared with
 * LivePreviewRulesTest by static import. open must run first in each test, as it initialises the
 * libraries and signs in.
 */
package com.dranonix.hydrology_video.videoplay;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.remoteplay.RemotePlayActivity;
import com.dranonix.hydrology_video.business.videoplay.view.MfrmVideoPlay;
import com.dranonix.hydrology_video.business.videoplay.view.MfrmVideoPlayActivity;
import com.dranonix.hydrology_video.business.videoplay.view.MiddleMenuView;
import com.mobile.cbgauthkit.LoginTestSupport;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.hydrology_common.bean.PT_DeviceDetails;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live preview, opened as the site detail opens it, with the site and its cameras. */
@RunWith(RobolectricTestRunner.class)
public class LivePreviewTest {

    @Test
    public void livePreviewOfASite() throws Exception {
        MfrmVideoPlayActivity activity = open("admin", "Admin123");
        Application app = app();

        // The site's alarm banner; the first camera goes to pane 0 and stops at the SDK's API-key gate.
        assertEquals("当前站点正在发生 水位超限", text(activity, R.id.txt_alarm_tip));
        // The failure text among the visible texts shows that pane 0 tried to play its channel and
        // stopped.
        assertTrue(texts(activity.getWindow().getDecorView()).contains(app.getString(R.string.device_videoplay_content_video_failed)));

        // snapshot needs a picture, which the gated device never gives
        activity.findViewById(R.id.img_catchpicture).performClick();
        assertEquals(app.getString(R.string.device_videoplay_nostartplay), latestToast());
        // recorded playback of pane 0's channel
        activity.findViewById(R.id.img_remoteplay).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so later calls only see
        // newer starts.
        Intent playback = shadowOf(app).getNextStartedActivity();
        assertEquals(RemotePlayActivity.class.getName(), playback.getComponent().getClassName());
        // The first camera, dev-st-001, sits in pane 0.
        assertEquals("dev-st-001", ((Channel) playback.getSerializableExtra("Channel")).getStrId());

        // 1 -> 4 panes
        MfrmVideoPlay play = activity.findViewById(R.id.device_video_ptvideoplayview);
        // The screen opens with one pane; the four-pane button in the split popup raises it to 4.
        assertEquals(1, play.getScreenCount());
        activity.findViewById(R.id.img_partscreen).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_videoplay_foursplitscreen).performClick();
        assertEquals(4, play.getScreenCount());

        // the more-devices list: the site's channels with their state
        activity.findViewById(R.id.img_right).performClick();
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        ListView devices = more.getContentView().findViewById(R.id.listview);
        // Two entries, one per camera passed in by open.
        assertEquals(2, devices.getAdapter().getCount());
        // The second camera was built with status 0, and its row shows its caption and its state
        // text.
        assertEquals("[北河水尺摄像机, 离线]", texts(devices.getAdapter().getView(1, null, devices)).toString());
        // Dismissing it keeps the next getLatestPopupWindow from returning this list.
        more.dismiss();

        // publish an alarm for the site: the types come from the server, the alarm goes to it
        activity.findViewById(R.id.img_release_alarm).performClick();
        Dialog publish = ShadowDialog.getLatestDialog();
        publish.findViewById(R.id.tv_alarmTypeinfo).performClick();
        ListView types = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.water_alarm_type_list);
        // The types load asynchronously, so the test waits for all 3 from the server before
        // picking one.
        await("alarm types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        // Position 0 picks the first type, which then shows on the dialog.
        types.performItemClick(null, 0, 0);
        assertEquals("水位超限", text(publish, R.id.tv_alarmTypeinfo));
        // The test polls this same array object, so the server's new alarm shows up in it without
        // a new read.
        JSONArray alarms = TestServer.get().data("alarm").getJSONArray("alarms");
        // The new alarm lands at index before.
        int before = alarms.size();
        publish.findViewById(R.id.publish_alarm).performClick();
        await("published alarm", () -> alarms.size() > before);
        JSONObject published = alarms.getJSONObject(before);
        // stcd is the site id given in open.
        assertEquals("st-001", published.getString("stcd"));
        // The description is a fixed prefix followed by the chosen type's name.
        assertEquals("手动发布告警：水位超限", published.getString("description"));

        // the low-power camera offers sleep
        View sleep = activity.findViewById(R.id.ll_layout_dormancy);
        assertEquals(View.VISIBLE, sleep.getVisibility());

        // talk asks for the microphone first
        activity.findViewById(R.id.vd_pt_img_talk).performClick();
        Dialog mic = ShadowDialog.getLatestDialog();
        assertTrue(mic.isShowing());
        // The dialog shown carries the privacy module's confirm button.
        assertTrue(mic.findViewById(com.mobile.bcwprivacy.R.id.dlg_text_sure) != null);
    }

    // ---- shared with the rule tests ----

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Signs in, then opens the live screen with the extras the site detail gives it. */
    static MfrmVideoPlayActivity open(String user, String password) throws InterruptedException {
        // Each open sets up Utils, ARouter and the auth manager's context again, then signs in;
        // the last step of the login must read "success".
        Utils.init(app());
        ARouter.init(app());
        AKAuthManager.getInstance().setmContext(app());
        assertEquals("success", LoginTestSupport.login(user, password).last());
        WaterSite site = new WaterSite();
        site.setStrId("st-001");
        site.setStrCaption("北河水位站");
        // This alarm type is the one the banner shows.
        site.setAlarmType("水位超限");
        List<PT_DeviceDetails> cameras = new ArrayList<>();
        // The first camera has ch 1, status 1 and duties 1, 2 and 99; the second has ch 2, status
        // 0 and duty 2.
        cameras.add(camera("dev-st-001", "北河水位站摄像机", 1, 1, Arrays.asList(1, 2, 99)));
        cameras.add(camera("dev-st-001-b", "北河水尺摄像机", 2, 0, Arrays.asList(2)));
        Bundle extras = new Bundle();
        extras.putSerializable("mapPoints", site);
        // putSerializable takes a Serializable, so the list is cast; ArrayList implements it.
        extras.putSerializable("deviceDetails", (Serializable) cameras);
        // setup runs create, start and resume before the activity is returned.
        MfrmVideoPlayActivity activity = Robolectric.buildActivity(MfrmVideoPlayActivity.class,
                new Intent(app(), MfrmVideoPlayActivity.class).putExtras(extras)).setup().get();
        // Running the main looper lets work posted during setup finish before the caller checks
        // the screen.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Every camera built here shares host-st-001 and sub id ms-001; a null status means no state.
     */
    static PT_DeviceDetails camera(String id, String caption, int ch, Integer status, List<Integer> duties) {
        PT_DeviceDetails d = new PT_DeviceDetails();
        d.setId(id);
        d.setCaption(caption);
        d.setCh(ch);
        d.setHost_Id("host-st-001");
        d.setHost_Caption("北河水位站NVR");
        d.setSub_Id("ms-001");
        d.setDevStatus(status);
        d.setDevResponsibilityList(duties);
        return d;
    }

    /**
     * Collects depth first, parent before children, the text of each visible TextView with
     * non-empty text.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // still counts.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The latest toast's text (the toast util shows it in its own view). */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // With no toast, no view or no text in the view, the text ShadowToast recorded is returned
        // instead.
        List<String> inView = toast == null || toast.getView() == null ? new ArrayList<String>() : texts(toast.getView());
        return inView.isEmpty() ? ShadowToast.getTextOfLatestToast() : inView.get(0);
    }

    private static String text(MfrmVideoPlayActivity activity, int id) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, its clock moving on 50 ms a round, until the condition holds (15 s at most). */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The 15 s deadline is wall-clock time. A condition already true returns at once, without
        // running the looper.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // The short real sleep gives background threads time between looper rounds.
            Thread.sleep(10);
        }
    }

    @Test
    public void choosingAHostShowsItsName() throws Exception {
        MfrmVideoPlayActivity activity = open("admin", "Admin123");
        // MiddleMenuView is the parent of the view with this id.
        MiddleMenuView menu = (MiddleMenuView) activity.findViewById(R.id.ll_videoplay_middlemenu).getParent();
        Host host = new Host();
        host.setStrCaption("北河水位站NVR");
        menu.onClickHostItem(host, new int[]{1}, false);
        assertEquals("北河水位站NVR", text(activity, R.id.txt_video_hostname));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeHidesTheQrCodeAndPlaybackRows() throws Exception {
        MfrmVideoPlayActivity activity = open("admin", "Admin123");
        MiddleMenuView menu = (MiddleMenuView) activity.findViewById(R.id.ll_videoplay_middlemenu).getParent();
        // The method is called directly under the landscape qualifier; it hides the QR code and
        // playback rows.
        menu.setQRandPBViewState();
        assertEquals(View.GONE, menu.findViewById(R.id.ll_video_qrcode).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.ll_video_playback).getVisibility());
    }
}
