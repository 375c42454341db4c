/*
 * Declares the remote-playback server calls: storage server list, recording template and
 * device/channel info. Each takes a request bean and a header map and returns nothing; the first
 * two also take a base URL, while the device info call takes a response bean instead.
 */
package com.dranonix.hydrology_video.web_manager;

import com.dranonix.hydrology_video.bean.RequestRecTemplete;
import com.dranonix.hydrology_video.bean.ResponseQueryDeviceInfo;
import com.dranonix.hydrology_video.bean.ResquestQueryDeviceInfo;
import com.dranonix.hydrology_video.business.remoteplay.model.RequestStorageServer;

import java.util.HashMap;

public interface RemotePlayWebManager {
    /**
     * 获取存储设备列表信息
     */
    void getStorageServerList(RequestStorageServer request,
                              String baseURL,
                              HashMap<String, String> headerMap);

    /**
     * 获取录像模板
     */
    void getRecTemplete(RequestRecTemplete request,
                        String baseURL,
                        HashMap<String, String> headerMap);

    /**
     * 获取设备/通道信息
     */
    void getQueryDeviceInfo(ResquestQueryDeviceInfo requestQueryDeviceInfo,
                            ResponseQueryDeviceInfo bean,
                            HashMap<String, String> headerMap);
}
