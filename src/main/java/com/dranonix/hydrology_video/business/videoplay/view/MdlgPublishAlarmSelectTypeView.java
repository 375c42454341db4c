/*
 * Shows a centred popup listing alarm types and reports which row was tapped. initViews inflates
 * the layout, gives the popup a default full-screen size and attaches an adapter to the list.
 * showPopupWindow can swap in new list data, resizes the popup and shows it. The delegate hears
 * about both row taps and the window closing, so onClickTypeDissmiss can reach it from either
 * path.
 */
package com.dranonix.hydrology_video.business.videoplay.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dranonix.hydrology_video.R;
import com.dranonix.hydrology_video.business.videoplay.model.ResponsePushAlarmType;
import com.dranonix.hydrology_video.util.DensityUtil;

import java.util.List;

public class MdlgPublishAlarmSelectTypeView implements View.OnClickListener, AdapterView.OnItemClickListener {

    private android.content.Context context;

    private LinearLayout alarmSelectTypeRl;
    private ListView alarmTypeList;


    private android.widget.PopupWindow alarmSelectTypePopupWindow;
    private PublishAlarmSelectTypeAdapter alarmSelectTypeAdapter;
    private MdlgPublishAlarmSelectTypeViewDelegate delegate;


    public MdlgPublishAlarmSelectTypeView(android.content.Context context){
        this.context = context;
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        alarmSelectTypeRl = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dlg_publish_alarm_select_type_view, null);
        alarmTypeList = (ListView) alarmSelectTypeRl.findViewById(R.id.water_alarm_type_list);

        alarmSelectTypePopupWindow = new android.widget.PopupWindow(alarmSelectTypeRl);
        alarmSelectTypePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The full-screen size is only a starting value, because showPopupWindow sets both
        // dimensions again before every show.
        alarmSelectTypePopupWindow.setWidth(com.dranonix.baselibrary.baseutil.BCLScreenUtils.getScreenWidth(context));
        alarmSelectTypePopupWindow.setBackgroundDrawable(null);
        alarmSelectTypePopupWindow.setHeight(com.dranonix.baselibrary.baseutil.BCLScreenUtils.getScreenHeight(context));
        // The delegate is notified on any close, whether it comes from hidePopupWindow or from the
        // system, as long as a delegate is set.
        alarmSelectTypePopupWindow.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (delegate != null) {
                    // 控件收回时通知
                    delegate.onClickTypeDissmiss();
                }
            }
        });
        setOnClick();
        alarmSelectTypeAdapter = new PublishAlarmSelectTypeAdapter(context);
        alarmTypeList.setAdapter(alarmSelectTypeAdapter);
    }

    /**
     * Replaces the adapter's data and redraws the rows, so it works both before the popup shows
     * and while it is visible.
     */
    public void initAlarmTypeList(List<ResponsePushAlarmType.ContentBean> alarmTypes) {
        alarmSelectTypeAdapter.updateList(alarmTypes);
        alarmSelectTypeAdapter.notifyDataSetChanged();
    }

    private void setOnClick() {
        alarmTypeList.setOnItemClickListener(this);
    }

    /**
     * 新的视频播放界面实现控件监听接口
     */
    public interface MdlgPublishAlarmSelectTypeViewDelegate{
        /**
         * 点击DISS
         */
        void onClickTypeDissmiss();

        /**
         * Receives the zero-based position of the tapped row, not a field from the type entry.
         */
        void showPublishAlarmInfo(int type);
    }

    /*设置MdlgPublishAlarmSelectTypeViewDelegate监听*/
    public void setDelegate(MdlgPublishAlarmSelectTypeViewDelegate delegate) {
        this.delegate = delegate;

    }

    /**
     * 显示选择警情类型弹窗
     *
     * @param alarmTypes 警情类型
     */
    public void showPopupWindow(View targetView, List<ResponsePushAlarmType.ContentBean> alarmTypes, int width, int height) {
        // 设置警情类型列表
        if (alarmTypes != null) {
            initAlarmTypeList(alarmTypes);
        }
        alarmSelectTypePopupWindow.setWidth(width);
        alarmSelectTypePopupWindow.setHeight(height);
        // The popup is centred in the window that holds targetView and moved 40 dp upward. The
        // value is converted to pixels for the screen density, so at density 3 it becomes -120 px.
        alarmSelectTypePopupWindow.showAtLocation(targetView, Gravity.CENTER, 0, DensityUtil.dip2px(context, -40));
    }

    public void hidePopupWindow() {
        if (alarmSelectTypePopupWindow.isShowing()) {
            alarmSelectTypePopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The delegate is first told to close and then given the position, so tapping the third
        // row calls showPublishAlarmInfo(2). This method does not dismiss the popup itself.
        if (delegate != null) {
            delegate.onClickTypeDissmiss();
            delegate.showPublishAlarmInfo(position);
        }
    }

    public boolean isShowing() {
        // Returns false instead of failing when no popup has been built.
        if (alarmSelectTypePopupWindow == null)
            return false;
        return alarmSelectTypePopupWindow.isShowing();
    }
}
