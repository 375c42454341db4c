/*
 * Declares one operation that takes a response bean and a string map to query media server info.
 */
package com.mobile.hydrology_common.web;

import com.mobile.hydrology_common.bean.ResponseMsInfo;

import java.util.HashMap;

public interface CMWebManager {

    /**
     * 查询对应媒体服务器的信息和MediaServerID，点播地址等
     * @param responseMsInfo
     * @param hashMap
     */
    void getMsInfoForVideoPlay(ResponseMsInfo responseMsInfo, HashMap<String,String> hashMap);


}
