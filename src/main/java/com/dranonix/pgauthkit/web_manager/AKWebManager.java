/*
 * Declares three platform operations: fetching system info into a ResponseSystemInfo, logging in
 * with a RequestLoginInfo and a URL, and fetching current login info with a request bean, response
 * bean and header map.
 */
package com.dranonix.pgauthkit.web_manager;

import androidx.annotation.NonNull;

import com.dranonix.pgauthkit.bean.RequestGetModules;
import com.dranonix.pgauthkit.bean.RequestLoginInfo;
import com.dranonix.pgauthkit.bean.ResponseGetModules;
import com.dranonix.pgauthkit.bean.ResponseSystemInfo;

import java.util.HashMap;

public interface AKWebManager {
    /**
     * 获取系统信息模块接口
     *
     * @param callback
     */
    void getSystemInfo(@NonNull final ResponseSystemInfo callback);

    /**
     * Description : 用户登录平台接口
     */
    void loginPt(@NonNull final RequestLoginInfo info, @NonNull String url);

    /**
     * Description : 当前登录的用户信息
     */
    void getCurrentLoginInfo(@NonNull final RequestGetModules getModulesReq, @NonNull final ResponseGetModules responseGetModules, @NonNull HashMap<String, String> headers);

}
