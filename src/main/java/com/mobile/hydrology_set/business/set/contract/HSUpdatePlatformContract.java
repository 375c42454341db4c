/*
 * Contract for the screen that creates or edits one saved platform login entry: the presenter
 * validates and saves, then asks the view to close.
 */
package com.mobile.hydrology_set.business.set.contract;

import android.app.Activity;
import android.content.Context;

import com.mobile.cbgauthkit.ptloginutils.PTLoginInfo;
import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

public interface HSUpdatePlatformContract {

    interface HSUpdatePlatformView extends IBaseView {
        /**
         * Called only after a save succeeds.
         */
        void finishActivity();
    }

    interface  HSUpdatePlatformPresenter extends IBasePresenter{
        /**
         * 保存
         *
         */
        void onSave(Context context , String name, String ip, String port, String userName, String password,  boolean isNew,PTLoginInfo PTLoginInfo);

        /**
         * 设置状态栏
         * @param activity
         */
        void setStatusBar(Activity activity);
    }
}
