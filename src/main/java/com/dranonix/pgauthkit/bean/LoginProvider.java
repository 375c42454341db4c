/*
 * Declares an ARouter-discoverable service that exposes the current user, platform login results
 * and supported modules, and stores login results.
 */
package com.dranonix.pgauthkit.bean;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;
import java.util.List;

public interface LoginProvider extends IProvider {
    /**
     * 获取所有登录的PG平台返回的信息
     */
    List<LoginInfo> getAllLoginList();

    /**
     * 获取当前用户信息
     */

    AKUserInfo getAkUserInfo();

    /**
     * 返回支持的Moudle
     */
    HashMap<String,MoudleBean> getSuppotModels();


    /**
     * 保存登录信息
     * @param list 登录信息列表
     */
    void savePTLoginInfos(List<LoginInfo> list);


    /**
     * Failure is reported either by an alias string or by an int type, and the overload is picked
     * by argument type.
     */
    interface AKlistener{
        void loginSuccessd();
        void loginFaild(String alias);
        void loginFaild(int type);
    }

}
