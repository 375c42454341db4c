/*
 * Provides the helpers all inspection tests share. They sign in through the auth kit against the
 * test server, pump Robolectric's main looper until a condition holds, and read the latest toast.
 * They also answer the system picker through a local content provider, take started intents and
 * find list rows. Server answers arrive on other threads, so every wait polls with waitFor. A
 * timeout ends in an AssertionError that shows the server's last requests.
 */
package com.mobile.widget.widget_inspection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.dranonix.bclphoto.BCLPhoto;
import com.mobile.cbgauthkit.authkit.AKAuthManager;
import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.contract.AuthkitContract;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.hydrology_common.view.HCLoadingDialog;
import com.mobile.stubserver.StubServer;
import com.mobile.widget.widget_inspection.business.inspectionlist.view.IKInspectionListFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Sign-in through the app's auth kit against the stand-in server, waiting, and finding rows. */
final class IKTestSupport {
    /**
     * Each waitFor call gets its own 15-second budget, counted from when that call starts.
     */
    private static final long TIMEOUT_MILLIS = 15000;

    private IKTestSupport() {
    }

    static StubServer server() {
        return TestServer.get();
    }

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Signs in as the app's login screen does (server setting 127.0.0.1 and the stand-in's port). */
    static void signIn(String userName, String password) {
        // utilcodex keeps the Application it first saw (and its activities) in statics that outlive
        // a Robolectric test: point it at this test's Application, as at a real start
        Utils.init(app());
        StubServer s = server();
        // done[0] marks success; done[1] marks any other ending (a password-change request or a
        // failed login); both stay false until a callback arrives.
        boolean[] done = new boolean[2];
        AKUser user = new AKUser();
        // The test server's address and port are set as the platform server, as the login screen
        // would set them.
        user.setPlatformIP(s.ip());
        user.setPlatformPort(s.port());
        user.setUserName(userName);
        user.setPassword(password);
        AKAuthManager.getInstance().loginPT(app(), user, new AuthkitContract.LoginView() {
            @Override
            public void openChangePasswordPage(String a, String b, String c) {
                done[1] = true;
            }

            @Override
            public void openChangePasswordPage(String a, String b, AKUser info, String c) {
                done[1] = true;
            }

            @Override
            public void showVerifyCodeImage(String a, String b) {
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
                done[0] = true;
            }

            @Override
            public void LoginFaild(int code, String msg) {
                done[1] = true;
            }

            @Override
            public void LoginMessage(String msg) {
            }
        });
        // The wait ends on either outcome; the assertion then fails unless it was a success, so a
        // password-change request counts as a failure.
        waitFor("sign-in of " + userName, () -> done[0] || done[1]);
        assertTrue("signed in as " + userName, done[0]);
    }

    static void signInAdmin() {
        signIn("admin", "Admin123");
    }

    /** Runs the main looper until the condition holds (network answers come on other threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        // The deadline uses wall-clock time, so time spent in the looper counts toward it.
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                // At most the last five requests are reported; Math.max keeps the start at 0 when
                // fewer have been logged.
                List<String> log = server().log;
                throw new AssertionError("timed out waiting for " + what + "; server's last requests: "
                        + log.subList(Math.max(0, log.size() - 5), log.size()));
            }
            // runs what is due on the main thread, frames and short animations included
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            try {
                // The short sleep lets the network threads deliver their answers between looper
                // passes.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final full idle runs whatever was posted as the condition became true.
        ShadowLooper.idleMainLooper();
    }

    /** The text of the latest toast (the app's toasts carry it in their own view). */
    static String lastToast() {
        // Idling first lets a toast posted by a just-performed click be shown before it is read.
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // Text in the toast's own view is preferred; when that view holds no TextView,
        // Robolectric's recorded toast text is used instead.
        if (toast.getView() != null) {
            String text = firstText(toast.getView());
            if (text != null) {
                return text;
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Searches depth-first and returns the text of the first TextView found, or null when there is
     * none.
     */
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

    /** Waits until the screen's "processing" dialog has closed (its requests answered). */
    static void waitLoaded(String what) {
        // Done when the latest dialog is not the loading dialog or has stopped showing; earlier
        // dialogs are not looked at.
        waitFor(what, () -> !(ShadowDialog.getLatestDialog() instanceof HCLoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The provider is kept across picks and set up again when its context is no longer the current
     * test's Application.
     */
    private static PickedFiles pickedFiles;

    /** The files a user picks in the system's album (content given in pick). */
    public static class PickedFiles extends ContentProvider {
        /**
         * Matches the content URIs that pick builds for the picked files.
         */
        static final String AUTHORITY = "ik.test.picked";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The MIME type follows the file name: .mp4 is video/mp4 and anything else is
            // image/jpeg.
            return uri.getPath().endsWith(".mp4") ? "video/mp4" : "image/jpeg";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Returns no rows; a picked file's bytes are served through the input stream
            // registered in pick.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Picks a file in a photo/video picker as the system picker would answer. */
    static void pick(Activity activity, BCLPhoto picker, String name) {
        // Lays the picker out at 1080 wide so its tiles exist; the last child is the one clicked
        // to start picking.
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST));
        picker.layout(0, 0, 1080, picker.getMeasuredHeight());
        picker.getChildAt(picker.getChildCount() - 1).performClick();
        // The picker starts an activity for a result; its request intent is kept so the answer
        // below is matched to it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Each Robolectric test gets a new Application, so a provider created under an earlier
        // test is replaced here.
        if (pickedFiles == null || pickedFiles.getContext() != app()) {
            pickedFiles = Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        }
        Uri picked = Uri.parse("content://" + PickedFiles.AUTHORITY + "/" + name);
        // Four bytes are registered as the content of the picked URI.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        // Answers the request with RESULT_OK and the content URI as data, as the system picker
        // would.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app started, checked to be of the class given. */
    static Intent nextStarted(Class<? extends Activity> cls) {
        // Consumes started intents until one names the given class; intents without a component or
        // for other classes are dropped, and the test fails when none is left.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null || !cls.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        assertTrue("started " + cls.getSimpleName(), intent != null);
        return intent;
    }

    /** The list tab (0 pending, 1 done) of a work-order list screen, once its first page is shown. */
    static RecyclerView listOf(FragmentActivity activity, int tab) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Tab 0 maps to TYPE_UN_FINISHED; any other value maps to TYPE_FINISHED.
        int status = tab == 0 ? IKInspectionListFragment.TYPE_UN_FINISHED : IKInspectionListFragment.TYPE_FINISHED;
        for (Fragment f : fragments) {
            if (f instanceof IKInspectionListFragment && f.getArguments() != null && f.getArguments().getInt("status") == status) {
                RecyclerView rv = f.getView().findViewById(R.id.rv_inspection);
                // Returns only once the adapter reports at least one item.
                waitFor("list rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
                return rv;
            }
        }
        throw new AssertionError("no list tab " + tab);
    }

    /**
     * A linear search of the adapter's data by S_ID; returns -1 when the order is absent.
     */
    private static int indexOf(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, String sId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            if (sId.equals(((com.mobile.widget.widget_inspection.bean.IKInspectionResponseBean) item).getS_ID())) {
                return i;
            }
        }
        return -1;
    }

    /** The shown row of the work order sId (scrolled into view). */
    static View row(RecyclerView rv, String sId) {
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
        // the item count includes the empty view: the rows may still be on their way
        waitFor(sId + " listed", () -> indexOf(adapter, sId) >= 0);
        int position = indexOf(adapter, sId);
        // Scrolls to the row, then measures and lays out at 1080 by 1920 so a view holder is bound
        // for it.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Adapter positions count header views, so the data index is offset by the header count.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount());
        assertTrue(sId + " shown", holder != null);
        return holder.itemView;
    }

    /** The stand-in server's copy of a work order. */
    static JSONObject order(String sId) {
        // A linear search of the server's orders by sId; the test fails when none matches.
        for (Object o : server().data("inspection").getJSONArray("orders")) {
            if (sId.equals(((JSONObject) o).getString("sId"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no order " + sId);
    }

    /**
     * Returns the taskKey of the last entry in the order's history; an empty history makes the
     * index -1 and the lookup throws.
     */
    static String lastStepKey(String sId) {
        com.alibaba.fastjson.JSONArray history = order(sId).getJSONArray("history");
        return history.getJSONObject(history.size() - 1).getString("taskKey");
    }
}
