/*
 * Exercises the gesture password setup and unlock screens by sending real touch events to the lock
 * view, and checks the welcome screen's choice of unlock screen. LoginTestSupport supplies the
 * app, the stub server, the next started activity and polling. draw() turns cell indices into a
 * down, move and up sequence on a 3x3 grid and then idles the main looper. Each drawing is
 * therefore finished before a test reads the tip text or stored state. The unlock tests read the
 * wrong-attempt limit from the server's login.properties and count drawings against it.
 */
package com.mobile.fingerprintmodule;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.mobile.cbgauthkit.LoginTestSupport;
import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.cbgauthkit.ptloginutils.PT_LoginUtils;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.fingerprintmodule.fingerprint.view.FPMFingerprintLoginActivity;
import com.mobile.fingerprintmodule.gesture.view.FPMGestureLoginActivity;
import com.mobile.fingerprintmodule.gesture.view.FPMGestureResetActivity;
import com.mobile.fingerprintmodule.gesture.view.FPMGestureSettingActivity;
import com.mobile.fingerprintmodule.utils.FPMFingerPrintManage;
import com.mobile.fingerprintmodule.utils.FPMLocalInfoUtils;
import com.mobile.fingerprintmodule.wight.FPMLockView;
import com.mobile.hydrology.business.view.WelcomeActivity;
import com.mobile.hydrology.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.mobile.cbgauthkit.LoginTestSupport.app;
import static com.mobile.cbgauthkit.LoginTestSupport.nextActivity;
import static com.mobile.cbgauthkit.LoginTestSupport.server;
import static com.mobile.cbgauthkit.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Setting a gesture, unlocking with it against the welcome screen's limit, and the welcome screen's order. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    @Test
    public void aGestureIsSetByTwoEqualDrawingsOfAtLeastThreePoints() throws Exception {
        // This call only starts the setting screen; the test builds that screen itself from the
        // captured intent.
        FPMFingerPrintManage.getInstance().setGesturePwd();
        Intent setting = nextActivity();
        assertEquals(FPMGestureSettingActivity.class.getName(), setting.getComponent().getClassName());
        try (ActivityController<FPMGestureSettingActivity> screen = Robolectric.buildActivity(FPMGestureSettingActivity.class, setting).setup()) {
            FPMGestureSettingActivity activity = screen.get();
            FPMLockView lock = activity.findViewById(R.id.lock_view);
            TextView tip = activity.findViewById(R.id.tv_setting_gesturepassword_tip);

            String start = tip.getText().toString();
            draw(lock, 0, 1); // too short: not taken
            assertEquals(start, tip.getText().toString());
            // A first valid drawing is held, and the tip asks for it again.
            draw(lock, 0, 1, 2);
            assertEquals(app().getString(R.string.fpm_setting_gesture_password_confrim), tip.getText().toString());
            // A different second drawing is rejected, and nothing is stored.
            draw(lock, 0, 4, 8);
            assertEquals(app().getString(R.string.fpm_setting_gesture_password_toastfailure), tip.getText().toString());
            assertFalse(FPMLocalInfoUtils.isSetGesturePassword(app()));

            // Drawing 0-1-2 again matches the drawing still held. The password is stored as the
            // point digits in order, the screen finishes, and the reset screen opens.
            draw(lock, 0, 1, 2);
            assertEquals("012", FPMLocalInfoUtils.getGesturePassword(app()));
            assertTrue(activity.isFinishing());
            assertEquals(FPMGestureResetActivity.class.getName(), nextActivity().getComponent().getClassName());
        }
    }

    @Test
    public void welcomeOpensGestureUnlockWhoseWrongDrawingsCountAgainstTheServersLimit() throws Exception {
        // Logs in so that a stored user and token exist; a changed token later shows that the
        // welcome screen signed in again.
        assertEquals("success", LoginTestSupport.login("admin", "Admin123").last());
        storeServerEntryAndConsent();
        FPMLocalInfoUtils.saveGesturePassword(app(), "012");
        String oldToken = AKUserUtils.getUserInfo(app()).getToken();
        // The server-side limit of wrong drawings. The welcome screen's config fetch must load
        // this value into the manager, as the check on the next screen confirms.
        int limit = server().data("app").getJSONObject("configFiles").getJSONObject("login.properties").getIntValue("password_errors");

        try (ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup()) {
            Intent unlock = nextActivity();
            assertEquals(FPMGestureLoginActivity.class.getName(), unlock.getComponent().getClassName());
            assertEquals(limit, FPMFingerPrintManage.getInstance().getLoginDefaultContent());
            try (ActivityController<FPMGestureLoginActivity> screen = Robolectric.buildActivity(FPMGestureLoginActivity.class, unlock).setup()) {
                FPMLockView lock = screen.get().findViewById(R.id.lock_view);
                // limit - 1 wrong drawings leave one attempt, so the lock flag must still be
                // clear.
                for (int i = 1; i < limit; i++) {
                    draw(lock, 0, 4, 8);
                }
                assertFalse(FPMLocalInfoUtils.isGestureLock(app()));
                // The correct drawing on the last attempt unlocks.
                draw(lock, 0, 1, 2);
                // the welcome screen signs the stored user in again
                assertTrue(waitUntil(() -> !oldToken.equals(AKUserUtils.getUserInfo(app()).getToken())));
            }
        }

        // Built without an intent. Drawing wrong limit times sets the lock, after which even the
        // correct drawing only shows the locked tip.
        try (ActivityController<FPMGestureLoginActivity> screen = Robolectric.buildActivity(FPMGestureLoginActivity.class).setup()) {
            FPMLockView lock = screen.get().findViewById(R.id.lock_view);
            for (int i = 0; i < limit; i++) {
                draw(lock, 0, 4, 8);
            }
            assertTrue(FPMLocalInfoUtils.isGestureLock(app()));
            String token = AKUserUtils.getUserInfo(app()).getToken();
            draw(lock, 0, 1, 2);
            TextView tip = screen.get().findViewById(R.id.tv_setting_gesture_text);
            assertEquals(app().getString(R.string.fpm_gesture_vertify_locked), tip.getText().toString());
            // Gives any sign-in time to run, so that the unchanged token actually shows none
            // happened.
            Thread.sleep(500);
            assertEquals(token, AKUserUtils.getUserInfo(app()).getToken());
        }
    }

    @Test
    public void theSettingScreensOtherWayKeepsTheLock() throws Exception {
        FPMLocalInfoUtils.saveGesturePassword(app(), "012");
        try (ActivityController<FPMGestureSettingActivity> screen = Robolectric.buildActivity(FPMGestureSettingActivity.class).setup()) {
            FPMLockView lock = screen.get().findViewById(R.id.lock_view);
            // Six wrong drawings are expected to set the lock on the setting screen as well.
            for (int i = 0; i < 6; i++) {
                draw(lock, 0, 4, 8);
            }
            assertTrue(FPMLocalInfoUtils.isGestureLock(app()));
            // The other-verification link must leave the lock flag set.
            screen.get().findViewById(R.id.txt_other_verify).performClick();
            assertTrue(FPMLocalInfoUtils.isGestureLock(app()));
        }
    }

    @Test
    public void welcomeTriesFingerprintBeforeGesture() throws Exception {
        storeServerEntryAndConsent();
        FPMLocalInfoUtils.saveGesturePassword(app(), "012");
        // With both a gesture and fingerprint enabled, the welcome screen must choose the
        // fingerprint screen first.
        FPMLocalInfoUtils.setFingerPrintEnable(app(), true);
        try (ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup()) {
            Intent next = nextActivity();
            assertNotNull(next);
            assertEquals(FPMFingerprintLoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /**
     * Stores an in-use server entry pointing at the stub server and records privacy consent. The
     * welcome screen then skips the dialog and fetches config from that server.
     */
    private static void storeServerEntryAndConsent() {
        PTLoginInfo entry = new PTLoginInfo();
        entry.setStrName("stand-in");
        entry.setServerIP(server().ip());
        entry.setPort(server().port());
        entry.setUse(true);
        PT_LoginUtils.addPTLoginInfo(entry, app());
        Screens.consent(app());
    }

    /** Draws through the given points (0-8, row by row) with one finger, as a user does. */
    private static void draw(FPMLockView lock, int... points) {
        // Treats the view as a 3x3 grid sized by its shorter side. Point p sits at column p % 3
        // and row p / 3, and the event lands in the middle of that cell. For example, with a cell
        // of 100, point 4 lands at (150, 150).
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        assertTrue("lock view laid out", cell > 0);
        long down = SystemClock.uptimeMillis();
        // Runs one step more than there are points. Step 0 is the down on the first point, the
        // extra last step is the up on the final point, and the steps between are moves. Points 0,
        // 1, 2 therefore give down, move, move, up.
        for (int i = 0; i <= points.length; i++) {
            int point = points[Math.min(i, points.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times advance 50 ms per step from the down time.
            MotionEvent event = MotionEvent.obtain(down, down + i * 50L, action, (point % 3 + 0.5f) * cell, (point / 3 + 0.5f) * cell, 0);
            lock.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs main-looper tasks due within the next 300 ms, so delayed UI updates after a drawing
        // land before the test reads them.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }
}
