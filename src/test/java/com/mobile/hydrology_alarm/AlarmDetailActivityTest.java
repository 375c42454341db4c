/*
 * Checks the alarm detail screen. A ContentBean passed under the extra key "AlarmDetailActivity"
 * fills the site, type, time and description fields. The playback row is gated by the signed-in
 * user's rights. The same activity instance is tapped twice: first as guest, which gets the auth
 * kit's no-permission toast and starts nothing, then after signing in as admin, which starts the
 * playback screen with the alarm's time and device id as extras.
 */
package com.mobile.hydrology_alarm;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mobile.hydrology_alarm.business.alarm.business.alarm.view.AlarmDetailActivity;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An alarm's detail, and its recorded video (playback needs the permission). */
@RunWith(RobolectricTestRunner.class)
public class AlarmDetailActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void detailShowsTheAlarmAndPlaysItsVideoBackForPermittedUsers() throws Exception {
        AlarmListResponseBean.ContentBean alarm = new AlarmListResponseBean.ContentBean();
        alarm.setStationName("北河水位站");
        alarm.setStationAlarmTypeName("水位超限");
        alarm.setAlarmTime("2026-12-16 01:15:00");
        alarm.setDescription("北河水位站：水位超限");
        alarm.setsDeviceId("dev-st-001");
        Intent intent = new Intent(app, AlarmDetailActivity.class).putExtra("AlarmDetailActivity", alarm);

        // Signing in comes before the activity is built. The admin login below switches the user
        // without rebuilding, so the second tap checks the rights of whoever is signed in at that
        // moment.
        AlarmTestSupport.login("guest", "Guest123");
        AlarmDetailActivity detail = Robolectric.buildActivity(AlarmDetailActivity.class, intent).setup().get();
        assertEquals("北河水位站", ((TextView) detail.findViewById(R.id.txt_alarm_sitename)).getText().toString());
        assertEquals("水位超限", ((TextView) detail.findViewById(R.id.txt_alarm_type)).getText().toString());
        assertEquals("2026-12-16 01:15:00", ((TextView) detail.findViewById(R.id.txt_alarm_time)).getText().toString());
        assertEquals("北河水位站：水位超限", ((TextView) detail.findViewById(R.id.txt_alarm_description)).getText().toString());
        detail.findViewById(R.id.rl_play_back).performClick();
        assertEquals(app.getString(com.mobile.cbgauthkit.R.string.AuK_no_auth_message), AlarmTestSupport.latestToast());
        // A refused playback must queue no activity start; this also leaves the queue empty for
        // the admin tap.
        assertNull(shadowOf(app).getNextStartedActivity());

        AlarmTestSupport.login("admin", "Admin123");
        detail.findViewById(R.id.rl_play_back).performClick();
        Intent playback = shadowOf(app).getNextStartedActivity();
        // The playback screen is compared by class name as a string, so the test needs no
        // reference to that class.
        assertEquals("com.dranonix.hydrology_video.business.amplayback.view.AlarmPlayBackActivity", playback.getComponent().getClassName());
        // dtTime must carry the alarm time string unchanged, and sDeviceId the device id set on
        // the bean.
        assertEquals("2026-12-16 01:15:00", playback.getStringExtra("dtTime"));
        assertEquals("dev-st-001", playback.getStringExtra("sDeviceId"));
    }
}
