/*
 * STAND-IN for the Baidu search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served): hears suggestion answers.
 */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
