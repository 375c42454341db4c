/*
 * Declares empty view, presenter and model interfaces for the home screen; the view and presenter
 * extend the base MVP types.
 */
package com.mobile.hydrology_home.business.home.contract;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

public interface HHHomeContract {
    interface HHHomeView extends IBaseView {

    }

    interface HHHomePresenter extends IBasePresenter {

    }

    interface HHHomeModel{

    }
}
