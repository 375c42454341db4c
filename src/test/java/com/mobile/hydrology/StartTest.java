/*
 * Checks the welcome screen's start flow and two app services under Robolectric against the shared
 * stub server. Each start test sets up consent and a stored server entry as it needs. It counts
 * the config path in the server log before the welcome screen starts, waits for the next started
 * activity, and compares the count, so it sees exactly whether the config was fetched. The
 * password error limit is read back from the fingerprint manager, which falls back to 5 when no
 * fetch happens. The remaining tests follow a privacy dialog link into the document web view and
 * clear a notification through the app's utility.
 */
package com.mobile.hydrology;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.mobile.bcwprivacy.business.webview.view.BCWPortraitWebViewActivity;
import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.cbgauthkit.ptloginutils.PT_LoginUtils;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.fingerprintmodule.utils.FPMFingerPrintManage;
import com.mobile.hydrology.business.view.WelcomeActivity;
import com.mobile.hydrology.start.Screens;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.hydrology_common.util.AppUtils;
import com.mobile.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: welcome screen, privacy consent, config fetch, on to login; the app's services. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Path of the config request; its count in server.log shows whether the welcome screen fetched
     * config.
     */
    private static final String CONFIG = "/pangu/setting/fileController/getConfigInfo";
    private static final String LOGIN = "com.mobile.hydrology_login.business.login.view.HLLoginActivity";
    /**
     * Upper bound in ms for waiting on the next activity and on loaded URLs.
     */
    private static final long WAIT = 10000;

    private final Application app = ApplicationProvider.getApplicationContext();
    private final StubServer server = TestServer.get();

    @Test
    public void firstStartAgreeFetchesConfigFromStoredServerAndOpensLogin() throws Exception {
        JSONObject loginProperties = server.data("app").getJSONObject("configFiles").getJSONObject("login.properties");
        // This edits the shared server data, so the finally block must restore 5 or later tests
        // would see 3.
        loginProperties.put("password_errors", 3); // not the app's default of 5
        try {
            storeServerEntry();
            // The server is shared across tests, so only the difference from this count is
            // checked.
            int fetches = Collections.frequency(server.log, CONFIG);
            try (ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup()) {
                Dialog dialog = Screens.showingDialog();
                assertNotNull("privacy dialog", dialog);
                assertTrue(Screens.visibleTexts(dialog.getWindow().getDecorView()).contains("同意"));

                // Tapping the accept button records consent, which isAuth then reports.
                dialog.findViewById(com.mobile.bcwprivacy.R.id.dlg_text_sure).performClick();

                assertTrue(AKUserUtils.isAuth(app));
                Intent next = Screens.waitForNextActivity(app, WAIT);
                // Exactly one config fetch went to the stored server, and its value of 3 replaced
                // the default.
                assertEquals(fetches + 1, Collections.frequency(server.log, CONFIG));
                assertEquals(3, FPMFingerPrintManage.getInstance().getLoginDefaultContent());
                assertNotNull("no user stored: login screen", next);
                assertEquals(LOGIN, next.getComponent().getClassName());
                assertTrue(welcome.get().isFinishing());
            }
        } finally {
            loginProperties.put("password_errors", 5);
        }
    }

    @Test
    public void withoutStoredServerTheConfigFetchFailsToTheDefaultCount() throws Exception {
        // Clears the stored count, so a 5 afterwards can only come from the fallback and not from
        // an earlier test.
        FPMFingerPrintManage.getInstance().setLoginContent(0);
        int fetches = Collections.frequency(server.log, CONFIG);
        try (ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup()) {
            Screens.showingDialog().findViewById(com.mobile.bcwprivacy.R.id.dlg_text_sure).performClick();

            Intent next = Screens.waitForNextActivity(app, WAIT);
            // With no stored server, no request reaches the stub, yet the start still moves on to
            // login.
            assertEquals(fetches, Collections.frequency(server.log, CONFIG));
            assertEquals(5, FPMFingerPrintManage.getInstance().getLoginDefaultContent());
            assertNotNull(next);
            assertEquals(LOGIN, next.getComponent().getClassName());
        }
    }

    @Test
    public void laterStartWithConsentSkipsTheDialogAndFetchesConfigAfterThePrivacyCheck() throws Exception {
        // Consent is stored beforehand, so the welcome screen shows no dialog.
        Screens.consent(app);
        storeServerEntry();
        int fetches = Collections.frequency(server.log, CONFIG);
        try (ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup()) {
            assertNull(Screens.showingDialog());
            // the privacy server's stand-in has no newer document version: no update dialog, then 1.5 s on
            Intent next = Screens.waitForNextActivity(app, WAIT);
            assertEquals(fetches + 1, Collections.frequency(server.log, CONFIG));
            assertNotNull(next);
            assertEquals(LOGIN, next.getComponent().getClassName());
        }
    }

    @Test
    public void privacyDialogLinkOpensTheDocumentWebView() throws Exception {
        try (ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup()) {
            TextView content = Screens.showingDialog().findViewById(com.mobile.bcwprivacy.R.id.dlg_txt_content);
            // The dialog text holds two clickable spans; the first opens the user agreement.
            ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
            assertEquals(2, links.length);
            links[0].onClick(content); // 《用户协议》

            // The click only records the start intent. The web view screen is then built from that
            // intent.
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(BCWPortraitWebViewActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityController<BCWPortraitWebViewActivity> page = Robolectric.buildActivity(BCWPortraitWebViewActivity.class, intent).setup()) {
                TextView title = page.get().findViewById(com.mobile.bcwprivacy.R.id.text_title);
                WebView web = page.get().findViewById(com.mobile.bcwprivacy.R.id.webview);
                assertEquals("用户协议", title.getText().toString());
                // The page URL loads asynchronously, hence the wait.
                assertTrue(Screens.waitUntil(() -> "http://policy-host.example:7000/wsp2p/privacy/page?softType=1001&urlType=2&language=US"
                        .equals(shadowOf(web).getLastLoadedUrl()), WAIT));

                // an in-page link to another document switches title and document
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://x/SS_PRIVACY_SDK_URL");
                assertEquals("第三方SDK个人信息收集清单", title.getText().toString());
                // Only urlType changes, from 2 to 3, for the other document.
                assertTrue(Screens.waitUntil(() -> "http://policy-host.example:7000/wsp2p/privacy/page?softType=1001&urlType=3&language=US".equals(shadowOf(web).getLastLoadedUrl()), WAIT));
            }
        }
    }

    @Test
    public void clearNotificationsReachesTheAppsNotificationService() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // One notification is posted so the clear has something to remove.
        notifications.notify(1, new Notification.Builder(app, "1").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        assertEquals(1, shadowOf(notifications).size());

        AppUtils.clearNotifications(); // through /app/AppNotificationManager

        assertEquals(0, shadowOf(notifications).size());
    }

    /**
     * Adds one in-use server entry aimed at the stub server's address and port. A welcome screen
     * started later fetches config from it.
     */
    private void storeServerEntry() {
        PTLoginInfo entry = new PTLoginInfo();
        entry.setStrName("stand-in");
        entry.setServerIP(server.ip());
        entry.setPort(server.port());
        entry.setUse(true);
        PT_LoginUtils.addPTLoginInfo(entry, app);
    }
}
