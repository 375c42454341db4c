/*
 * Callback contract that receives a result map on success, or that map together with an exception
 * on failure.
 */
package com.mobile.wiget.callback;

import java.util.Map;

public interface TDWebCallback {
    void onResponse(Map<String, Object> result);

    void onFailure(Map<String, Object> result, Exception e);
}
