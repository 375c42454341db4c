/*
 * Pins down single rules behind the live preview screen. These cover turning a site's device
 * details into channels, the authority check, the permission gate on publishing an alarm, paging
 * between channels, talk on an empty pane, the landscape window, reuse of a logon handle and the
 * dialog title. Most tests first call LivePreviewTest.open, which signs in and starts the screen
 * with two cameras of host-st-001; camera builds the device details. requests counts exact path
 * hits in the test server's log. This shows whether a click sent a request.
 */
package com.dranonix.hydrology_video.videoplay;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.videoplay.view.MfrmVideoPlay;
import com.dranonix.hydrology_video.business.videoplay.view.MfrmVideoPlayActivity;
import com.dranonix.hydrology_video.business.videoplay.view.PT_LogonController;
import com.dranonix.hydrology_video.util.CommomDialog;
import com.dranonix.hydrology_video.util.PT_AuthUtils;
import com.dranonix.hydrology_video.util.PT_LogonFormatUtils;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.hydrology_common.bean.PT_DeviceDetails;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.tddatasdk.bean.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.dranonix.hydrology_video.videoplay.LivePreviewTest.app;
import static com.dranonix.hydrology_video.videoplay.LivePreviewTest.camera;
import static com.dranonix.hydrology_video.videoplay.LivePreviewTest.latestToast;
import static com.dranonix.hydrology_video.videoplay.LivePreviewTest.open;
import static com.dranonix.hydrology_video.videoplay.LivePreviewTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the live preview rests on: channels from the site's devices, permission gates, paging. */
@RunWith(RobolectricTestRunner.class)
public class LivePreviewRulesTest {

    @Test
    public void channelsFromTheSiteDevices() {
        List<PT_DeviceDetails> details = new ArrayList<>();
        details.add(camera("dev-a", "A", 1, 1, Collections.singletonList(2)));
        // A null entry in the middle checks that conversion skips it.
        details.add(null);
        details.add(camera("dev-b", "B", 3, null, Collections.<Integer>emptyList()));
        // Only dev-a gets authorities; dev-b has none and no state.
        details.get(0).setAuthority(Arrays.asList(1, 5));
        List<Channel> channels = PT_LogonFormatUtils.formatDetailsToChannels(app(), details);

        // Three entries in, two channels out: the null is dropped.
        assertEquals(2, channels.size());
        Channel a = channels.get(0);
        Channel b = channels.get(1);
        assertEquals(Arrays.asList(0, 1), Arrays.asList(a.getIndex(), b.getIndex()));  // the null entry uses no index
        assertEquals("dev-a", a.getStrId());
        assertEquals("A", a.getStrCaption());
        // The channel number comes from ch.
        assertEquals(1, a.getiNum());
        // Host id, connection type and dev sup id all come from the shared camera() values.
        assertEquals("host-st-001", a.getHost().getStrId());
        assertEquals(TDEnumeration.ConnType.MS.getValue(), a.getHost().getiConnType());
        assertEquals("ms-001", a.getDevSupId());
        assertEquals(Integer.valueOf(1), a.getStatus());
        assertNull(b.getStatus());                                   // no state: the channel's own default
        // An empty list yields null, not an empty list, so callers must check for null.
        assertNull(PT_LogonFormatUtils.formatDetailsToChannels(app(), new ArrayList<PT_DeviceDetails>()));

        // PTZ needs authority 5 on the channel
        assertTrue(PT_AuthUtils.isHaveAuthority(a, 5));
        assertFalse(PT_AuthUtils.isHaveAuthority(b, 5));
        // A null channel gives false instead of throwing.
        assertFalse(PT_AuthUtils.isHaveAuthority(null, 5));
    }

    @Test
    public void publishingAnAlarmNeedsThePermission() throws Exception {
        MfrmVideoPlayActivity activity = open("guest", "Guest123");
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Counts are taken before the click, so the comparisons below see only what the click
        // added.
        int typeRequests = requests("/pangu/sl/homePageMap/listAlarmTypeInfo");
        activity.findViewById(R.id.img_release_alarm).performClick();
        assertEquals(app().getString(R.string.hv_no_operate_permissions), ShadowToast.getTextOfLatestToast());
        // No dialog was opened by the refused click.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The sleep and looper run give an asynchronous type request the time to arrive; the count
        // staying equal shows none was sent.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(typeRequests, requests("/pangu/sl/homePageMap/listAlarmTypeInfo"));
    }

