/*
 * Checks the rules the inspection screens rely on. Phone-number checks must accept mobile and
 * landline forms and reject malformed input, including null. The send-back action is shown by
 * permission. Comments are capped at 50 characters and emoji are refused. File minimums and
 * maximums come from the server config, which one test edits and restores.
 */
package com.mobile.widget.widget_inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.dranonix.bclphoto.BCLPhoto;
import com.mobile.widget.widget_inspection.business.addinspection.view.IKAddInspectionActivity;
import com.mobile.widget.widget_inspection.business.inspectionback.view.IKInspectionBackController;
import com.mobile.widget.widget_inspection.business.inspectionlist.view.IKInspectionListActivity;
import com.mobile.widget.widget_inspection.util.StringCheckUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules the jobs rest on: phone formats, row actions by permission, comment length, file limits. */
@RunWith(RobolectricTestRunner.class)
public class IKRulesTest {

    @Test
    public void phoneNumbers() {
        for (String ok : new String[]{"13800000001", "19912345678"}) {
            assertTrue(ok, StringCheckUtil.checkMobilePhoneNum(ok));
        }
        // Accepted landline forms: area code with a dash, an 8-digit local number, 12 digits
        // without a dash, and a number with a trailing extension.
        for (String ok : new String[]{"010-62345678", "0571-8600123", "62345678", "057186001234", "010-62345678-801"}) {
            assertTrue(ok, StringCheckUtil.checkLandLinePhoneNum(ok));
        }
        // Every one of these must fail both the mobile and the landline check; null and the empty
        // string are included, so neither check may throw on them.
        for (String bad : new String[]{"12345678901", "1380000000", "12345", "0571-12", "phone", "", null}) {
            assertFalse(bad, StringCheckUtil.checkMobilePhoneNum(bad) || StringCheckUtil.checkLandLinePhoneNum(bad));
        }
    }

    @Test
    public void sendBackShownOnlyWithPermission() {
        // admin holds inspection_process:processBack, guest does not; both may dispatch insp-1
        IKTestSupport.signInAdmin();
        assertEquals(View.VISIBLE, dispatchRow("insp-1").findViewById(R.id.tv_back).getVisibility());
        // Signing in as guest replaces the admin session, so the freshly opened list reflects
        // guest's permissions.
        IKTestSupport.signIn("guest", "Guest123");
        View row = dispatchRow("insp-1");
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_dispatch).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_back).getVisibility());
    }

    @Test
    public void commentsAreCappedAt50AndDropEmoji() {
        IKTestSupport.signInAdmin();
        // Launched with a bare intent and no order extras; only the remark field's input rules are
        // tested here.
        IKInspectionBackController back = IKTestSupport.launch(IKInspectionBackController.class,
                new Intent(IKTestSupport.app(), IKInspectionBackController.class));
        EditText remark = back.findViewById(R.id.et_remark);
        // "说明" repeated 30 times is 60 characters; the field keeps 50, and the counter reads
        // 50/50.
        remark.setText("说明".repeat(30));
        assertEquals(50, remark.getText().length());
        assertEquals("50/50", ((TextView) back.findViewById(R.id.tv_description_hint)).getText().toString());
        // The emoji is one surrogate pair; the whole text containing it is refused, leaving the
        // field empty rather than "漏水".
        remark.setText("漏水\uD83D\uDE00");
        assertEquals("", remark.getText().toString());
    }

    @Test
    public void fileLimitsComeFromTheConfig() {
        IKTestSupport.signInAdmin();
        shadowOf(IKTestSupport.app()).grantPermissions(Manifest.permission.CAMERA);
        // The config object comes from the server's data; params is replaced and then restored in
        // finally, so later tests see the original limits.
        JSONObject config = IKTestSupport.server().data("inspection").getJSONObject("config");
        String params = config.getString("params");
        // Limits of one image at most and at least, and one video at most and at least, so a
        // single photo with no video must be refused.
        config.put("params", "{\"imgMin\":1,\"imgMax\":1,\"vMinNum\":1,\"vMaxNum\":1,\"vMaxLength\":10,\"vMaxSize\":5}");
        try {
            ARouter.getInstance().build("/inspection/view/IKAddInspectionActivity").navigation();
            IKAddInspectionActivity add = IKTestSupport.launch(IKAddInspectionActivity.class,
                    IKTestSupport.nextStarted(IKAddInspectionActivity.class));
            IKTestSupport.waitLoaded("inspection config");
            add.findViewById(R.id.ll_report_type).performClick();
            // The report types are fetched from the server, so the test waits until their dialog
            // appears before choosing the first entry.
            IKTestSupport.waitFor("report types", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(types).clickOnItem(0);
            ((EditText) add.findViewById(R.id.et_report_location)).setText("6号测点");
            ((EditText) add.findViewById(R.id.et_description)).setText("测点松动");
            ((EditText) add.findViewById(R.id.et_contact)).setText("王工");
            ((EditText) add.findViewById(R.id.et_contact_phone)).setText("13912345678");

            BCLPhoto photos = add.findViewById(R.id.bcl_take_photo);
            IKTestSupport.pick(add, photos, "one.jpg");
            // at the maximum of one photo the picker offers no further tile
            photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST));
            photos.layout(0, 0, 1080, photos.getMeasuredHeight());
            // With imgMax 1 and one photo picked, the adapter holds only that photo and no add
            // tile.
            assertEquals(1, photos.getAdapter().getItemCount());
            add.findViewById(R.id.tv_commit).performClick();
            // The commit is refused because vMinNum 1 needs a video; the toast names the minimum,
            // and the screen stays open.
            assertEquals(add.getString(R.string.ik_add_inspection_video_min_limit, 1), IKTestSupport.lastToast());
            assertFalse(add.isFinishing());
        } finally {
            config.put("params", params);
        }
    }

    /**
     * Opens a fresh dispatch list on each call, so the row reflects whoever is signed in at that
     * moment.
     */
    private static View dispatchRow(String sId) {
        ARouter.getInstance().build("/inspection/view/IKInspectionListActivity").withInt("queryIKListType", 0).navigation();
        IKInspectionListActivity list = IKTestSupport.launch(IKInspectionListActivity.class,
                IKTestSupport.nextStarted(IKInspectionListActivity.class));
        return IKTestSupport.row(IKTestSupport.listOf(list, 0), sId);
    }
}
