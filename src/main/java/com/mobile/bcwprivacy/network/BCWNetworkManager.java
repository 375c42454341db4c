package com.mobile.bcwprivacy.network;

import com.mobile.bcwprivacy.network.bean.GetPrivacyUrlResponse;
import com.mobile.bcwprivacy.network.bean.GetPrivacyVersion;

import java.util.Map;

/**
 * Privacy document and version requests. Results arrive through the passed callback objects, and
 * callers must null-check them as each method states.
 */
public interface BCWNetworkManager {
    /**
     * 本方法需要用户对请求结果是否为空判断
     *
     * @param params   body
     * @param response 请求结果
     */
    void getPrivacyUrl(final Map<String, String> params,
                       final GetPrivacyUrlResponse response);

    /**
     * 本方法需要用户对请求结果是否为空判断
     *
     * @param params  body
     * @param version 请求结果
     */
    void getPrivacyVersion(final Map<String, String> params,
                       final GetPrivacyVersion version);

    /**
     * 本方法需要用户对请求结果是否为空判断
     *
     * @param params   body
     * @param response 请求结果
     */
    void getPrivacyHtmlUrl(final Map<String, String> params,
                       final GetPrivacyUrlResponse response);
}
