/*
 * Shows a list of EventReportType entries in a drop-down popup and reports the tapped entry and
 * its position to a delegate. The constructor builds the popup and list once. updatelist must
 * supply a non-null list before showPopupWindow, because the popup height is computed from the
 * list length. Every dismissal path reports onDissmiss to the delegate, while a tap reports the
 * item but leaves the popup open.
 */
package com.dranonix.hydrology_video.business.remoteplay;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dranonix.baselibrary.baseutil.BCLScreenUtils;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.model.EventReportType;
import com.dranonix.hydrology_video.util.DensityUtil;

import java.util.List;

public class MdlgReportSelectTypeView implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private ListView listView;
    private PopupWindow alarmSelectTypePopupWindow;
    private ReportTypeAdapter reportTypeAdapter;
    private List<EventReportType> list;
    private MdlgReportSelectTypeViewDelegate delegate;
    private LinearLayout alarmSelectTypeRl;

    /**
     * Overrides the screen-width default set in initViews; takes effect on the next show.
     */
    public void setPopupWidth(int popWidth) {
        alarmSelectTypePopupWindow.setWidth(popWidth);
    }

    public MdlgReportSelectTypeView(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {

        alarmSelectTypeRl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dlg_alarm_select_type_view, null);
        listView = (ListView) alarmSelectTypeRl.findViewById(R.id.water_alarm_type_list);
        alarmSelectTypePopupWindow = new PopupWindow(alarmSelectTypeRl);
        alarmSelectTypePopupWindow.setFocusable(true);
        alarmSelectTypePopupWindow.setOutsideTouchable(false);
        alarmSelectTypePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Starts full screen width and 300 dp high; showPopupWindow replaces the height on each
        // show.
        alarmSelectTypePopupWindow.setWidth(BCLScreenUtils.getScreenWidth(context));
        alarmSelectTypePopupWindow.setHeight(DensityUtil.dip2px(context,300));
        // Runs on any dismissal, including hidePopupWindow and back presses, and skips the
        // callback while no delegate is set.
        alarmSelectTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (delegate != null) {
                    delegate.onDissmiss();
                }
            }
        });

        setOnClick();
    }

    /**
     * 更新
     *
     * @param hostlist
     */
    public void updatelist(List<EventReportType> hostlist) {
        // A null list is logged and ignored, leaving the previous list and adapter in place.
        if (hostlist == null) {
            BCLLog.e("hostlist == null");
            return;
        }

        list = hostlist;
        // The adapter is created on the first call and reused afterwards; both paths then refresh
        // the list.
        if (reportTypeAdapter == null) {
            reportTypeAdapter = new ReportTypeAdapter(context, hostlist);
            listView.setAdapter(reportTypeAdapter);
        } else {
            reportTypeAdapter.updateList(hostlist);
        }
        reportTypeAdapter.notifyDataSetChanged();
    }

    private void setOnClick() {
        listView.setOnItemClickListener(this);
    }

    /**
     * 设置代理
     *
     * @param delegate
     */
    public void setDelegate(MdlgReportSelectTypeViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 显示窗口
     *
     * @param view
     */
    public void showPopupWindow(View view, int yoffset) {
        Rect anchorBounds = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            anchorBounds = new Rect();
            view.getGlobalVisibleRect(anchorBounds);
        }
        int screenHeight = BCLScreenUtils.getScreenHeight(context);
        // Allows 50 dp per row and requires a non-null list. In portrait the height is capped at a
        // third of the screen: 8 rows at 100 px each give 800 px, capped to 640 px on a 1080x1920
        // screen. Landscape has no cap.
        int listMaxHeight = DensityUtil.dip2px(context, 50) * list.size();
        if (BCLScreenUtils.getScreenWidth(context) < BCLScreenUtils.getScreenHeight(context)) {
            if (listMaxHeight > screenHeight / 3) {
                listMaxHeight = screenHeight / 3;
            }
        }
        alarmSelectTypePopupWindow.setHeight(listMaxHeight);
        alarmSelectTypePopupWindow.showAsDropDown(view, 1, yoffset, -10);
    }

    /**
     * 隐藏窗口
     */
    public void hidePopupWindow() {
        // Dismisses only a showing popup.
        if(alarmSelectTypePopupWindow.isShowing())
            alarmSelectTypePopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps with no list, or at a position past its end, are logged and ignored.
        if (list == null || position >= list.size()) {
            BCLLog.e("list == null || poistion >= this.list.size()");
            return;
        }

        if (delegate != null) {
            // The popup stays open here; closing it, if wanted, is up to the delegate.
            delegate.onClickTypeDissmiss(list.get(position), position);
        }

    }

    public interface MdlgReportSelectTypeViewDelegate {
        void onDissmiss();

        /**
         * type is the list entry at position, passed together with that position.
         */
        void onClickTypeDissmiss(EventReportType type, int position);

    }
}
