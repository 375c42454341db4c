/*
 * Callbacks through which an area-list request reports its root results, its child results, an
 * empty child level or a failure.
 */
package com.mobile.hydrology_site.business.sitelist.contract;

import com.mobile.hydrology_site.bean.ComDevice;

import java.util.List;

/**
 * Title: 设备列表合同接口
 */
public interface ComWebContract {

    interface DeviceListView {
        void getDeviceRootSuccess(List<ComDevice> deviceList);

        void getDeviceSubSuccess(List<ComDevice> deviceList);

        void getFaild();

        void getDeviceNodata();
    }
}
