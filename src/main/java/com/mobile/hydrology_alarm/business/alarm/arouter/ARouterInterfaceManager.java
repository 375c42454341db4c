/*
 * Opens AlarmDetailActivity for other modules through ARouter, either from a station id and type
 * or from a ready alarm list item, using the Context stored by init.
 */
package com.mobile.hydrology_alarm.business.alarm.arouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.mobile.hydrology_alarm.business.alarm.business.alarm.view.AlarmDetailActivity;
import com.mobile.hydrology_common.provider.IAlarmInterface;
import com.mobile.router_manager.bean.alarm.AlarmListResponseBean;

@Route(path = "/alarmkit/ARouterInterfaceManager")
public class ARouterInterfaceManager implements IAlarmInterface {
    private Context context;

    @Override
    public void queryPushAlarmDetailByARouter(String stationId, String hdType) {
        // false marks the page as not opened from the list.
        AlarmDetailActivity.startAlarmDetailActivity(context, stationId, hdType, false);
    }

    /**
     * 报警列表ARouter
     */
    @Override
    public void queryPushAlarmListARouter(AlarmListResponseBean.ContentBean contentBean) {
        // The list bean is passed unchanged with true, the reverse of the other entry point.
        AlarmDetailActivity.startAlarmDetailActivity(context, contentBean, true);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public boolean isLaunchedActivity() {
        // Always false, whatever activity is running.
        return false;
    }
}
