/*
 * Presenter that hands incoming extras straight to the base class and makes an activity's status
 * bar transparent, with content drawn beneath it.
 */
package com.mobile.hydrology_set.business.set.presenter;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.hydrology_set.business.set.contract.HSSetContract;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

public class HSSetPresenter extends MvpBasePersenter<HSSetContract.HSSetView> implements HSSetContract.HSSetPresenter {

    @Override
    protected void onExtras(Bundle options) {
        // Nothing is added to the base handling of the incoming extras.
        super.onExtras(options);
    }

    /**
     * 设置状态栏
     *
     * @param activity
     */
    public void setStatusBar(Activity activity) {
        // Guarded at API 19 because the translucent flags cleared below were introduced there;
        // older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            //清除半透明状态栏和导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            // 内容延伸到状态栏下方，状态栏透明、文字为深色
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // Colour 0 is fully transparent, so the content laid out under the bar shows through.
            StatusBarUtil.setStatusBarColor(activity, 0);
            StatusBarUtil.StatusBarLightMode(activity);
        }
    }
}
