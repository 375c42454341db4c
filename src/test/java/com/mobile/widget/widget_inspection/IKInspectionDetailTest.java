/*
 * Opens the detail of insp-5 directly by intent and checks three things. The report type and
 * location are resolved from the dictionary. The circulation history lists four steps, newest
 * first, and its evaluation item expands to show its stars. Calling the contact goes through a
 * confirm dialog and ends in an ACTION_CALL intent for the stored number.
 */
package com.mobile.widget.widget_inspection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.widget.widget_inspection.business.inspectiondetail.view.IKInspectionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An order's detail with its circulation history; calling the contact. */
@RunWith(RobolectricTestRunner.class)
public class IKInspectionDetailTest {

    @Test
    public void detailShowsHistoryAndCallsContact() {
        IKTestSupport.signInAdmin();
        // The detail is launched directly with the inspectionId extra; no list screen is involved.
        Intent intent = new Intent(IKTestSupport.app(), IKInspectionDetailActivity.class).putExtra("inspectionId", "insp-5");
        IKInspectionDetailActivity activity = IKTestSupport.launch(IKInspectionDetailActivity.class, intent);

        RecyclerView history = activity.findViewById(R.id.rv_circulation_process);
        // Exactly four history steps also means the detail request has been answered, so the text
        // fields read below are filled.
        IKTestSupport.waitFor("history", () -> history.getAdapter() != null && history.getAdapter().getItemCount() == 4);
        // the report type is named from the dictionary
        assertEquals("水位异常", text(activity, R.id.tv_report_type));
        assertEquals("雨量站", text(activity, R.id.tv_report_location));
        // newest step first: the evaluation, with its stars once opened
        history.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        history.layout(0, 0, 1080, 4000);
        View first = history.getChildAt(0);
        assertEquals(activity.getString(R.string.ik_inspection_detail_circulation_title, activity.getString(R.string.ik_inspection_list_evaluate), "admin"),
                ((TextView) first.findViewById(R.id.tv_upload_info)).getText().toString());
        // Tapping the item expands it; layout is run again and the child fetched afresh, since the
        // view read before the tap may no longer be the bound one.
        first.findViewById(R.id.ll_event).performClick();
        history.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        history.layout(0, 0, 1080, 4000);
        View opened = history.getChildAt(0);
        assertEquals(View.VISIBLE, opened.findViewById(R.id.ll_evaluation_info).getVisibility());
        assertEquals("处理及时", ((TextView) opened.findViewById(R.id.tv_star_desc)).getText().toString());

        // calling the contact: confirm, then the phone permission, then the call
        shadowOf(IKTestSupport.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.ll_report_contract_mobile).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_ok).performClick();
        // Robolectric records the call intent on the activity's shadow instead of dialling, so its
        // action and tel: data can be checked.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912345678", call.getDataString());
    }

    /**
     * Reads the current text of a TextView on the detail screen by its id.
     */
    private static String text(IKInspectionDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
