/*
 * Declares the view and presenter sides of the screen that manages saved platform login entries.
 * The presenter deletes entries, opens the edit screen, logs out and styles the status bar. The
 * view receives login results, a refreshed entry list and progress bar toggles.
 */
package com.mobile.hydrology_set.business.set.contract;

import android.app.Activity;
import android.content.Context;

import com.mobile.cbgauthkit.bean.AKUser;
import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.List;

public interface HSPlatformChangeContract {

    /**
     * The two onLoginFail overloads let a failure be reported either as a numeric code or as
     * message text.
     */
    interface HSPlatformChangeView extends IBaseView {
        /**
         * 登录成功
         */
        void onLogin();
        /**
         * 登录失败
         */
        void onLoginFail(int ret);

        /**
         * 登录失败
         */
        void onLoginFail(String message);

        /**
         * 刷新数据
         */
        void showManagerList(List<PTLoginInfo> PTLoginInfoList);

        /**
         * 显示等待进度条
         */
        void showProgressBar();
        /**
         * 隐藏等待进度条
         */
        void hideProgressBar();
    }

    /**
     * HSPlatformChangePresenter implements these, and it calls showManagerList after a delete.
     */
    interface  HSPlatformChangePresenter extends IBasePresenter{
        /**
         * 显示用户编辑窗口
         *
         * @param info
         */
        void showUpdateView(Context activity, PTLoginInfo info);

        /**
         * 删除用户
         *
         * @param PTLoginInfoList
         */
        void onClickDelete(List<PTLoginInfo> PTLoginInfoList , Context activity);


        /**
         * 退出登录
         * @param user
         */
        void exitLogin(AKUser user , Context activity);

        /**
         * 设置状态栏
         * @param activity
         */
        void setStatusBar(Activity activity);
    }
}
