/*
 * Declares the roles in the platform login flow. AkModel runs the network requests and reports
 * each outcome through AKlistener, whose callbacks carry either a failure or the parsed user,
 * module, device or system data. AkView and AkPresenter are the screen-side half of the contract.
 */
package com.dranonix.pgauthkit.authkit.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.pgauthkit.bean.AKUserInfo;
import com.dranonix.pgauthkit.bean.LoginInfo;
import com.dranonix.pgauthkit.bean.MoudleBean;
import com.dranonix.pgauthkit.bean.RequestGetModules;
import com.dranonix.pgauthkit.bean.RequestLoginInfo;
import com.dranonix.pgauthkit.bean.ResponseGetModules;
import com.dranonix.pgauthkit.bean.ResponseSystemInfo;

import java.util.Map;

public interface PCAkContract {
    interface AkModel{
        void loginPT(Context context, String url, RequestLoginInfo requestLoginInfo,AKlistener AKlistener);
        /**
         * The map is forwarded as the header argument of the request.
         */
        void getCurrentLoginInfo(Context context, String url, RequestGetModules info,Map<String,String> map, AKlistener AKlistener);
        void getSystemInfo(Context context, String sys, AKlistener AKlistener);
    }
    interface AKlistener{
        void loginSuccess();
        void loginFaild(String error);
        /**
         * Receives a string resource id, such as R.string.pg_common_login_fail, while the String
         * overload receives server text.
         */
        void loginFaild(int str);
        void saveModelInfo(Map<String,MoudleBean> infomap);
        void saveUserInfo(AKUserInfo info);
        void getSystemSuccess(ResponseSystemInfo info);

        void updateUserDevInfo(ResponseGetModules.ContentBean.DevlistBean devlistBean);
    }
    interface AkView extends IBaseView{
        void loginSuccess();
        void loginFail();
        void showToast(int resStringId);
        void showToast(String message);
    }
    interface AkPresenter extends IBasePresenter{
        void loginPtWithPlatformIp(AKUserInfo aKUserInfo, LoginInfo loginInfo);
    }
}
