package com.mobile.hydrology.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start under Robolectric, as a user starts it (README:
 * mvn -B test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false). The stand-in server
 * comes up, Robolectric creates the manifest's Application, the launcher activity opens; it prints
 * the screen and its visible texts (dialogs too), taps "同意" (agree) in the privacy dialog and
 * follows to the next screen. Its name does not end in Test, so plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    private static final long WAIT_MILLIS = 15000;

    @Test
    public void start() throws Exception {
        StubServer server = TestServer.get();
        System.out.println("== stand-in platform server: " + server.ip() + ":" + server.port()
                + " (enter this IP and port on the login server screen)");

        Application app = ApplicationProvider.getApplicationContext();
        System.out.println("== application: " + app.getClass().getName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        if (screen == null) {
            return;
        }

        Dialog dialog = Screens.showingDialog();
        View agree = dialog == null ? null : Screens.findByText(dialog.getWindow().getDecorView(), "同意");
        if (agree == null) {
            System.out.println("== no \"同意\" to tap");
        } else {
            System.out.println("== tap \"同意\"");
            agree.performClick();
        }

        Intent next = Screens.waitForNextActivity(app, WAIT_MILLIS);
        if (next == null) {
            System.out.println("== no next screen within " + WAIT_MILLIS / 1000 + " s; "
                    + (screen.isFinishing() ? screen.getClass().getSimpleName() + " has finished" : "still on " + screen.getClass().getSimpleName()));
            return;
        }
        open(next);
    }

    /** Opens the activity the intent names, as the system would, and prints what shows. */
    private static Activity open(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException | NullPointerException e) {
            System.out.println("== next screen " + name + " is not in the build");
            return null;
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("== screen: " + Screens.describe(activity));
        Dialog dialog = Screens.showingDialog();
        if (dialog != null) {
            System.out.println("== dialog: " + Screens.visibleTexts(dialog.getWindow().getDecorView()));
        }
        return activity;
    }
}
