/*
 * Signs in, opens local settings and checks three behaviours in order. The alarm push switch flips
 * the SDK's `alarm_push` value and a second tap restores it. The gesture row, still unset, starts
 * the gesture setup screen in set mode. Confirming the logout dialog starts the login screen,
 * marks the user logged out and finishes the screen.
 */
package com.mobile.hydrology_set;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology_set.business.set.view.local.HSLocalSettingActivity;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.mobile.hydrology_set.SetTestSupport.app;
import static com.mobile.hydrology_set.SetTestSupport.click;
import static com.mobile.hydrology_set.SetTestSupport.launch;
import static com.mobile.hydrology_set.SetTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Local settings: the alarm push switch, the gesture lock row, and logging out to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LocalSettingTest {

    @Test
    public void pushSwitchIsKeptGestureRowOpensTheLockSetupAndLogoutReturnsToLogin() throws Exception {
        SetTestSupport.startAndLogin();
        HSLocalSettingActivity screen = launch(new Intent(app(), HSLocalSettingActivity.class));
        // The starting value is read first, so the expectations hold from either state: from 1 the
        // taps give 0 and then 1; from any other value they give 1 and then 0.
        int before = TDDataSDK.getInstance().getSystemConfig().getAlarm_push();

        click(screen.findViewById(R.id.imgbtn_localsetting_message_alarm_enableswitch));
        assertEquals(before == 1 ? 0 : 1, TDDataSDK.getInstance().getSystemConfig().getAlarm_push());
        click(screen.findViewById(R.id.imgbtn_localsetting_message_alarm_enableswitch));
        assertEquals(before == 1 ? 1 : 0, TDDataSDK.getInstance().getSystemConfig().getAlarm_push());

        assertEquals(app().getString(R.string.setting_not_set), ((TextView) screen.findViewById(R.id.tv_gesture_pwd)).getText().toString());
        click(screen.findViewById(R.id.ll_gesture_pwd));
        Intent gesture = nextStarted();
        assertTrue(gesture.getComponent().getClassName().endsWith("FPMGestureSettingActivity"));
        // The `Set` extra asks the gesture screen to set up a new pattern.
        assertTrue(gesture.getBooleanExtra("Set", false));

        click(screen.findViewById(R.id.pt_txt_localsetting_exit_login));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertEquals(app().getString(R.string.setting_sure_to_exit_login), ((TextView) ask.findViewById(R.id.txt_title)).getText().toString());
        // The flag is still false after the logout row opened the dialog, so the change seen below
        // comes from the confirm tap alone.
        assertFalse(AKUserUtils.getUserInfo(app()).isLogOut());
        click(ask.findViewById(R.id.dlg_sure));
        assertTrue(nextStarted().getComponent().getClassName().endsWith("HLLoginActivity"));
        assertTrue(AKUserUtils.getUserInfo(app()).isLogOut());
        // `isFinishing` shows the settings screen closed itself after starting the login screen.
        assertTrue(screen.isFinishing());
    }
}
