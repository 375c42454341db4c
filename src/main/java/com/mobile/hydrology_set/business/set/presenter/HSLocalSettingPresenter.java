/*
 * Presenter whose only operation makes an activity's status bar transparent with the layout
 * extended beneath it, the same styling the other set presenters apply.
 */
package com.mobile.hydrology_set.business.set.presenter;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.hydrology_set.business.set.contract.HSSetContract;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

public class HSLocalSettingPresenter extends MvpBasePersenter<HSSetContract.HSSetView> implements HSSetContract.HSSetPresenter {

    /**
     * 设置状态栏
     *
     * @param activity
     */
    public void setStatusBar(Activity activity) {
        // Below API 19 the window is left untouched, since the translucent flags cleared here were
        // added in that level.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            //清除半透明状态栏和导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            // 内容延伸到状态栏下方，状态栏透明、文字为深色
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // Colour 0 is the transparent ARGB value, which lets the layout drawn behind the bar
            // show.
            StatusBarUtil.setStatusBarColor(activity, 0);
            StatusBarUtil.StatusBarLightMode(activity);
        }
    }
}
