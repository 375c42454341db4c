/*
 * Checks the inspection report form in two ways. A new report is filled in field by field, and
 * each commit with a missing or invalid field must show the matching toast. A returned report is
 * reopened from the record list and sent again. Both submit and then read the stored work order
 * back through IKTestSupport.order to check its status, uploader, current task and resources.
 * Before each test the admin signs in and the camera permission is granted.
 */
package com.mobile.widget.widget_inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.dranonix.bclphoto.BCLPhoto;
import com.mobile.widget.widget_inspection.business.addinspection.view.IKAddInspectionActivity;
import com.mobile.widget.widget_inspection.business.inspectionlist.view.IKInspectionListActivity;
import com.mobile.widget.widget_inspection.business.reportsuccess.view.IKEventCommitSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A new inspection report (home menu) and the re-apply of a returned one (record list). */
@RunWith(RobolectricTestRunner.class)
public class IKAddInspectionTest {

    @Before
    public void signIn() {
        IKTestSupport.signInAdmin();
        shadowOf(IKTestSupport.app()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void newReportIsDispatchable() {
        // Navigation only records the intent; the activity is launched from it below.
        ARouter.getInstance().build("/inspection/view/IKAddInspectionActivity").navigation();
        IKAddInspectionActivity add = IKTestSupport.launch(IKAddInspectionActivity.class,
                IKTestSupport.nextStarted(IKAddInspectionActivity.class));
        // waitLoaded lets the form's opening requests finish before any field is touched.
        IKTestSupport.waitLoaded("inspection config");

        // required fields in order: type, location, description, contact, phone (checked), photos
        commitExpecting(add, R.string.ik_add_inspection_please_select_type);
        // Each commit stops at the first failing field, so filling the fields one at a time walks
        // the toasts in order.
        add.findViewById(R.id.ll_report_type).performClick();
        IKTestSupport.waitFor("report types", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the second entry of the type dialog, and its text then shows in the type
        // field.
        shadowOf(types).clickOnItem(1);
        assertEquals("水位异常", ((TextView) add.findViewById(R.id.tv_report_type)).getText().toString());
        commitExpecting(add, R.string.ik_add_inspection_please_select_position);
        type(add, R.id.et_report_location, "5号水尺");
        commitExpecting(add, R.string.ik_add_inspection_please_input_description);
        type(add, R.id.et_description, "水尺倾斜");
        commitExpecting(add, R.string.ik_add_inspection_please_input_contact);
        type(add, R.id.et_contact, "李工");
        commitExpecting(add, R.string.ik_add_inspection_please_input_phone);
        // A six-digit number is neither a landline nor a mobile number, so the phone check rejects
        // it.
        type(add, R.id.et_contact_phone, "138000");
        commitExpecting(add, R.string.IK_contactPhone_error);
        // An area code with a hyphen passes as a landline.
        type(add, R.id.et_contact_phone, "010-62345678");
        add.findViewById(R.id.tv_commit).performClick();
        // With every text field valid, the last check is the photo count, whose minimum here is 1.
        assertEquals(add.getString(R.string.ik_add_inspection_photo_min_limit, 1), IKTestSupport.lastToast());

        // One picked photo meets the minimum; the next commit sends the report and finishes the
        // form.
        IKTestSupport.pick(add, (BCLPhoto) add.findViewById(R.id.bcl_take_photo), "gauge.jpg");
        add.findViewById(R.id.tv_commit).performClick();
        IKTestSupport.waitFor("report", add::isFinishing);

        Intent success = IKTestSupport.nextStarted(IKEventCommitSuccessActivity.class);
        String id = success.getStringExtra("workOrderId");
        // Reads the stored order for the id that was handed to the success screen.
        JSONObject order = IKTestSupport.order(id);
        // A new report is stored with status 0 and uploadType 2 by the signed-in admin, and it
        // waits at the DISPATCH task with its one photo.
        assertEquals("0", order.getString("status"));
        assertEquals("2", order.getString("uploadType"));
        assertEquals("admin", order.getString("uploadPerson"));
        assertEquals("DISPATCH", order.getJSONObject("currentTask").getString("taskKey"));
        assertEquals(1, order.getJSONArray("resources").size());

        // the success screen opens the new order's detail
        IKEventCommitSuccessActivity done = IKTestSupport.launch(IKEventCommitSuccessActivity.class, success);
        done.findViewById(R.id.tv_see_detail).performClick();
        // The detail screen receives the same id under inspectionId.
        assertEquals(id, IKTestSupport.nextStarted(com.mobile.widget.widget_inspection.business.inspectiondetail.view.IKInspectionDetailActivity.class)
                .getStringExtra("inspectionId"));
    }

    @Test
    public void returnedReportIsReapplied() {
        // List type 2 is the inspection record list, where row insp-4 offers re-apply.
        ARouter.getInstance().build("/inspection/view/IKInspectionListActivity").withInt("queryIKListType", 2).navigation();
        IKInspectionListActivity list = IKTestSupport.launch(IKInspectionListActivity.class,
                IKTestSupport.nextStarted(IKInspectionListActivity.class));
        IKTestSupport.row(IKTestSupport.listOf(list, 0), "insp-4").findViewById(R.id.tv_reapply).performClick();
        Intent intent = IKTestSupport.nextStarted(IKAddInspectionActivity.class);
        // isReplay opens the form on the returned report, whose location and type are shown filled
        // in below.
        assertTrue(intent.getBooleanExtra("isReplay", false));
        IKAddInspectionActivity add = IKTestSupport.launch(IKAddInspectionActivity.class, intent);
        IKTestSupport.waitLoaded("returned report");
        assertEquals("北侧围栏", ((EditText) add.findViewById(R.id.et_report_location)).getText().toString());
        assertEquals("环境问题", ((TextView) add.findViewById(R.id.tv_report_type)).getText().toString());

        // Only the description is changed; the location, the type and the photo come from the
        // returned report.
        type(add, R.id.et_description, "围栏破损，已补拍照片");
        add.findViewById(R.id.tv_commit).performClick();
        IKTestSupport.waitFor("re-apply", add::isFinishing);
        // A re-apply keeps the order's id instead of creating a new order.
        assertEquals("insp-4", IKTestSupport.nextStarted(IKEventCommitSuccessActivity.class).getStringExtra("workOrderId"));

        JSONObject order = IKTestSupport.order("insp-4");
        assertEquals("0", order.getString("status"));
        assertEquals("围栏破损，已补拍照片", order.getString("description"));
        assertEquals("DISPATCH", order.getJSONObject("currentTask").getString("taskKey"));
        // After re-apply the last step is APPLY, and the order is back at status 0 and the
        // DISPATCH task, as a new report is.
        assertEquals("APPLY", IKTestSupport.lastStepKey("insp-4"));
        // the returned record's photo is kept, not uploaded again
        JSONObject kept = order.getJSONArray("resources").getJSONObject(order.getJSONArray("resources").size() - 1);
        // The kept photo is the last resource, and it still has its stored URL.
        assertEquals("http://storage/inspection_image_storage/r-4-1/fence.jpg", kept.getString("sResourceUrl"));
    }

    /**
     * Sets the field's text directly, without focus or key events.
     */
    private static void type(IKAddInspectionActivity add, int id, String text) {
        ((EditText) add.findViewById(id)).setText(text);
    }

    /**
     * Commits and expects the given string as the latest toast, which is how the form reports the
     * first failing check.
     */
    private static void commitExpecting(IKAddInspectionActivity add, int message) {
        add.findViewById(R.id.tv_commit).performClick();
        assertEquals(add.getString(message), IKTestSupport.lastToast());
    }
}
