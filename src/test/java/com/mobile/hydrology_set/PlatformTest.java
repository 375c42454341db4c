/*
 * Exercises the platform address book stored through `PT_LoginUtils`. It covers the form's field
 * checks and port range, the refusal of duplicate names, and the list screen, where the entry in
 * use can't be edited or switched to while another entry can be. `fill` types all five fields and
 * presses save, so each refused case differs from a valid one in a single field. `named` finds a
 * stored entry by name. The second test seeds the book with one entry in use, so the row count and
 * the protected row are known before any screen reads the book.
 */
package com.mobile.hydrology_set;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.cbgauthkit.ptloginutils.PT_LoginUtils;
import com.mobile.cbgauthkit.util.AKUserUtils;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.hydrology_common.constant.CommonMacro;
import com.mobile.hydrology_set.business.set.view.local.HSPlatformChangeActivity;
import com.mobile.hydrology_set.business.set.view.local.HSUpdatePlatformActivity;
import com.mobile.hydrology_set.wiget.CommomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.mobile.hydrology_set.SetTestSupport.app;
import static com.mobile.hydrology_set.SetTestSupport.await;
import static com.mobile.hydrology_set.SetTestSupport.click;
import static com.mobile.hydrology_set.SetTestSupport.latestToast;
import static com.mobile.hydrology_set.SetTestSupport.launch;
import static com.mobile.hydrology_set.SetTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The platform address book: the form's checks, adding, editing rules, switching with a new sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    /**
     * Sets every field, even empty ones, before the save tap, so no text left from an earlier call
     * carries over.
     */
    private static void fill(HSUpdatePlatformActivity form, String name, String ip, String port, String user, String password) {
        ((EditText) form.findViewById(R.id.edit_setting)).setText(name);
        ((EditText) form.findViewById(R.id.edit_ip)).setText(ip);
        ((EditText) form.findViewById(R.id.edit_port)).setText(port);
        ((EditText) form.findViewById(R.id.edit_user_name)).setText(user);
        ((EditText) form.findViewById(R.id.edit_password)).setText(password);
        click(form.findViewById(R.id.btn_save));
    }

    /**
     * Returns null when no entry has that name; a null list from the store is treated as empty
     * rather than throwing.
     */
    private static PTLoginInfo named(String name) {
        List<PTLoginInfo> all = PT_LoginUtils.getAllPTLoginInfos(app());
        for (PTLoginInfo info : all == null ? new ArrayList<PTLoginInfo>() : all) {
            if (name.equals(info.getStrName())) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void formChecksEachFieldAndThePortRange() throws Exception {
        SetTestSupport.startAndLogin();
        HSUpdatePlatformActivity form = launch(new Intent(app(), HSUpdatePlatformActivity.class));
        String ip = TestServer.get().ip();
        // Each of these cases blanks one field, and the toast text tells which check refused the
        // save.
        fill(form, "", ip, "80", "guest", "Guest123");
        assertEquals(app().getString(R.string.pt_input_setting_name), latestToast());
        fill(form, "p", "", "80", "guest", "Guest123");
        assertEquals(app().getString(R.string.pt_uesr_login_ptip_not_empty), latestToast());
        fill(form, "p", ip, "", "guest", "Guest123");
        assertEquals(app().getString(R.string.pt_uesr_login_ptport_not_empty), latestToast());
        fill(form, "p", ip, "80", "", "Guest123");
        assertEquals(app().getString(R.string.pt_uesr_login_username_empty), latestToast());
        fill(form, "p", ip, "80", "guest", "");
        assertEquals(app().getString(R.string.pt_uesr_login_password_empty), latestToast());
        // 0 and 65536 lie just outside 1 to 65535; 65535 is accepted further down, so the upper
        // bound is inclusive.
        fill(form, "p", ip, "0", "guest", "Guest123");
        assertEquals(app().getString(R.string.pt_user_login_Port_error), latestToast());
        fill(form, "p", ip, "65536", "guest", "Guest123");
        assertEquals(app().getString(R.string.pt_user_login_Port_error), latestToast());
        // A refused save keeps the form open and stores nothing under "p".
        assertTrue(!form.isFinishing() && named("p") == null);
        fill(form, "p", ip, "65535", "guest", "Guest123");
        assertTrue(form.isFinishing());
        assertNotNull(named("p"));
    }

    @Test
    public void addedPlatformIsSwitchedToWithANewSignIn() throws Exception {
        SetTestSupport.startAndLogin();
        // the platform in use, as the address book keeps it
        PTLoginInfo current = new PTLoginInfo();
        // This entry points at the test server with the signed-in admin's credentials, and
        // `setUse(true)` marks it as the platform in use.
        current.setId("in-use");
        current.setStrName("stand-in");
        current.setServerIP(TestServer.get().ip());
        current.setPort(TestServer.get().port());
        current.setUserName("admin");
        current.setPassword("Admin123");
        current.setUse(true);
        List<PTLoginInfo> book = new ArrayList<>();
        book.add(current);
        // The one-entry list is saved through the same utility that the screens read from.
        PT_LoginUtils.savePTLoginInfos(book, app());

        HSUpdatePlatformActivity form = launch(new Intent(app(), HSUpdatePlatformActivity.class));
        // The port goes in as text because the form's field takes a string.
        fill(form, "guest platform", TestServer.get().ip(), String.valueOf(TestServer.get().port()), "guest", "Guest123");
        assertTrue(form.isFinishing());
        // a second entry under a name already taken is refused
        HSUpdatePlatformActivity again = launch(new Intent(app(), HSUpdatePlatformActivity.class));
        // Only the name matches the entry saved above; the address and credentials differ, so this
        // refusal is by name.
        fill(again, "guest platform", "10.0.0.1", "80", "x", "y");
        assertEquals(app().getString(R.string.device_videoplay_favoritecolection_group_name_is_existed), latestToast());
        // Two entries: the seeded one and "guest platform".
        assertEquals(2, PT_LoginUtils.getAllPTLoginInfos(app()).size());

        HSPlatformChangeActivity book2 = launch(new Intent(app(), HSPlatformChangeActivity.class));
        ListView list = book2.findViewById(R.id.list_pt_manager_list);
        assertEquals(2, list.getAdapter().getCount());
        // The adapter's order isn't assumed; `inUse` is the row index of the seeded entry, and
        // with exactly two rows `1 - inUse` is the other one.
        int inUse = "stand-in".equals(((PTLoginInfo) list.getAdapter().getItem(0)).getStrName()) ? 0 : 1;

        // the platform in use can be neither edited nor switched to
        View usedRow = list.getAdapter().getView(inUse, null, list);
        // On a row, the arrow area edits the entry and a tap on the name switches to it, so each
        // gives its own refusal toast for the entry in use.
        usedRow.findViewById(R.id.rl_item_listview_pt_manager_next).performClick();
        assertEquals(app().getString(R.string.is_current_pt_modify), latestToast());
        usedRow.findViewById(R.id.text_item_listview_pt_manager_name).performClick();
        assertEquals(app().getString(R.string.is_current_pt), latestToast());

        // the other one opens the form with its entry to edit
        View otherRow = list.getAdapter().getView(1 - inUse, null, list);
        otherRow.findViewById(R.id.rl_item_listview_pt_manager_next).performClick();
        Intent edit = nextStarted();
        assertEquals(HSUpdatePlatformActivity.class.getName(), edit.getComponent().getClassName());
        // The `loginInfo` extra carries the entry to edit.
        assertEquals("guest platform", ((PTLoginInfo) edit.getSerializableExtra("loginInfo")).getStrName());

        // a long press opens the selection; its rows still show the names
        otherRow.findViewById(R.id.text_item_listview_pt_manager_name).performLongClick();
        // The row view is rebuilt after the long press so its text is read in selection mode.
        View checkRow = list.getAdapter().getView(1 - inUse, null, list);
        assertEquals("guest platform", ((TextView) checkRow.findViewById(R.id.text_item_listview_pt_manager_name)).getText().toString());
        // Cancel leaves selection mode before the switch is tried.
        click(book2.findViewById(R.id.btn_check_pt_device_list_cancel));

        // switching: confirm, sign in as the other user, the address book marks it in use
        otherRow.findViewById(R.id.text_item_listview_pt_manager_name).performClick();
        // The dialog shown last is the switch confirmation.
        CommomDialog confirm = (CommomDialog) ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_ok));
        // Switching includes a new sign-in, so the test waits for the screen to finish rather than
        // idling once.
        await("the switch", book2::isFinishing);
        assertTrue(nextStarted().getComponent().getClassName().endsWith("HMMainActivity"));
        assertEquals("guest", AKUserUtils.getUserInfo(app()).getUserName());
        assertTrue(named("guest platform").isUse());
        // After the switch, only the new entry is marked in use.
        assertTrue(!named("stand-in").isUse());
        boolean told = false;
        // Every broadcast sent so far is scanned; one with the `UPDATE_ALARM` action is enough.
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            told |= CommonMacro.UPDATE_ALARM.equals(i.getAction());
        }
        assertTrue(told);
    }
}
