/*
 * Dispatches one report from the list. The row's dispatch button opens the process form, and its
 * handler field starts a picker activity for a result. Each activity is launched separately, so
 * the picker's result is handed back by hand with receiveResult, after which the form shows the
 * handler and then the handler's phone. A commit without a remark and one with an invalid phone
 * must each fail before the last commit moves the order on.
 */
package com.mobile.widget.widget_inspection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.mobile.widget.widget_inspection.business.inspectionlist.view.IKInspectionListActivity;
import com.mobile.widget.widget_inspection.business.reportdispatch.view.IKInspectionPersonListController;
import com.mobile.widget.widget_inspection.business.reportdispatch.view.IKInspectionProcessController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dispatch a report to a handler picked from the list, with the handler's phone. */
@RunWith(RobolectricTestRunner.class)
public class IKDispatchTest {

    @Test
    public void dispatchToPickedHandler() {
        IKTestSupport.signInAdmin();
        // List type 0 holds row insp-25 with its dispatch button.
        ARouter.getInstance().build("/inspection/view/IKInspectionListActivity").withInt("queryIKListType", 0).navigation();
        IKInspectionListActivity list = IKTestSupport.launch(IKInspectionListActivity.class,
                IKTestSupport.nextStarted(IKInspectionListActivity.class));
        IKTestSupport.row(IKTestSupport.listOf(list, 0), "insp-25").findViewById(R.id.tv_dispatch).performClick();
        IKInspectionProcessController form = IKTestSupport.launch(IKInspectionProcessController.class,
                IKTestSupport.nextStarted(IKInspectionProcessController.class));
        // The form shows the order number of the chosen row.
        assertEquals("XJ20260025", ((TextView) form.findViewById(R.id.tv_order_num)).getText().toString());

        // pick the handler: the picker lists the users who may handle orders
        form.findViewById(R.id.ll_deal_person).performClick();
        // The picker is started for a result, and this intent is reused so that receiveResult
        // matches the request.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        IKInspectionPersonListController picker = IKTestSupport.launch(IKInspectionPersonListController.class, pick);
        RecyclerView persons = picker.findViewById(R.id.rv_select_person);
        // The handlers arrive later, and a row can only be clicked once the adapter has data.
        IKTestSupport.waitFor("handlers", () -> !((BaseQuickAdapter<?, ?>) persons.getAdapter()).getData().isEmpty());
        // A RecyclerView creates no child views until it is measured and laid out, so it is sized
        // to 1080 by 1920 by hand before child 0 is clicked.
        persons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        persons.layout(0, 0, 1080, 1920);
        persons.getChildAt(0).performClick();
        // Hands the picker's result intent to the form as if the picker had finished with
        // RESULT_OK.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("admin", ((TextView) form.findViewById(R.id.tv_deal_person)).getText().toString());
        EditText phone = form.findViewById(R.id.et_input_phone_num);
        // The phone shows up after the handler's name, so the test waits for it.
        IKTestSupport.waitFor("handler's phone", () -> "13800000001".equals(phone.getText().toString()));

        // the remark is required
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals(form.getString(R.string.ik_add_inspection_please_input_hint), IKTestSupport.lastToast());
        ((EditText) form.findViewById(R.id.et_remark)).setText("请今天处理");
        // the phone must be a landline or mobile number
        phone.setText("12345");
        // Five digits fail the phone check even with the remark filled in.
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals(form.getString(R.string.IK_contactPhone_error), IKTestSupport.lastToast());

        phone.setText("13800000002");
        form.findViewById(R.id.tv_commit).performClick();
        IKTestSupport.waitFor("dispatch", form::isFinishing);
        JSONObject order = IKTestSupport.order("insp-25");
        // After dispatch the order has status 1, the phone entered here, and a HANDLE task
        // assigned to u-admin.
        assertEquals("1", order.getString("status"));
        assertEquals("13800000002", order.getString("handlePhone"));
        assertEquals("HANDLE", order.getJSONObject("currentTask").getString("taskKey"));
        assertEquals("u-admin", order.getJSONObject("currentTask").getString("assignee"));
    }
}
