/*
 * Callback interface through which the site-area loading in HAAlarmModel reports a root list, a
 * sub-level list, an empty sub level, or a failure.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.contract;

import com.mobile.hydrology_alarm.business.alarm.bean.ComDevice;

import java.util.List;

public interface ComWebContract {

    //web服务器返回数据接口
    interface DeviceListView {
        void getDeviceRootSuccess(List<ComDevice> list);
        void getDeviceSubSuccess(List<ComDevice> list);

        void getDeviceNodata();
        void getFaild();
    }

}
