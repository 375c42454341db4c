/*
 * Groups the MVP roles for the welcome screen. The model fetches a config entry, the view receives
 * success or failure, and the presenter also styles the status bar.
 */
package com.mobile.hydrology.business.contract;

import android.app.Activity;
import android.content.Context;

import com.mobile.hydrology.business.bean.RequestConfigInfo;
import com.mobile.hydrology.business.bean.ResponseConfigInfo;
import com.mobile.hydrology.business.model.WelcomeModel;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.Map;

public interface WelcomeContract {
    interface Model{
        /**
         * Results come back through the listener and not through a return value.
         */
        void getConfigInfo(Context context, String url, RequestConfigInfo requestConfigInfo, Map<String, String> headers, WelcomeModel.WelcomeListener listener);
    }
    interface WelcomeView extends IBaseView {

        void onConfigInfoSuccess(ResponseConfigInfo responseConfigInfo);

        void onConfigInfoFail();

        /**
         * 禁止登陆时，跳转至登录页面
         */
        void jumpLoginActivity();

    }

    interface WelcomePresenter extends IBasePresenter {
        //设置沉浸式状态栏
        void setStatusBar(Activity activity);
    }
}
