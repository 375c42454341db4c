/*
 * Exercises the dispatch list's pending tab: the title, a first page of 20 rows and a second page
 * loaded by load-more. A start time after the end time is refused and leaves the rows unchanged.
 * The report-type popup opens and closes on its tab, and filtering by type "2" keeps only rows of
 * that type. A time range with no reports empties the list. Each server-backed step is awaited
 * with waitFor, because the answers arrive off the main thread.
 */
package com.mobile.widget.widget_inspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.widget.widget_inspection.bean.IKDictValueBean;
import com.mobile.widget.widget_inspection.bean.IKInspectionResponseBean;
import com.mobile.widget.widget_inspection.business.inspectionlist.view.IKInspectionListActivity;
import com.mobile.widget.widget_inspection.business.inspectionlist.view.IKInspectionListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The dispatch work-order list: pages, time filter, report-type filter. */
@RunWith(RobolectricTestRunner.class)
public class IKInspectionListTest {

    @Test
    public void dispatchListPagesAndFilters() {
        IKTestSupport.signInAdmin();
        ARouter.getInstance().build("/inspection/view/IKInspectionListActivity").withInt("queryIKListType", 0).navigation();
        // The ARouter navigation is only recorded; the started intent is taken and used to build
        // the activity.
        Intent intent = IKTestSupport.nextStarted(IKInspectionListActivity.class);
        IKInspectionListActivity activity = IKTestSupport.launch(IKInspectionListActivity.class, intent);
        assertEquals(activity.getString(R.string.ik_work_order_dispatch),
                ((TextView) activity.findViewById(R.id.txt_list_title)).getText().toString());

        RecyclerView rv = IKTestSupport.listOf(activity, 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The first page is expected to hold exactly 20 rows; the load-more check below relies on
        // that count.
        IKTestSupport.waitFor("first page", () -> adapter.getData().size() == 20);

        // load more: the rest of today's reports waiting for dispatch
        IKInspectionListFragment fragment = fragment(activity);
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.smartRefreshLayout);
        // The first page's refresh must settle to RefreshState.None before load-more is started;
        // assertTrue checks that autoLoadMore accepted the request.
        IKTestSupport.waitFor("refresh finished", () -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        IKTestSupport.waitFor("second page", () -> adapter.getData().size() > 20);

        // a start after the end is refused with the code's message, and the list stays
        int rows = adapter.getData().size();
        // Start 10:00 and end 09:00 on the same day; the start is after the end, so the fragment
        // must refuse the range with the check-time toast.
        fragment.onClickFilterConfirm("2026-12-16 10:00", "2026-12-16 09:00");
        assertEquals(activity.getString(R.string.ik_inspection_list_check_time), IKTestSupport.lastToast());
        assertEquals(rows, adapter.getData().size());

        // report type filter: the dictionary comes from the server, the list shows that type only
        fragment.getView().findViewById(R.id.ll_report_type).performClick();
        TextView typeLabel = fragment.getView().findViewById(R.id.tv_report_type);
        // The tab label's text colour is the visible sign that the popup is open; it is awaited
        // because the dictionary is fetched from the server.
        int opened = activity.getResources().getColor(R.color.hc_pop_select_color);
        IKTestSupport.waitFor("report type popup", () -> typeLabel.getCurrentTextColor() == opened);
        // a second tap on the open popup's tab closes it
        fragment.getView().findViewById(R.id.ll_report_type).performClick();
        assertEquals(activity.getResources().getColor(R.color.ik_pop_normal_color), typeLabel.getCurrentTextColor());
        // the dictionary entry the popup hands over on confirm
        IKDictValueBean type = new IKDictValueBean();
        type.setsId("d-2");
        type.setsCode("2");
        type.setsValue("水位异常");
        fragment.onReportTypeConfirm(type);
        // The non-empty condition matters because allOfType is true for an empty list.
        IKTestSupport.waitFor("filtered list", () -> !adapter.getData().isEmpty() && allOfType(adapter.getData(), "2"));
        assertEquals("水位异常", typeLabel.getText().toString());

        // a time range with no reports empties the list
        fragment.onClickFilterConfirm("2020-01-01 00:00", "2020-01-01 23:59");
        IKTestSupport.waitFor("empty list", () -> adapter.getData().isEmpty());
    }

    /**
     * Finds the pending tab by its "status" argument equal to TYPE_UN_FINISHED, and fails the test
     * when no fragment matches.
     */
    private static IKInspectionListFragment fragment(IKInspectionListActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IKInspectionListFragment && f.getArguments().getInt("status") == IKInspectionListFragment.TYPE_UN_FINISHED) {
                return (IKInspectionListFragment) f;
            }
        }
        throw new AssertionError("no pending tab");
    }

    /**
     * True when every row's UPLOADTYPE equals the type, and also true for no rows; the caller
     * rules out the empty case itself.
     */
    private static boolean allOfType(List<?> rows, String type) {
        for (Object row : rows) {
            if (!type.equals(((IKInspectionResponseBean) row).getUPLOADTYPE())) {
                return false;
            }
        }
        return true;
    }
}
