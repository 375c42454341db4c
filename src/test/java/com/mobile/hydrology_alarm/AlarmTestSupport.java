package com.mobile.hydrology_alarm;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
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

    /**
     * What the Application does at start for these parts (the tests run on a plain Application):
     * utilcode, ARouter and the auth kit's context.
     */
    public static void start() {
        Application app = ApplicationProvider.getApplicationContext();
        Utils.init(app);
        ARouter.init(app);
        AKAuthManager.getInstance().setmContext(app);
    }

    /** Signs in as the app's login screen does (server IP and port, user, password). */
    public static void login(String userName, String password) throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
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
        org.junit.Assert.assertEquals(what, expected, actual.getAsInt());
    }

    /** The text of the latest toast, once the main looper has run what the click posted. */
    public static String latestToast() {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // the app's toasts (utilcode) carry the text in their own view
        View view = toast.getView();
        while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view instanceof TextView ? ((TextView) view).getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
