/*
 * A menu tree node: each node holds its id and a list of child nodes of the same type, so the tree
 * can nest to any depth.
 */
package com.mobile.cbgauthkit.bean;

import java.util.List;

/**
 * 菜单树的一个节点
 */
public class AKMenuInfo {

    private String menuId;
    private List<AKMenuInfo> children;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public List<AKMenuInfo> getChildren() {
        return children;
    }

    public void setChildren(List<AKMenuInfo> children) {
        this.children = children;
    }
}
