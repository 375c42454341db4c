/*
 * Checks that RequestInterceptListener's onFailure sends every failure on to the subclass's
 * onRealFailure and shows a dialog only for a SocketTimeoutException, and that onSuccess passes
 * the code and body to onRealSuccess. An anonymous subclass writes each forwarded call into a
 * shared list, and the last assertion fixes the order in which the three calls arrived.
 */
package com.mobile.hydrology_common;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.Utils;
import com.mobile.hydrology_common.web.RequestInterceptListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Shared request callback: a timeout shows the time-out dialog, then the caller's failure runs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestInterceptListenerTest {

    @Test
    public void timeoutShowsDialogOtherFailuresDoNot() {
        Application app = ApplicationProvider.getApplicationContext();
        // The utility library is given the application before any listener call, since the
        // listener's dialog and its strings come from the running app.
        Utils.init(app);
        final List<String> calls = new ArrayList<>();
        RequestInterceptListener<String> listener = new RequestInterceptListener<String>() {
            @Override
            public void onRealSuccess(int code, String s) {
                calls.add("success " + code + " " + s);
            }

            @Override
            public void onRealFailure(Throwable t) {
                calls.add("failure " + t.getClass().getSimpleName());
            }
        };
        // The listener is called while a set-up activity exists, so the timeout dialog has a
        // screen to appear on; try-with-resources closes the activity afterwards.
        try (ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup()) {
            listener.onFailure(new IOException());
            // This check must come before the timeout call, because getLatestDialog would
            // otherwise still return the timeout dialog.
            assertNull(ShadowDialog.getLatestDialog());

            listener.onFailure(new SocketTimeoutException());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // R.id.sub is the dialog's message view, and its text must match the cm_time_out
            // string.
            TextView message = dialog.findViewById(R.id.sub);
            assertEquals(app.getString(R.string.cm_time_out), message.getText().toString());

            listener.onSuccess(200, "body");
        }
        // Both failures are forwarded, the timeout included even though it also showed the dialog,
        // and the success comes last with code 200 and its body unchanged.
        assertEquals(List.of("failure IOException", "failure SocketTimeoutException", "success 200 body"), calls);
    }
}
