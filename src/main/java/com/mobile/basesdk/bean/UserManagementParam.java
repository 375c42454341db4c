/*
 * One row of a user list: name, password, a permission value and a flag for whether the row is
 * checked. The full constructor sets all four fields at once.
 */
package com.mobile.basesdk.bean;

/**
 * 用户管理item
 */
public class UserManagementParam {
    /**
     * 用户名
     */
    public String username;
    /**
     * 用户密码
     */
    public String password;
    /**
     * 用户权限
     */
    public int auth;

    /**
     * 数据是否处于勾选中
     */
    public boolean isSelect;

    public UserManagementParam() {
    }

    /**
     * With the no-argument form, isSelect starts false and the strings start null.
     */
    public UserManagementParam(String username, String password, int auth, boolean isSelect) {
        this.username = username;
        this.password = password;
        this.auth = auth;
        this.isSelect = isSelect;
    }

    public int getAuth() {
        return auth;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
