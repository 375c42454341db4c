/*
 * Bundles one user-management request: deal picks the operation, and the array carries the user
 * entries it applies to.
 */
package com.mobile.basesdk.bean;

/**
 * 配置用户管理信息
 */
public class ConfigUserManagement {
    public int deal = -1; // -1:获取用户信息 0:修改用户信息 1:添加用户信息
    public UserManagementParam[] userManagementParamArray;

    /**
     * Leaves deal at -1 and the array null, so a bare instance means a fetch under the field's own
     * note.
     */
    public ConfigUserManagement(){}

    /**
     * Stores the caller's array reference as given, with no check on deal or the array.
     */
    public ConfigUserManagement(int deal , UserManagementParam[] userManagementParamArray){
        this.deal = deal;
        this.userManagementParamArray = userManagementParamArray;
    }

    public int getDeal() {
        return deal;
    }

    public void setDeal(int deal) {
        this.deal = deal;
    }

    public UserManagementParam[] getUserManagementParamArray() {
        return userManagementParamArray;
    }

    public void setUserManagementParamArray(UserManagementParam[] userManagementParamArray) {
        this.userManagementParamArray = userManagementParamArray;
    }
}
