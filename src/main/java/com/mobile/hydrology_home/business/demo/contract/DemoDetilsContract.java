/*
 * Groups the demo screen's empty view, model and presenter interfaces; the view and presenter
 * extend the base MVP types.
 */
package com.mobile.hydrology_home.business.demo.contract;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

/**
 * mvp结构
 */

public interface DemoDetilsContract {

    interface View extends IBaseView {

    }


    interface Model {

    }


    interface Presenter extends IBasePresenter {

    }
}
