/*
 * Minimal MVP contract used by several settings presenters, whose only operation is styling an
 * activity's status bar.
 */
package com.mobile.hydrology_set.business.set.contract;

import android.app.Activity;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

public interface HSSetContract {
    /**
     * The view declares no callbacks of its own.
     */
    interface HSSetView extends IBaseView {
    }

    interface HSSetPresenter extends IBasePresenter {

        /**
         * 设置状态栏
         * @param activity
         */
        void setStatusBar(Activity activity);
    }

    interface HSSetModel {
    }
}
