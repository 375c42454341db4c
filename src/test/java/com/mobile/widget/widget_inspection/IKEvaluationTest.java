/*
 * Opens a handled order from the inspection record list, rates it four stars with a comment, and
 * checks that the server closed the order. The evaluation screen receives the order's process id.
 * After the commit the order has status 5, the rating as appraiseResult, CHECK as its last step,
 * and no current task.
 */
package com.mobile.widget.widget_inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mobile.widget.widget_inspection.business.addevaluation.view.IKEvaluationActivity;
import com.mobile.widget.widget_inspection.business.inspectionlist.view.IKInspectionListActivity;
import com.mobile.widget.widget_inspection.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reporter evaluates a handled order from their inspection record. */
@RunWith(RobolectricTestRunner.class)
public class IKEvaluationTest {

    @Test
    public void evaluateFinishesTheOrder() {
        IKTestSupport.signInAdmin();
        ARouter.getInstance().build("/inspection/view/IKInspectionListActivity").withInt("queryIKListType", 2).navigation();
        IKInspectionListActivity list = IKTestSupport.launch(IKInspectionListActivity.class,
                IKTestSupport.nextStarted(IKInspectionListActivity.class));
        // Row insp-3 offers evaluation, and its click passes proc-3 to the evaluation screen.
        IKTestSupport.row(IKTestSupport.listOf(list, 0), "insp-3").findViewById(R.id.tv_evaluation).performClick();

        Intent intent = IKTestSupport.nextStarted(IKEvaluationActivity.class);
        assertEquals("proc-3", intent.getStringExtra("processId"));
        IKEvaluationActivity activity = IKTestSupport.launch(IKEvaluationActivity.class, intent);
        ((RatingBar) activity.findViewById(R.id.rb_star)).setSelectedNumber(4);
        ((EditText) activity.findViewById(R.id.et_description)).setText("修得很好");
        // The star count and the text set above are what this commit sends, stored as
        // appraiseResult "4".
        activity.findViewById(R.id.tv_commit).performClick();
        IKTestSupport.waitFor("evaluation", activity::isFinishing);

        JSONObject order = IKTestSupport.order("insp-3");
        assertEquals("5", order.getString("status"));
        assertEquals("4", order.getString("appraiseResult"));
        assertEquals("CHECK", IKTestSupport.lastStepKey("insp-3"));
        // A finished order has no current task left.
        assertTrue(order.getJSONObject("currentTask") == null);
    }
}
