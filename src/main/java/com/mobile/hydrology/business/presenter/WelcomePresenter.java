/*
 * Drives the welcome screen's config fetch and status-bar setup. getConfigInfo checks that a
 * context and a view exist, then builds a request for the login.properties key. It picks the first
 * saved server entry marked in use, builds that server's URL and hands the call to WelcomeModel
 * with itself as listener. The model's callbacks are forwarded to the view only if the view is
 * still attached. Every failure path ends in the view's onConfigInfoFail.
 */
package com.mobile.hydrology.business.presenter;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.mobile.cbgauthkit.ptloginutils.PT_LoginUtils;
import com.mobile.hydrology.business.bean.RequestConfigInfo;
import com.mobile.hydrology.business.bean.ResponseConfigInfo;
import com.mobile.hydrology.business.contract.WelcomeContract;
import com.mobile.hydrology.business.model.WelcomeModel;
import com.mobile.hydrology_common.util.StatusBarUtil;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.HashMap;
import java.util.List;

public class WelcomePresenter extends MvpBasePersenter<WelcomeContract.WelcomeView> implements WelcomeContract.WelcomePresenter, WelcomeModel.WelcomeListener {

    private WelcomeModel welcomeModel;
    private final String CONFIG_INFO_KEY = "password_errors";
    private final String CONFIG_INFO_FILE_NAME = "login.properties";
    /**
     * Set only when an entry's isUse() is true, so it stays null until an in-use server has been
     * found.
     */
    private PTLoginInfo ptLoginInfo;

    public WelcomePresenter() {
        welcomeModel = new WelcomeModel();
    }


    @Override
    public void setStatusBar(Activity activity) {
        // The window flags and system UI visibility below are applied only from KITKAT onward;
        // older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            // Translucent flags are cleared first, and then the layout is asked to extend under
            // the status bar while staying stable. The util then receives color 0.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //设置状态栏为透明
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtil.setStatusBarColor(activity, 0);
            StatusBarUtil.StatusBarLightMode(activity);
        }
    }

    public void getConfigInfo() {
        if (getContext() == null) {
            BCLLog.e("getContext() == null");
            return;
        }
        if (getView() == null) {
            BCLLog.e("getView() == null");
            return;
        }
        RequestConfigInfo requestConfigInfo = new RequestConfigInfo();
        requestConfigInfo.setKey(CONFIG_INFO_KEY);
        requestConfigInfo.setSFileName(CONFIG_INFO_FILE_NAME);
        List<PTLoginInfo> allPTLoginInfos = PT_LoginUtils.getAllPTLoginInfos(getContext());
        // Having no saved server is reported as a config failure, so the view can go on with its
        // default.
        if (allPTLoginInfos == null || allPTLoginInfos.size() == 0) {
            getView().onConfigInfoFail();
            return;
        }
        for (PTLoginInfo ptLoginInfo : allPTLoginInfos) {
            if (ptLoginInfo.isUse()) {
                this.ptLoginInfo = ptLoginInfo;
                break;
            }
        }
        if (ptLoginInfo == null) {
            getView().onConfigInfoFail();
            return;
        }
        String url = "http://" + ptLoginInfo.getServerIP().trim() + ":" + ptLoginInfo.getPort()
                + "/pangu/setting/fileController/getConfigInfo";
        // The header map is sent empty.
        HashMap<String, String> params = new HashMap<>();
        welcomeModel.getConfigInfo(getContext(), url, requestConfigInfo, params, this);
    }

    @Override
    public void getConfigInfoSuccess(ResponseConfigInfo responseConfigInfo) {
        // The request is asynchronous, so the view may have been detached by the time the result
        // arrives; the result is then dropped.
        if (getView() == null) {
            return;
        }
        getView().onConfigInfoSuccess(responseConfigInfo);
    }

    @Override
    public void getConfigInfoFail() {
        if (getView() == null) {
            return;
        }
        getView().onConfigInfoFail();
    }

}
