package com.dranonix.hydrology_video.playback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.remoteplay.CustomCalendarByRemotePlay;
import com.dranonix.hydrology_video.business.remoteplay.RemotePlayActivity;
import com.dranonix.hydrology_video.business.remoteplay.model.StorageServerInfo;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.bean.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dranonix.hydrology_video.playback.PlaybackTestSupport.app;
import static com.dranonix.hydrology_video.playback.PlaybackTestSupport.await;
import static com.dranonix.hydrology_video.playback.PlaybackTestSupport.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Recorded playback opened from the live screen, against the stand-in server and device. */
@RunWith(RobolectricTestRunner.class)
public class RemotePlayTest {
    private static final String TEMPLATE = "/pangu/appmanage/getRecTemplate";

    @Test
    public void recordedPlaybackOfAChannel() throws Exception {
        PlaybackTestSupport.startAndLogin();
        // As the live screen opens it: the channel of the selected pane, from type 6.
        Host host = new Host();
        host.setStrId("host-st-002");
        host.setStrCaption("北山雨量站IPC");
        Channel channel = new Channel();
        channel.setHost(host);
        channel.setStrId("dev-st-002");
        channel.setStrCaption("北山雨量站摄像机");
        Bundle extras = new Bundle();
        extras.putSerializable("Channel", channel);
        extras.putInt("fromType", 6);
        RemotePlayActivity activity = Robolectric.buildActivity(RemotePlayActivity.class,
                new Intent(app(), RemotePlayActivity.class).putExtras(extras)).setup().get();

        // Today the camera has no record template (it ran out in 2023): the device's own records
        // are searched (storage type 1, easy device under the host id).
        await("device search", () -> TDEasySDK.getInstance().getEasyDevice("host-st-002") != null);
        assertEquals(null, TDEasySDK.getInstance().getEasyDevice("host-st-002pm"));

        // A day of June 2023 picked on the calendar: the template of that day sends the search to
        // the storage server (storage type 132, easy device "<host>pm").
        activity.findViewById(R.id.linear_remoteplay_timeshaft_root).performClick();
        CustomCalendarByRemotePlay calendar = activity.findViewById(R.id.calendar);
        calendar.setMonth("2023-06");
        int templates = requests(TEMPLATE);
        calendar.findViewWithTag("2023-06-15").performClick();
        assertEquals("2023-06-15", ((TextView) activity.findViewById(R.id.text_remoteplay_timeshaft_date)).getText().toString());
        await("template of the day", () -> requests(TEMPLATE) > templates);
        await("storage-server search", () -> TDEasySDK.getInstance().getEasyDevice("host-st-002pm") != null);

        // Speed and step need a picture, which the device stand-in never gives.
        activity.findViewById(R.id.img_remoteplay_speed).performClick();
        assertEquals(app().getString(R.string.device_videoplay_nostartplay), ShadowToast.getTextOfLatestToast());

        // The storage servers of the stand-in, listed for the platform-server storage location.
        activity.findViewById(R.id.ll_bottom_remoteplay_storagetype).performClick();
        activity.findViewById(R.id.rl_select_storage_server).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("录像存储服务器一", ((StorageServerInfo) list.getAdapter().getItem(0)).getsName());

        // A snapshot's thumbnail opens the album's picture screen.
        activity.showCaptureThumbnaiView("/sdcard/Picture/host-st-002-dev-st-002-h.jpg");
        View thumbnail = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_capturethumbnail);
        thumbnail.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.mobile.hydrology_set.business.album.view.HSImgDetailsActivity", next.getComponent().getClassName());
        assertEquals(true, next.getBooleanExtra("isFromCatch", false));
    }
}