    @Test
    public void pagingStopsAtTheFirstChannelAndMovesOn() throws Exception {
        MfrmVideoPlayActivity activity = open("admin", "Admin123");
        MfrmVideoPlay play = activity.findViewById(R.id.device_video_ptvideoplayview);
        // pane 0 holds the first channel: no page before it
        play.onClickLeftRightScreen(null, 0);
        // Running the looper lets the toast appear before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(app().getString(R.string.device_movetofirst), latestToast());
        // the next page plays the second channel in the pane: it stops at the gate as the first did
        play.onClickLeftRightScreen(null, 1);
        ShadowLooper.idleMainLooper();
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.contains(app().getString(R.string.device_videoplay_content_video_failed)));
        // After paging, the playback button hands on dev-st-001-b, so the pane now holds the
        // second channel.
        activity.findViewById(R.id.img_remoteplay).performClick();
        assertEquals("dev-st-001-b", ((Channel) shadowOf(app()).getNextStartedActivity().getSerializableExtra("Channel")).getStrId());
    }

    @Test
    public void talkOnAnEmptyPaneSaysNothingPlays() throws Exception {
        MfrmVideoPlayActivity activity = open("admin", "Admin123");
        activity.findViewById(R.id.img_partscreen).performClick();
        // Four panes are chosen first so that pane 3 exists and is empty.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_videoplay_foursplitscreen).performClick();
        // pane 3 plays nothing
        activity.onClickTalk(3, true, 1);
        assertEquals(app().getString(R.string.device_videoplay_nostartplay), latestToast());
    }

    @Test
    @Config(qualifiers = "land")
    public void resumingInLandscapeShowsTheFullScreenLayout() throws Exception {
        MfrmVideoPlayActivity activity = open("admin", "Admin123");
        // FLAG_FULLSCREEN is one bit of the window flags, tested with a mask.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void aLoggedOnDeviceIsCountedWithItsHandle() throws Exception {
        open("admin", "Admin123");
        PT_DeviceDetails details = camera("dev-c", "C", 1, 1, Collections.singletonList(2));
        // A host id of its own means the device created below belongs only to this channel.
        details.setHost_Id("host-logon");
        Channel channel = PT_LogonFormatUtils.formatDetailsToChannels(app(), Collections.singletonList(details)).get(0);
        // the device of the channel's host holds the handle its logon gave
        TDEasyDevice device = TDEasySDK.getInstance().createEasyDevice("host-logon", TDEnumeration.ConnType.MS.getValue(),
                TDDevConnInfo.getMSDeviceInfo("host-logon", "ms-001", "cms", "127.0.0.1", 1, 1));
        // A non-negative handle marks the device as already logged on.
        device.getDeviceInfo().setLogonFd(7);
        try {
            // Both calls return the handle 7 that was set, so no fresh logon replaces it, and the
            // first call does not change what the second sees.
            assertEquals(7, PT_LogonController.getInstance().logonDeviceForVideo(app(), channel, 1));
            assertEquals(7, PT_LogonController.getInstance().logonDeviceForVideo(app(), channel, 1));
        } finally {
            PT_LogonController.getInstance().logoffAllDevice();
            device.getDeviceInfo().setLogonFd(-1);
            TDEasySDK.getInstance().destroyEasyDevice(device);
        }
    }

    /**
     * Counts log entries equal to path; a path with extra text does not count.
     */
    private static int requests(String path) {
        int n = 0;
        // The scan holds the log's lock, so appends made under that lock cannot interleave with
        // the iteration.
        synchronized (TestServer.get().log) {
            for (String p : TestServer.get().log) {
                if (p.equals(path)) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void aDialogMadeWithContentShowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument is the content; the dialog shows it in its title view.
        CommomDialog dialog = new CommomDialog(activity, R.style.dialog, "请选择文件");
        dialog.show();
        assertEquals("请选择文件", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }
}
