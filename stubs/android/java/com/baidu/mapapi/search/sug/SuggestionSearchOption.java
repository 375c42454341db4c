/*
 * STAND-IN for the Baidu search SDK (com.baidu.lbsyun:BaiduMapSDK_Search, not served): what a suggestion search asks for.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    private String city;
    private String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }
}
