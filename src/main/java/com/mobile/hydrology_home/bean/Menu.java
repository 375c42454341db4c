/*
 * Holds one home-screen menu entry: a menu type number, a selected flag, a supported flag, a
 * plugin id and an info text. The constructors fix type, select and pluginId, which have no
 * setters; suppt and info can be changed afterwards.
 */
package com.mobile.hydrology_home.bean;

/**
 * 首页菜单项：类型（SlidingMenuUtil 的菜单编号）、是否选中、是否支持（有权限/插件）、对应插件或权限 id、角标信息
 * 以 Gson 存入本地（SlidingMenuUtil.saveLocalMenuList）
 */
public class Menu {

    private int type;
    private boolean select;
    private boolean suppt;
    /**
     * Defaults to an empty string, so the two-argument constructor leaves it non-null; the other
     * constructors store whatever they are given, null included.
     */
    private String pluginId = "";
    private String info;

    public Menu(int type, boolean select) {
        this.type = type;
        this.select = select;
    }

    public Menu(int type, boolean select, String pluginId) {
        this.type = type;
        this.select = select;
        this.pluginId = pluginId;
    }

    public Menu(int type, boolean select, boolean suppt, String pluginId) {
        this.type = type;
        this.select = select;
        this.suppt = suppt;
        this.pluginId = pluginId;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isSuppt() {
        return suppt;
    }

    public void setSuppt(boolean suppt) {
        this.suppt = suppt;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
