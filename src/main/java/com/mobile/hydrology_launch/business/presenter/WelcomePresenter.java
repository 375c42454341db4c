/*
 * Welcome-screen presenter that makes the status bar transparent and logs in silently with saved
 * account data. ptLogin reads the stored login entries, copies the name of the first entry flagged
 * in use into the user object, and hands both to PCAkUserService. That service's listener then
 * forwards a failure code, a message or success to the attached view.
 */
package com.mobile.hydrology_launch.business.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mobile.hydrology_launch.business.contract.WelcomeContract;
import com.mobile.wiget.util.L;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.pgalbums.util.StatusBarUtil;
import com.dranonix.pgauthkit.authkit.view.PCAkUserService;
import com.dranonix.pgauthkit.bean.AKUserInfo;
import com.dranonix.pgauthkit.bean.LoginInfo;
import com.dranonix.pgauthkit.bean.LoginProvider;
import com.dranonix.pgauthkit.util.LoginUtils;

import java.util.List;

public class WelcomePresenter extends MvpBasePersenter<WelcomeContract.WelcomeView> implements WelcomeContract.WelcomePresenter {
    @Override
    public void setStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            Window window = activity.getWindow();
            // Clearing the translucent flags and asking for a stable fullscreen layout lets
            // content draw under the status bar, which StatusBarUtil then colours transparent and
            // switches to light mode; below API 19 nothing changes.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtil.setStatusBarColor(activity, Color.TRANSPARENT);
            StatusBarUtil.StatusBarLightMode(activity);

        }
    }

    @Override
    public void ptLogin(AKUserInfo user, Context context) {
        if (user == null) {
            L.e("AKUserInfo user == null");
            return;
        }
        List<LoginInfo> loginInfos = LoginUtils.getAllPTLoginInfos(context);
        // With no saved login entries there is nothing to log in with, so the view goes straight
        // to the login screen.
        if (loginInfos == null || loginInfos.isEmpty()) {
            getView().jumpLoginActivity();
            return;
        }
        // Stays null when no entry is flagged in use; it is still passed on, and user keeps its
        // existing name in that case.
        LoginInfo logined = null;
        for (LoginInfo loginInfo : loginInfos) {
            if (loginInfo.isUse()) {
                user.setStrName(loginInfo.getStrName());
                logined = loginInfo;
                break;
            }
        }
        // The service gets getContext(), not the context argument, which only served to read the
        // entries.
        PCAkUserService.logintPt(getContext(), user, logined, new LoginProvider.AKlistener() {
            @Override
            public void loginFaild(int state) {
                getView().LoginFaild(state);
            }

            @Override
            public void loginFaild(String msg) {
                getView().LoginMessage(msg);
            }

            @Override
            public void loginSuccessd() {
                getView().LoginSuccess();
            }
        });
    }
}
