/*
 * Tests AKAuthManager's sign-in against the shared TestServer, using LoginTestSupport to run
 * logins and wait on the main looper. Sign-in is checked through the stored user, token and
 * permission lookups for two accounts. The captcha path works by changing a server user's state,
 * which a finally block restores. Token keep-alive is checked through the server's request log and
 * an EventBus subscriber, and address checks go straight to DomainUtil.
 */
package com.mobile.cbgauthkit;

import com.alibaba.fastjson.JSONObject;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.cbgauthkit.util.DomainUtil;
import com.mobile.cbgnetwork.TokenErrorMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.mobile.cbgauthkit.LoginTestSupport.app;
import static com.mobile.cbgauthkit.LoginTestSupport.login;
import static com.mobile.cbgauthkit.LoginTestSupport.server;
import static com.mobile.cbgauthkit.LoginTestSupport.waitUntil;
import static com.mobile.cbgauthkit.LoginTestSupport.withPlainPasswords;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The login engine against the stand-in server: sign-in, permissions, captcha, token keep-alive. */
@RunWith(RobolectricTestRunner.class)
public class AKAuthManagerTest {
    /**
     * Path of the keep-alive request; the tests count it in server().log to see when a call has
     * gone out.
     */
    private static final String KEEP_ALIVE = "/pangu/auth/token/delaySurvival";

    @Test
    public void signInWithEncryptedPasswordStoresTheUserAndHisPermissions() throws Exception {
        LoginTestSupport.Recorder admin = login("admin", "Admin123");
        assertEquals("success", admin.last());
        AKAuthManager auth = AKAuthManager.getInstance();
        // True while the server's system setting asks for encrypted passwords; withPlainPasswords
        // switches that setting off.
        assertTrue(auth.needEncryption());
        AKUser user = AKUserUtils.getUserInfo(app());
        assertEquals("u-admin", user.getUserId());
        // The server's tokens map is keyed by issued token, with the owning user name as value, so
        // this ties the stored token to the admin account.
        assertEquals("admin", server().tokens.get(user.getToken()));
        // The cms id arrives after the login callback, so it is polled rather than read at once.
        assertTrue(waitUntil(() -> "cms-1".equals(AKUserUtils.getUserInfo(app()).getCmsId())));
        assertTrue(auth.getUserAuthByKey("inspection_process:dispatch"));
        assertTrue(auth.getMenuAuthById("inspection_process")); // its child escalation_process is granted
        assertTrue(auth.getMenuAuthById("video_menu"));        // tdVideoMonitor_menu, renamed
        assertTrue(AKUserUtils.getSuppotModels(app()).get("inspection_process:handle").isEnable());

        // Logging in again replaces the stored permissions, and the guest lacks what admin had.
        assertEquals("success", login("guest", "Guest123").last());
        assertFalse(auth.getUserAuthByKey("inspection_process:dispatch"));
        assertFalse(auth.getMenuAuthById("inspection_process"));
        assertFalse(AKUserUtils.getSuppotModels(app()).containsKey("TdPluginSLAlarmModule"));

        // An unknown user gets the error message as the first recorded call.
        assertEquals("message 用户名或密码错误", login("nobody", "Admin123").calls.get(0));
    }

    @Test
    public void repeatedWrongPasswordsBringACaptchaThatMustBeAnswered() throws Exception {
        // Kept so the finally block can clear the captcha id and failure count this test builds up
        // in the shared server data.
        JSONObject user = LoginTestSupport.serverUser("guest");
        try {
            withPlainPasswords(() -> {
                assertEquals("message 用户名或密码错误", login("guest", "wrong-1").calls.get(0));
                assertEquals("message 用户名或密码错误", login("guest", "wrong-2").calls.get(0));
                LoginTestSupport.Recorder third = login("guest", "wrong-3");
                // The third wrong password turns the captcha view on and delivers an image along
                // with its id.
                assertTrue(third.calls.contains("verify code view true"));
                assertNotNull(third.verifyCodeImage);

                LoginTestSupport.Recorder withoutCode = login("guest", "Guest123");
                assertEquals("message 验证码错误", withoutCode.calls.get(0));
                // The expected answer is read from the server's own captcha table, keyed by the id
                // the login view received.
                String answer = server().data("login").getJSONObject("captchas").getString(withoutCode.verifyCodeId);

                AKUser account = new AKUser();
                account.setUserName("guest");
                account.setPassword("Guest123");
                account.setPlatformIP(server().ip());
                account.setPlatformPort(server().port());
                LoginTestSupport.Recorder answered = new LoginTestSupport.Recorder();
                // The five-argument loginPT carries the captcha answer and its id; the
                // three-argument form used by login() does not.
                AKAuthManager.getInstance().loginPT(app(), account, answered, answer, withoutCode.verifyCodeId);
                waitUntil(() -> answered.calls.contains("success"));
                assertEquals("success", answered.last());
            });
        } finally {
            user.remove("captchaId");
            user.put("failures", 0);
        }
    }

    @Test
    public void keepAliveOfAnExpiredTokenSendsTheTokenErrorMessage() throws Exception {
        assertEquals("success", login("admin", "Admin123").last());
        TokenErrors errors = new TokenErrors();
        EventBus.getDefault().register(errors);
        try {
            String token = AKUserUtils.getUserInfo(app()).getToken();
            // Baseline of keep-alive hits, because the log is shared across tests.
            int calls = Collections.frequency(server().log, KEEP_ALIVE);
            AKAuthManager.getInstance().delaySurvival();
            assertTrue(waitUntil(() -> Collections.frequency(server().log, KEEP_ALIVE) == calls + 1));
            // Gives a late error event time to arrive before checking that none did.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertTrue(errors.received.isEmpty());

            // Removing the token on the server side means the server no longer recognises it, so
            // the next keep-alive fails.
            server().tokens.remove(token);
            AKAuthManager.getInstance().delaySurvival();
            assertTrue(waitUntil(() -> errors.received.size() == 1));
        } finally {
            EventBus.getDefault().unregister(errors);
        }
    }

    /**
     * Subscriber registered only for the keep-alive test and unregistered in its finally block.
     */
    public static class TokenErrors {
        final List<TokenErrorMessage> received = new ArrayList<>();

        @Subscribe
        public void on(TokenErrorMessage message) {
            received.add(message);
        }
    }

    @Test
    public void platformAddressMustBeAnIpOrAHostName() {
        assertTrue(DomainUtil.isValidDomainName("127.0.0.1"));
        assertTrue(DomainUtil.isValidDomainName("http://platform.example.org/"));
        assertTrue(DomainUtil.isValidDomainName("https://water-7.example"));
        assertFalse(DomainUtil.isValidDomainName("256.1.1.1"));
        assertFalse(DomainUtil.isValidDomainName("plat form"));
        assertFalse(DomainUtil.isValidDomainName("-bad.example"));
        assertFalse(DomainUtil.isValidDomainName(""));
    }
}
