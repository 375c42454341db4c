/*
 * Drives the result-entry screen from start to finish under Robolectric. It signs in as admin,
 * opens the handled list (type 1) through ARouter and taps the result-entry action on order
 * insp-2. It then checks the screen's validation messages in order before a successful commit.
 * Success is judged on the test server's stored copy of the order, not on the screen.
 */
package com.mobile.widget.widget_inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranonix.bclphoto.BCLPhoto;
import com.mobile.widget.widget_inspection.business.inspectionlist.view.IKInspectionListActivity;
import com.mobile.widget.widget_inspection.business.resultentry.view.IKHandleResultEntryController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The handler enters the result: unsolved, a remark, a photo within the config's limits. */
@RunWith(RobolectricTestRunner.class)
public class IKHandleResultEntryTest {

    @Test
    public void enterResultWithPhoto() {
        IKTestSupport.signInAdmin();
        // The camera permission is granted before any screen starts, so the photo picked later
        // does not stop at a permission request.
        shadowOf(IKTestSupport.app()).grantPermissions(Manifest.permission.CAMERA);
        // Navigation only records a started intent under Robolectric; nextStarted takes that
        // intent and launch builds the activity from it.
        ARouter.getInstance().build("/inspection/view/IKInspectionListActivity").withInt("queryIKListType", 1).navigation();
        IKInspectionListActivity list = IKTestSupport.launch(IKInspectionListActivity.class,
                IKTestSupport.nextStarted(IKInspectionListActivity.class));
        IKTestSupport.row(IKTestSupport.listOf(list, 0), "insp-2").findViewById(R.id.tv_result_entry).performClick();
        IKHandleResultEntryController entry = IKTestSupport.launch(IKHandleResultEntryController.class,
                IKTestSupport.nextStarted(IKHandleResultEntryController.class));
        // The photo minimum asserted below comes from the inspection config, so the test waits for
        // the config's loading dialog to close before committing.
        IKTestSupport.waitLoaded("inspection config");

        // the remark is required, then the config's photo minimum (1) applies
        entry.findViewById(R.id.tv_commit).performClick();
        assertEquals(entry.getString(R.string.ik_add_inspection_please_input_description), IKTestSupport.lastToast());
        ((EditText) entry.findViewById(R.id.et_remark)).setText("闸门已更换部件");
        // Chooses the unsolved result; the stored handleResult of "0" checked at the end follows
        // from this tap.
        entry.findViewById(R.id.ll_unsolved).performClick();
        entry.findViewById(R.id.tv_commit).performClick();
        assertEquals(entry.getString(R.string.ik_add_inspection_photo_min_limit, 1), IKTestSupport.lastToast());

        IKTestSupport.pick(entry, (BCLPhoto) entry.findViewById(R.id.bcl_take_photo), "result.jpg");
        entry.findViewById(R.id.tv_commit).performClick();
        // The commit uploads and submits off the main thread; the activity finishing is the only
        // success signal the test waits on.
        IKTestSupport.waitFor("result entered", entry::isFinishing);

        JSONObject order = IKTestSupport.order("insp-2");
        // After the entry the order is at status "2" and its current task has moved to CHECK.
        assertEquals("2", order.getString("status"));
        assertEquals("0", order.getString("handleResult"));
        assertEquals("CHECK", order.getJSONObject("currentTask").getString("taskKey"));
        JSONArray resources = order.getJSONArray("resources");
        // The newest resource is taken to be the photo just uploaded; it must be of type "0" and
        // stored as a .jpg under inspection_image_storage.
        JSONObject photo = resources.getJSONObject(resources.size() - 1);
        assertEquals("0", photo.getString("sType"));
        assertTrue(photo.getString("sResourceUrl").matches("http://storage/inspection_image_storage/.*\\.jpg"));
        assertTrue(order.getString("sExtendInfo").contains(photo.getString("sTaskId")));
    }
}
