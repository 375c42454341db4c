/*
 * Runs the login module's screens end to end under Robolectric against the server from
 * LoginTestSupport, typing into EditTexts and clicking buttons as a user would. confirm, signIn
 * and changePassword wrap the fill-and-click steps of one screen each and return what the user
 * then sees: a toast, the next started Intent, or a popup message. Several checks depend on stored
 * state: the server setting saved by HLLoginServerActivity is the one HLLoginActivity signs in to,
 * and the welcome screen reuses the saved user. allowClick is called before each click the screen
 * has to act on, and the agreement box must be ticked before a login goes ahead.
 */
package com.mobile.hydrology_login;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.SPUtils;
import com.mobile.cbgauthkit.LoginTestSupport;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.cbgauthkit.ptloginutils.PT_LoginUtils;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology.business.view.WelcomeActivity;
import com.mobile.hydrology.start.Screens;
import com.mobile.hydrology_login.business.login.view.HLLoginActivity;
import com.mobile.hydrology_login.business.login.view.HLLoginServerActivity;
import com.mobile.hydrology_login.business.login.view.ModifyPasswordActivity;
import com.mobile.bcwprivacy.business.webview.view.BCWPortraitWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.mobile.cbgauthkit.LoginTestSupport.allowClick;
import static com.mobile.cbgauthkit.LoginTestSupport.app;
import static com.mobile.cbgauthkit.LoginTestSupport.nextActivity;
import static com.mobile.cbgauthkit.LoginTestSupport.server;
import static com.mobile.cbgauthkit.LoginTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Server setting, sign-in (by hand and automatic) and password change, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    /**
     * Compared with the component class name of started Intents, because the main screen lives in
     * another module.
     */
    private static final String MAIN = "com.mobile.hydrology_main.business.main.view.HMMainActivity";

    @Test
    public void serverSettingChecksEachFieldAndKeepsTheEntryForLogin() throws Exception {
        // Each invalid input shows its own toast and leaves the screen open. The order is empty
        // name, empty IP, an IP with an octet above 255, and port 65536, which is one above the
        // largest TCP port.
        try (ActivityController<HLLoginServerActivity> screen = Robolectric.buildActivity(HLLoginServerActivity.class).setup()) {
            Activity activity = screen.get();
            assertEquals(app().getString(R.string.pt_uesr_login_ptname_not_empty), confirm(activity, "", "127.0.0.1", "7000"));
            assertEquals(app().getString(R.string.pt_uesr_login_ptip_not_empty), confirm(activity, "stand-in", "", "7000"));
            assertEquals(app().getString(R.string.pt_user_login_ip_domain_error), confirm(activity, "stand-in", "127.0.0.300", "7000"));
            assertEquals(app().getString(R.string.pt_user_login_Port_error), confirm(activity, "stand-in", "127.0.0.1", "65536"));
            assertFalse(activity.isFinishing());

            // Valid values close the screen and save the IP and port in SPUtils under
            // loginSettingIp and loginSettingPort.
            confirm(activity, "stand-in", server().ip(), String.valueOf(server().port()));
            assertTrue(activity.isFinishing());
            assertEquals(server().ip(), SPUtils.getInstance().getString("loginSettingIp"));
            assertEquals(String.valueOf(server().port()), SPUtils.getInstance().getString("loginSettingPort"));
        }
        // the login screen signs in to the entry just set
        try (ActivityController<HLLoginActivity> login = Robolectric.buildActivity(HLLoginActivity.class).setup()) {
            // Signing in from the login screen then stores exactly one server entry, marked in
            // use, with the name and port typed on the server screen.
            assertEquals(MAIN, signIn(login.get(), "admin", "Admin123").getComponent().getClassName());
            List<PTLoginInfo> stored = PT_LoginUtils.getAllPTLoginInfos(app());
            assertEquals(1, stored.size());
            assertTrue(stored.get(0).isUse());
            assertEquals("stand-in", stored.get(0).getStrName());
            assertEquals(Integer.valueOf(server().port()), stored.get(0).getPort());
        }
    }

    @Test
    public void loginWithNoServerInUseAsksForTheServer() throws Exception {
        // Clearing SPUtils removes the saved setting, and the entry added next is not marked in
        // use, so the login screen has no active server even though the credentials and agreement
        // are in place.
        SPUtils.getInstance().clear();
        PTLoginInfo entry = new PTLoginInfo();
        entry.setStrName("stand-in");
        entry.setServerIP(server().ip());
        entry.setPort(server().port());
        PT_LoginUtils.addPTLoginInfo(entry, app());
        try (ActivityController<HLLoginActivity> login = Robolectric.buildActivity(HLLoginActivity.class).setup()) {
            HLLoginActivity activity = login.get();
            type(activity, R.id.edit_user_name, "admin");
            type(activity, R.id.edit_password, "Admin123");
            // Ticks the agreement so that check passes and the missing server is the only problem
            // left.
            activity.findViewById(R.id.rl_login_select).performClick();
            allowClick();
            activity.findViewById(R.id.btn_login).performClick();
            assertEquals(app().getString(R.string.please_input_ip_port), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void loginNeedsTheAgreementAndShowsTheServersMessageForAWrongUser() throws Exception {
        LoginTestSupport.useStandInServer();
        try (ActivityController<HLLoginActivity> login = Robolectric.buildActivity(HLLoginActivity.class).setup()) {
            HLLoginActivity activity = login.get();
            // An unknown user; the first attempt leaves the agreement unticked, so the agreement
            // toast is what appears.
            type(activity, R.id.edit_user_name, "nobody");
            type(activity, R.id.edit_password, "Admin123");
            allowClick();
            activity.findViewById(R.id.btn_login).performClick();
            assertEquals(app().getString(R.string.hl_notice_read_agree), ShadowToast.getTextOfLatestToast());

            activity.findViewById(R.id.rl_login_select).performClick();
            allowClick();
            activity.findViewById(R.id.btn_login).performClick();
            // Once the agreement is ticked the server rejects the user, and the toast shows the
            // server's own message; no activity is started.
            assertTrue(waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(null, shadowOf(app()).getNextStartedActivity());
        }
    }

    @Test
    public void welcomeScreenSignsTheStoredUserInAgain() throws Exception {
        // A successful earlier login leaves a stored user and token. The in-use entry and the
        // recorded consent let the welcome screen sign in again without any input.
        assertEquals("success", LoginTestSupport.login("admin", "Admin123").last());
        PTLoginInfo entry = new PTLoginInfo();
        entry.setStrName("stand-in");
        entry.setServerIP(server().ip());
        entry.setPort(server().port());
        entry.setUse(true);
        PT_LoginUtils.addPTLoginInfo(entry, app());
        Screens.consent(app());
        // Saved before the welcome screen runs, so its new login can be told apart from the old
        // session.
        String oldToken = AKUserUtils.getUserInfo(app()).getToken();

        try (ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup()) {
            Intent next = nextActivity();
            assertNotNull(next);
            assertEquals(MAIN, next.getComponent().getClassName());
            AKUser user = AKUserUtils.getUserInfo(app());
            // The token must be new and known to the server as admin's, which shows that a fresh
            // login took place rather than reuse of the old session.
            assertFalse(oldToken.equals(user.getToken()));
            assertEquals("admin", server().tokens.get(user.getToken()));
        }
    }

    @Test
    public void forcedPasswordChangeChecksTheServersRuleAndIsRecorded() throws Exception {
        LoginTestSupport.useStandInServer();
        Intent change;
        try (ActivityController<HLLoginActivity> login = Robolectric.buildActivity(HLLoginActivity.class).setup()) {
            // newuser's login opens ModifyPasswordActivity with type 1 instead of the main screen.
            change = signIn(login.get(), "newuser", "Init1234");
        }
        assertEquals(ModifyPasswordActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(1, change.getIntExtra("type", -1));
        // The server's list of recorded password changes; its size is taken first so later checks
        // count only new entries.
        JSONArray changes = server().data("login").getJSONArray("passwordChanges");
        int recorded = changes.size();
        try (ActivityController<ModifyPasswordActivity> screen = Robolectric.buildActivity(ModifyPasswordActivity.class, change).setup()) {
            ModifyPasswordActivity activity = screen.get();
            TextView tip = activity.findViewById(R.id.tv_pwd_rule_tip);
            // The rule tip shows the server's rule text, and with the fields still empty the
            // confirm button is disabled.
            assertTrue(waitUntil(() -> "密码为8-16位，须同时包含字母和数字".contentEquals(tip.getText())));
            assertFalse(activity.findViewById(R.id.btn_modify_password).isEnabled());

            // A repeat that does not match, and a password failing the rule, each show their own
            // popup and add nothing to the server's records.
            assertEquals(app().getString(R.string.hm_modify_password_second_new), changePassword(activity, "Init1234", "Water2026", "Water2027"));
            assertEquals(app().getString(R.string.hm_modify_password_new_error), changePassword(activity, "Init1234", "water", "water"));
            assertEquals(recorded, changes.size());

            // A valid change finishes the screen with RESULT_OK and adds one record that names the
            // user.
            changePassword(activity, "Init1234", "Water2026", "Water2026");
            assertTrue(waitUntil(activity::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(recorded + 1, changes.size());
            assertEquals("newuser", changes.getJSONObject(recorded).getString("userName"));
        } finally {
            // Puts newuser back into the first-login state on the server, so later runs again get
            // the forced change.
            LoginTestSupport.serverUser("newuser").put("passwordState", "FIRST-LOGIN");
        }
    }

    @Test
    public void optionalPasswordChangeCanBeSkippedToTheMainScreen() throws Exception {
        LoginTestSupport.useStandInServer();
        try (ActivityController<HLLoginActivity> login = Robolectric.buildActivity(HLLoginActivity.class).setup()) {
            // olduser's login offers an optional change (type 2); its cancel button carries the
            // skip text and opens the main screen.
            Intent change = signIn(login.get(), "olduser", "Old12345");
            assertEquals(2, change.getIntExtra("type", -1));
            try (ActivityController<ModifyPasswordActivity> screen = Robolectric.buildActivity(ModifyPasswordActivity.class, change).setup()) {
                TextView skip = screen.get().findViewById(R.id.btn_modify_password_cannel);
                assertEquals(app().getString(R.string.app_modify_password_jump), skip.getText().toString());
                skip.performClick();
                Intent next = nextActivity();
                assertNotNull(next);
                assertEquals(MAIN, next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void agreementLinksOpenThePrivacyServersDocuments() throws Exception {
        server(); // with the run's proxy setting for the privacy server's host
        try (ActivityController<HLLoginActivity> login = Robolectric.buildActivity(HLLoginActivity.class).setup()) {
            TextView text = login.get().findViewById(R.id.tv_read_agree);
            // Exactly two clickable spans; the documents they open differ only in urlType, 2 for
            // the first link and 1 for the second.
            ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
            assertEquals(2, links.length);
            assertEquals("http://policy-host.example:7000/wsp2p/privacy/page?softType=1001&urlType=2&language=US",
                    openedDocument(links[0], text)); // 《用户协议》
            assertEquals("http://policy-host.example:7000/wsp2p/privacy/page?softType=1001&urlType=1&language=US",
                    openedDocument(links[1], text)); // 《隐私政策》
        }
    }

    /** Taps the link and opens the document screen it starts; the address its web view loads. */
    private static String openedDocument(ClickableSpan link, TextView text) throws Exception {
        link.onClick(text);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(BCWPortraitWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The document screen is built from the Intent the link started, so the page it loads is
        // the one the link chose.
        try (ActivityController<BCWPortraitWebViewActivity> page = Robolectric.buildActivity(BCWPortraitWebViewActivity.class, intent).setup()) {
            WebView web = page.get().findViewById(com.mobile.bcwprivacy.R.id.webview);
            // Polls until the web view has recorded a loaded address.
            waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
            return shadowOf(web).getLastLoadedUrl();
        }
    }

    /** Fills the server screen and confirms; the toast it shows, if any. */
    private static String confirm(Activity activity, String name, String ip, String port) throws Exception {
        // Cleared first so a toast from an earlier confirm is not returned when this click shows
        // none; null then means no toast.
        ShadowToast.reset();
        type(activity, R.id.edit_setting, name);
        type(activity, R.id.edit_ip, ip);
        type(activity, R.id.edit_port, port);
        allowClick();
        activity.findViewById(R.id.btn_sure).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Accepts the agreement, signs in and waits for the screen the login opens. */
    private static Intent signIn(HLLoginActivity activity, String user, String password) throws Exception {
        type(activity, R.id.edit_user_name, user);
        type(activity, R.id.edit_password, password);
        activity.findViewById(R.id.rl_login_select).performClick();
        allowClick();
        activity.findViewById(R.id.btn_login).performClick();
        Intent next = nextActivity();
        // If nothing starts, the failure message carries the latest toast, which shows why the
        // login stopped.
        assertNotNull("login opened nothing: " + ShadowToast.getTextOfLatestToast(), next);
        return next;
    }

    /** Fills the three password fields and confirms; the message shown under the fields. */
    private static String changePassword(ModifyPasswordActivity activity, String old, String first, String second) {
        type(activity, R.id.edt_modify_password_before, old);
        type(activity, R.id.edt_modify_password_new, first);
        type(activity, R.id.edt_modify_password_second, second);
        activity.findViewById(R.id.btn_modify_password).performClick();
        // Error messages appear in a PopupWindow whose content view is a TextView.
        android.widget.PopupWindow message = shadowOf(app()).getLatestPopupWindow();
        return message == null ? null : ((TextView) message.getContentView()).getText().toString();
    }

    /**
     * Sets the text directly, without key events; text watchers on the field still see the change.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
