/*
 * Wraps a menu-list response: a status code and message beside a list of root menu nodes, each of
 * which may carry its own children.
 */
package com.mobile.cbgauthkit.bean;

import java.util.List;

/**
 * 菜单列表（/pangu/menuManager/listInitMenuInfoByPlatformFlg 的返回）
 */
public class MenuInfo {

    private String statusCode;
    private String statusMessage;
    /**
     * Null until set; a null list and an empty list are separate states, and a caller walking the
     * menu must handle both.
     */
    private List<AKMenuInfo> content;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public List<AKMenuInfo> getContent() {
        return content;
    }

    public void setContent(List<AKMenuInfo> content) {
        this.content = content;
    }
}
