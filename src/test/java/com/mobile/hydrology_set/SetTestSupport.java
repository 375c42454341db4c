package com.mobile.hydrology_set;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.Utils;
import com.mobile.cbgauthkit.LoginTestSupport;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up, sign-in against the stand-in server, screens and waiting, for the settings/albums/map tests. */
public final class SetTestSupport {
    private SetTestSupport() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** As the app's Application starts them (utils, router, auth kit, push, local database), then signs in. */
    public static void startAndLogin() throws InterruptedException {
        Utils.init(app());
        ARouter.init(app());
        AKAuthManager.getInstance().setmContext(app());
        PushServiceFactory.init(app());
        java.io.File db = new java.io.File(app().getFilesDir(), "database/easycloud.db");
        db.getParentFile().mkdirs();
        TDDataSDK.getInstance().initDataSDk(db.getPath(), app().getFilesDir().getPath() + "/");
        assertEquals("success", LoginTestSupport.login("admin", "Admin123").last());
    }

    /** The screen the intent names, created, started and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Runs the main looper, its clock moving on 50 ms a round, until the condition holds (15 s at most). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The next activity the program started. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        await("an activity start", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps a view and runs what it posted. */
    public static void click(View view) {
        assertTrue("tap on a view that is not there or hidden", view != null && view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets a second pass (the app's click guards measure real time). */
    public static void secondLater() throws InterruptedException {
        Thread.sleep(1050);
        ShadowLooper.idleMainLooper();
    }

    public static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        String text = toast == null ? null : firstText(toast.getView());
        return text != null ? text : ShadowToast.getTextOfLatestToast();
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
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
}
