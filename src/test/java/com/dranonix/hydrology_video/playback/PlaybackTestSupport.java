package com.dranonix.hydrology_video.playback;

import android.app.Application;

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

/** Sign-in against the stand-in server as the app does it, and waiting on the main looper. */
final class PlaybackTestSupport {
    private PlaybackTestSupport() {
    }

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    static StubServer server() {
        return TestServer.get();
    }

    static void startAndLogin() throws InterruptedException {
        Utils.init(app());
        ARouter.init(app());
        AKAuthManager.getInstance().setmContext(app());
        assertEquals("success", LoginTestSupport.login("admin", "Admin123").last());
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

    /** How many requests the stand-in received on path. */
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
}
