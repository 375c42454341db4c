/*
 * Backs the help screen by opening an HTML page activity for a chosen entry and by making the
 * status bar transparent, with content drawn beneath it.
 */
package com.mobile.hydrology_set.business.set.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mobile.hydrology_common.util.StatusBarUtil;
import com.mobile.hydrology_set.business.set.contract.HSSetContract;
import com.mobile.hydrology_set.business.set.view.help.HSHelpActivity;
import com.mobile.hydrology_set.business.set.view.help.HSLoadHtmlActivity;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

public class HSHelpPresenter extends MvpBasePersenter<HSSetContract.HSSetView> implements HSSetContract.HSSetPresenter {

    /**
     * 帮助页面事件
     * @param activity 环境
     * @param context 上下文
     * @param i 点击的类型
     */
    public void onClickOpenNew(HSHelpActivity activity, Context context , int i){
        // The chosen index i is passed as the int extra "tag", and the launch uses the activity
        // parameter rather than context.
        Intent intent = new Intent(activity, HSLoadHtmlActivity.class);
        intent.putExtra("tag", i);
        activity.startActivity(intent);
    }

    /**
     * 设置状态栏
     * @param activity
     */
    public void setStatusBar(Activity activity) {
        // The translucent window flags cleared below exist only from API 19, so older devices keep
        // their default bars.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            // The layout flags let the content draw under the status bar while keeping insets
            // stable; colour 0 is fully transparent, so that content shows through.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            StatusBarUtil.setStatusBarColor(activity, 0);
            StatusBarUtil.StatusBarLightMode(activity);
        }
    }
}
