package com.mobile.hydrology_site;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.mobile.cbgauthkit.LoginTestSupport;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.stubserver.StubServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start-up pieces the site screens need, sign-in against the stand-in server, and waiting. */
final class SiteTestSupport {
    private SiteTestSupport() {
    }

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    static StubServer server() {
        return TestServer.get();
    }

    /** As the app's Application starts them, then signs in as the login screen does. */
    static void startAndLogin(String user, String password) throws InterruptedException {
        Utils.init(app());
        ARouter.init(app());
        AKAuthManager.getInstance().setmContext(app());
        String last = LoginTestSupport.login(user, password).last();
        assertEquals("success", last);
    }

    /** Runs the main looper, its clock moving on 50 ms a round, until the condition holds (15 s at most). */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Lets a second pass (the guards against double clicks measure real time). */
    static void secondLater() throws InterruptedException {
        Thread.sleep(1050);
        ShadowLooper.idleMainLooper();
    }

    /** How often the stand-in server was asked for the path. */
    static int requests(String path) {
        int n = 0;
        synchronized (server().log) {
            for (String p : server().log) {
                if (p.equals(path)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The text of the latest toast (the app's toasts carry it in their own view), or null. */
    static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        String text = toast == null ? null : firstText(toast.getView());
        return text != null ? text : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    private static String firstText(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The next activity the program started. */
    static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        await("an activity start", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }
}
