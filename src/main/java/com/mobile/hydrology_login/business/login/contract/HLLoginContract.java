/*
 * The MVP contract for the login screen. The view shows toasts from text or resource ids, reports
 * login success or failure and shows or hides a progress indicator. The presenter and model
 * interfaces add no methods.
 */
package com.mobile.hydrology_login.business.login.contract;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

public interface HLLoginContract {
    interface LoginView extends IBaseView {
        /**
         * 显示Toast信息
         */
        void showToast(String msg);

        /**
         * 显示Toast信息
         */
        void showToast(int msg);

        /**
         * 登录成功
         */
        void loginSuccess();

        /**
         * 登录失败
         */
        void loginFail();

        void showProgress();

        void hiddenProgress();
    }

    interface LoginPresenter extends IBasePresenter {


    }

    interface LoginModel {

    }
}
