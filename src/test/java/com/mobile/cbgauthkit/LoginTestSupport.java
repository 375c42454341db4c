/*
 * Helpers shared by the auth tests. They sign in through AKAuthManager as the login screen would,
 * record every LoginView callback as a string in call order, read and change the TestServer's
 * login data, and pump the main looper until a condition holds or an activity starts. login()
 * passes a fresh Recorder and returns once it holds a call that ends a login. withPlainPasswords
 * restores the setting it changes, but changes to serverUser records and the click time cleared by
 * allowClick stay in place for later tests.
 */
package com.mobile.cbgauthkit;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.SPUtils;
import com.dranonix.baselibrary.baseutil.BCLClickUtils;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.contract.AuthkitContract;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.stubserver.StubServer;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Sign-in through the app's auth kit against the stand-in server, the server setting, and waiting on the main looper. */
public final class LoginTestSupport {
    /**
     * Upper bound in milliseconds for waitUntil, which returns false rather than throwing once it
     * passes.
     */
    public static final long WAIT = 15000;

    private LoginTestSupport() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    public static StubServer server() {
        return TestServer.get();
    }

    /** The stand-in's record of a user (changes stay for later tests: undo them). */
    public static com.alibaba.fastjson.JSONObject serverUser(String userName) {
        // Linear scan of the server's users by userName; returns the live record, or null when
        // none matches.
        for (Object o : server().data("login").getJSONArray("users")) {
            if (userName.equals(((com.alibaba.fastjson.JSONObject) o).getString("userName"))) {
                return (com.alibaba.fastjson.JSONObject) o;
            }
        }
        return null;
    }

    /** The server entry as the server setting screen saves it. */
    public static void useStandInServer() {
        // Keys and values as the server setting screen saves them; the port is stored as a String.
        SPUtils.getInstance().put("loginSettingName", "stand-in");
        SPUtils.getInstance().put("loginSettingIp", server().ip());
        SPUtils.getInstance().put("loginSettingPort", String.valueOf(server().port()));
    }

    /** Signs in as the login screen does; returns what the auth kit called back, in order. */
    public static Recorder login(String userName, String password) throws InterruptedException {
        AKUser user = new AKUser();
        user.setUserName(userName);
        user.setPassword(password);
        user.setPlatformIP(server().ip());
        user.setPlatformPort(server().port());
        Recorder recorder = new Recorder();
        // Three-argument form with no captcha answer; the captcha test uses the five-argument form
        // itself.
        AKAuthManager.getInstance().loginPT(app(), user, recorder);
        // The result of waitUntil is ignored, so on timeout the recorder comes back with whatever
        // it holds, and the caller's assertions decide.
        waitUntil(recorder::finished);
        return recorder;
    }

    /** Plain-text passwords (system info "encryption":"0") while body runs, so the stand-in can check them. */
    public static void withPlainPasswords(ThrowingRunnable body) throws Exception {
        com.alibaba.fastjson.JSONObject system = server().data("login").getJSONObject("system");
        // Changed in the shared server data; the finally block puts "1" back even when body
        // throws.
        system.put("encryption", "0");
        try {
            body.run();
        } finally {
            system.put("encryption", "1");
        }
    }

    public interface ThrowingRunnable {
        void run() throws Exception;
    }

    /** The login and other buttons take one click a second: forget the last click. */
    public static void allowClick() throws Exception {
        // Zeroes the static lastClickTime through reflection, so the next click is not dropped as
        // coming too soon after the last one.
        Field last = BCLClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + WAIT;
        // The condition is checked before the deadline, so a condition that holds on the last
        // check still returns true. Each round idles the main looper so posted callbacks run, then
        // sleeps 20 ms.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return true;
    }

    /**
     * Runs the main looper until the program starts an activity (from the application, or from one
     * of the given activities); its intent, or null.
     */
    public static Intent nextActivity(android.app.Activity... from) throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitUntil(() -> {
            // The application's record is checked first, and the given activities only while
            // nothing has been found yet. getNextStartedActivity takes the intent out of
            // Robolectric's record, so a later read will not see it again.
            next[0] = shadowOf(app()).getNextStartedActivity();
            for (int i = 0; i < from.length && next[0] == null; i++) {
                next[0] = shadowOf(from[i]).getNextStartedActivity();
            }
            return next[0] != null;
        });
        // Null when nothing started within WAIT.
        return next[0];
    }

    /** The login view's callbacks, recorded. */
    public static class Recorder implements AuthkitContract.LoginView {
        /**
         * finished() iterates the list inside synchronized(calls), which a synchronized list needs
         * for safe iteration.
         */
        public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
        public String verifyCodeImage;
        public String verifyCodeId;

        /**
         * A login counts as finished once any recorded call starts with success, failed, message
         * or change password. Captcha and toast calls alone keep the wait going.
         */
        boolean finished() {
            synchronized (calls) {
                for (String call : calls) {
                    if (call.startsWith("success") || call.startsWith("failed") || call.startsWith("message")
                            || call.startsWith("change password")) {
                        return true;
                    }
                }
            }
            return false;
        }

        public String last() {
            // Null when nothing has been recorded yet.
            return calls.isEmpty() ? null : calls.get(calls.size() - 1);
        }

        @Override
        public void openChangePasswordPage(String token, String userName, String message) {
            calls.add("change password forced " + userName);
        }

        @Override
        public void openChangePasswordPage(String token, String userName, AKUser info, String message) {
            calls.add("change password optional " + userName);
        }

        @Override
        public void showVerifyCodeImage(String image, String id) {
            // Kept so a test can look up the captcha answer by id and send it back.
            verifyCodeImage = image;
            verifyCodeId = id;
            calls.add("verify code image");
        }

        @Override
        public void showVerifyCodeView(boolean isShow) {
            calls.add("verify code view " + isShow);
        }

        @Override
        public void showToast(int id) {
            calls.add("toast " + app().getString(id));
        }

        @Override
        public void showToast(String toast) {
            calls.add("toast " + toast);
        }

        @Override
        public void LoginSuccess() {
            calls.add("success");
        }

        @Override
        public void LoginFaild(int code, String msg) {
            calls.add("failed " + code + " " + msg);
        }

        @Override
        public void LoginMessage(String msg) {
            calls.add("message " + msg);
        }
    }
}
