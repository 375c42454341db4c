/*
 * Walks the main screen's settings tab and the help screen reached from it. The tab shows the
 * signed-in user and the test server's address and port. Help opens a bundled HTML page and the
 * privacy agreement. Five quick taps on the icon open the media-server tree, whose rows and crumbs
 * are checked going down and back up. Last comes the router path for the page viewer. The tree is
 * loaded right after sign-in and awaited until four servers are known before its screen is
 * launched.
 */
package com.mobile.hydrology_set;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.hydrology_common.manager.CMMsTreeManager;
import com.mobile.hydrology_main.business.main.view.HMMainActivity;
import com.mobile.hydrology_set.business.mstree.view.HSMsTreeListActivity;
import com.mobile.hydrology_set.business.set.view.HSSetFragment;
import com.mobile.hydrology_set.business.set.view.help.HSHelpActivity;
import com.mobile.hydrology_set.business.set.view.help.HSLoadHtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

import static com.mobile.hydrology_set.SetTestSupport.app;
import static com.mobile.hydrology_set.SetTestSupport.await;
import static com.mobile.hydrology_set.SetTestSupport.click;
import static com.mobile.hydrology_set.SetTestSupport.launch;
import static com.mobile.hydrology_set.SetTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab of the main screen, help/about with its pages, the hidden media-server tree, the page viewer's route. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads the text of a TextView by id; an id that isn't found makes the call throw.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabLeadsToHelpItsPagesAndTheHiddenMediaServerTree() throws Exception {
        SetTestSupport.startAndLogin();
        // Starts the media-server load early so the data is there when the tree screen opens.
        CMMsTreeManager.getInstance().initMsTree();

        // the main screen's third tab
        HMMainActivity main = Robolectric.buildActivity(HMMainActivity.class).setup().get();
        // The tab button lives in the main module's layout, hence that module's `R`.
        click(main.findViewById(com.mobile.hydrology_main.R.id.ll_set));
        HSSetFragment tab = null;
        // Keeps the last settings fragment the manager holds; the assert below requires one that
        // is shown.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HSSetFragment) {
                tab = (HSSetFragment) fragment;
            }
        }
        assertTrue(tab != null && !tab.isHidden());
        assertEquals("admin", text(tab.getView(), R.id.txt_user_name));
        assertEquals(TestServer.get().ip(), text(tab.getView(), R.id.txt_mine_ip));
        assertEquals(String.valueOf(TestServer.get().port()), text(tab.getView(), R.id.txt_mine_port));

        click(tab.getView().findViewById(R.id.rl_mine_help_about));
        HSHelpActivity help = launch(nextStarted());
        assertTrue(text(help.getWindow().getDecorView(), R.id.txt_helpabout_aboutus).startsWith(app().getString(R.string.help_app_name)));

        // the logout notes: the page viewer on the app's own asset
        click(help.findViewById(R.id.relativelayout_helpabout_logout_instructions));
        Intent notes = nextStarted();
        // `tag` 2 selects the logout notes; the routed call at the end passes 1.
        assertEquals(2, notes.getIntExtra("tag", -1));
        HSLoadHtmlActivity page = launch(notes);
        assertEquals(app().getString(R.string.mine_about_privacy_log_out), text(page.getWindow().getDecorView(), R.id.text_title));
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/helpAbout/html/help_log_out.html", url);
        // Checks that the asset exists and isn't empty: `read` returns -1 at end of stream, so a
        // first byte above 0 means content.
        try (InputStream in = app().getAssets().open("helpAbout/html/help_log_out.html")) {
            assertTrue(in.read() > 0);
        }

        // the privacy statement: the privacy server's agreement list (urlType 6) in the web view
        click(help.findViewById(R.id.relativelayout_helpabout_privacy_statement));
        Activity statement = launch(nextStarted());
        WebView document = statement.findViewById(com.mobile.bcwprivacy.R.id.webview);
        // The address is awaited because the agreement page sets it only after its own
        // asynchronous step; urlType 6 selects the agreement list.
        await("the agreement list's address", () -> "http://policy-host.example:7000/wsp2p/privacy/page?softType=1001&urlType=6&language=US"
                .equals(shadowOf(document).getLastLoadedUrl()));

        // five quick taps on the icon open the question, "sure" the media-server tree
        for (int i = 0; i < 5; i++) {
            // `click` idles the looper without moving its clock, so the five taps count as quick
            // ones.
            click(help.findViewById(R.id.img_qrcodepic));
        }
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        click(ask.findViewById(R.id.dlg_sure));
        Intent treeIntent = nextStarted();
        assertEquals(HSMsTreeListActivity.class.getName(), treeIntent.getComponent().getClassName());

        // Four servers in all; the top level shows two rows and the centre server holds the other
        // two.
        await("the platform's media servers", () -> CMMsTreeManager.getInstance().getCMMsInfoMap().size() == 4);
        HSMsTreeListActivity tree = launch(treeIntent);
        RecyclerView rows = tree.findViewById(R.id.rv_ms_tree);
        LinearLayout crumbs = (LinearLayout) ((android.view.ViewGroup) tree.findViewById(R.id.hcv_ms_tree)).getChildAt(0);
        // The RecyclerView needs a measure and layout pass to bind rows; without it
        // `findViewHolderForAdapterPosition` has no holders to return.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(1, crumbs.getChildCount());

        // drilling into the centre server shows its two children and adds a crumb
        int center = -1;
        for (int i = 0; i < 2; i++) {
            // The centre server's row is found by name, not position, since the order isn't
            // assumed.
            if ("中心流媒体".equals(text(rows.findViewHolderForAdapterPosition(i).itemView, R.id.tv_ms_name))) {
                center = i;
            }
        }
        assertTrue(center >= 0);
        click(rows.findViewHolderForAdapterPosition(center).itemView);
        // Laying out again binds the rows of the new level after the adapter changed.
        rows.layout(0, 0, 480, 800);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, crumbs.getChildCount());

        // the first crumb leads back to the top
        click(crumbs.getChildAt(0).findViewById(R.id.hor_scroll_item_layout));
        // Back at the top: two rows again and only the root crumb.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(1, crumbs.getChildCount());

        // the route other parts use to open the page viewer
        ARouter.getInstance().build("/hydrology_set/HSLoadHtmlActivity").withInt("tag", 1).navigation();
        // The routed path must resolve to the same viewer class and pass the `tag` extra through.
        Intent routed = nextStarted();
        assertEquals(HSLoadHtmlActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals(1, routed.getIntExtra("tag", -1));
    }
}
