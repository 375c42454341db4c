package com.mobile.hydrology_alarm;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.contract.AuthkitContract;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.stubserver.StubServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Sign-in through the app's own auth kit against the stand-in server, and waiting on the main looper. */
public final class AlarmTestSupport {
    private AlarmTestSupport() {
    }

    /** Signs in as the app's login screen does (server IP and port, user, password). */
    public static void login(String userName, String password) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        // utilcode keeps the first test's application and activities in statics (its start-up
        // provider, which would hand it each new one, is not in the manifest)
        com.blankj.utilcode.util.Utils.init(app);
        StubServer server = TestServer.get();
        AKUser user = new AKUser();
        user.setUserName(userName);
        user.setPassword(password);
        user.setPlatformIP(server.ip());
        user.setPlatformPort(server.port());
        final String[] result = new String[1];
        AKAuthManager.getInstance().loginPT(app, user, new AuthkitContract.LoginView() {
            @Override
            public void openChangePasswordPage(String a, String b, String c) {
                result[0] = "change password";
            }

            @Override
            public void openChangePasswordPage(String a, String b, AKUser info, String c) {
                result[0] = "change password";
            }

            @Override
            public void showVerifyCodeImage(String tip, String base64Pic) {
                result[0] = "verify code";
            }

            @Override
            public void showVerifyCodeView(boolean isShow) {
            }

            @Override
            public void showToast(int id) {
            }

            @Override
            public void showToast(String toast) {
            }

            @Override
            public void LoginSuccess() {
                result[0] = "ok";
            }

            @Override
            public void LoginFaild(int code, String msg) {
                result[0] = "failed " + code + " " + msg;
            }

            @Override
            public void LoginMessage(String msg) {
            }
        });
        waitUntil(() -> result[0] != null, 15000);
        assertTrue("login: " + result[0], "ok".equals(result[0]));
    }

    /**
     * Runs the main looper, moving its clock on 50 ms a round (delayed posts, animations), until
     * the condition holds or the real time is up.
     */
    public static boolean waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return true;
    }

    /** Waits (as waitUntil) until the value is the expected one, and fails telling the last value. */
    public static void assertEventually(String what, int expected, java.util.function.IntSupplier actual) throws InterruptedException {
        waitUntil(() -> actual.getAsInt() == expected, 10000);
        java.util.List<String> log = TestServer.get().log;
        org.junit.Assert.assertEquals(what + " (server's last requests: " + log.subList(Math.max(0, log.size() - 4), log.size()) + ")",
                expected, actual.getAsInt());
    }

    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * The next activity start the program asked for: from the application, or (utilcode's
     * ActivityUtils starts from the top activity) from an open activity.
     */
    public static android.content.Intent nextStarted() {
        Application app = ApplicationProvider.getApplicationContext();
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        for (android.app.Activity activity : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
            if (intent == null) {
                intent = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }
        return intent;
    }

    /** The content of the popup window shown last (it must be showing). */
    public static View latestPopupView() {
        android.widget.PopupWindow window = org.robolectric.Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        org.junit.Assert.assertNotNull("a popup", window);
        org.junit.Assert.assertTrue("popup showing", window.isShowing());
        return window.getContentView();
    }

    /** The text of the latest toast, once the main looper has run what the click posted. */
    public static String latestToast() {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // the app's toasts (utilcode) carry the text in their own view
        String text = firstText(toast.getView());
        return text != null ? text : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
