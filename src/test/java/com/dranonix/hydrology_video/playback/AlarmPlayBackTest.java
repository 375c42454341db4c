package com.dranonix.hydrology_video.playback;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.amplayback.view.AlarmPlayBackActivity;
import com.mobile.basesdk.businness.TDBasePlayerInfo;
import com.mobile.basesdk.businness.TDPlayerManage;
import com.mobile.cbgauthkit.LoginTestSupport;
import com.mobile.tdmssdk.TDMSPlayerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import static com.dranonix.hydrology_video.playback.PlaybackTestSupport.await;
import static com.dranonix.hydrology_video.playback.PlaybackTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Alarm playback opened from the alarm detail's "playback", against the stand-in server and device. */
@RunWith(RobolectricTestRunner.class)
public class AlarmPlayBackTest {

    @Test
    public void alarmPlaybackStartsHalfAMinuteBeforeTheAlarm() throws Exception {
        PlaybackTestSupport.startAndLogin();
        // As the alarm detail opens it, for an alarm not opened from the list.
        ARouter.getInstance().build("/hydrology_video/AlarmPlayBackActivity")
                .withString("stcd", "st-001")
                .withString("dtTime", "2026-12-16 01:15:00")
                .withBoolean("isFromList", false)
                .withString("sDeviceId", "dev-st-001")
                .withString("sid", "alarm-001")
                .navigation();
        Intent intent = LoginTestSupport.nextActivity();
        assertEquals(AlarmPlayBackActivity.class.getName(), intent.getComponent().getClassName());
        AlarmPlayBackActivity activity = Robolectric.buildActivity(AlarmPlayBackActivity.class, intent).setup().get();

        // The alarm's device, then its channel, from the stand-in; then playback on that channel.
        TextView status = activity.findViewById(R.id.text_face_alarm_playback_status);
        await("playback status", () -> status.getText().length() > 0);
        assertTrue(server().received("/pangu/appmanage/queryDeviceInfoForVideoPlay"));
        assertTrue(server().received("/pangu/sl/alarmMoudle/queryDeviceInfoForVideoPlay"));
        // The device stand-in has no picture to give: the start is reported failed.
        assertEquals(activity.getString(R.string.face_alarmplay_get_start_playback_failed), status.getText().toString());

        // The window asked of the player starts 30 s before the alarm.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-16 01:14:30").getTime() / 1000;
        boolean found = false;
        for (TDBasePlayerInfo player : TDPlayerManage.getInstance().getPlayerInfosByDeviceId("host-st-001pm")) {
            if (player instanceof TDMSPlayerInfo) {
                assertEquals(start, ((TDMSPlayerInfo) player).playbackStartSeconds);
                found = true;
            }
        }
        assertTrue("a player of the alarm's channel", found);

        // Elapsed time is shown mm:ss.
        activity.setPlayTime(65);
        assertEquals("01:05", ((TextView) activity.findViewById(R.id.tv_alarm_remoteplay_time_left)).getText().toString());
    }
}
