/*
 * Checks sending a report back from the dispatch list. An empty comment is refused with a toast
 * and the screen stays open. Once a remark is typed, the return succeeds. The server's copy of
 * insp-26 then shows the order back at the APPLY step, assigned to u-guest.
 */
package com.mobile.widget.widget_inspection;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mobile.widget.widget_inspection.business.inspectionback.view.IKInspectionBackController;
import com.mobile.widget.widget_inspection.business.inspectionlist.view.IKInspectionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A dispatcher sends a report back to its reporter; a comment is required. */
@RunWith(RobolectricTestRunner.class)
public class IKInspectionBackTest {

    @Test
    public void sendBackNeedsCommentAndReturnsToReporter() {
        IKTestSupport.signInAdmin();
        // queryIKListType 0 opens the dispatch list, whose pending rows carry the send-back
        // action.
        ARouter.getInstance().build("/inspection/view/IKInspectionListActivity").withInt("queryIKListType", 0).navigation();
        IKInspectionListActivity list = IKTestSupport.launch(IKInspectionListActivity.class,
                IKTestSupport.nextStarted(IKInspectionListActivity.class));
        IKTestSupport.row(IKTestSupport.listOf(list, 0), "insp-26").findViewById(R.id.tv_back).performClick();
        IKInspectionBackController back = IKTestSupport.launch(IKInspectionBackController.class,
                IKTestSupport.nextStarted(IKInspectionBackController.class));

        // The first tap comes before any remark is typed, so the required-comment toast must
        // appear.
        back.findViewById(R.id.tv_return).performClick();
        assertEquals(back.getString(R.string.ik_inspection_please_add_comment), IKTestSupport.lastToast());

        ((EditText) back.findViewById(R.id.et_remark)).setText("位置描述不清");
        back.findViewById(R.id.tv_return).performClick();
        // The return is answered asynchronously; the screen finishing marks success, and only then
        // is the success toast read.
        IKTestSupport.waitFor("send back", back::isFinishing);
        assertEquals(back.getString(R.string.ik_inspection_back_success), IKTestSupport.lastToast());

        JSONObject order = IKTestSupport.order("insp-26");
        // Status "3" with the APPLY task assigned to u-guest shows the order went back to its
        // reporter rather than forward.
        assertEquals("3", order.getString("status"));
        assertEquals("APPLY", order.getJSONObject("currentTask").getString("taskKey"));
        assertEquals("u-guest", order.getJSONObject("currentTask").getString("assignee"));
    }
}
