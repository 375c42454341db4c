/*
 * Defines the welcome screen's view and presenter interfaces. The presenter styles the status bar
 * and runs a login from saved data, and reports the outcome back through the view's callbacks.
 */
package com.mobile.hydrology_launch.business.contract;

import android.app.Activity;
import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.pgauthkit.bean.AKUserInfo;

public interface WelcomeContract {
    interface WelcomeView extends IBaseView {

        void LoginSuccess();

        void LoginMessage(String msg);

        void LoginFaild(int state);

        void jumpLoginActivity();
    }

    interface WelcomePresenter extends IBasePresenter {

        void ptLogin(AKUserInfo user, Context context);

        void setStatusBar(Activity activity);
    }
}
