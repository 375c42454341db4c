/*
 * Groups the main screen's view, presenter and model interfaces; none declares members of its own.
 */
package com.mobile.hydrology_main.business.main.contract;

import com.dranonix.baselibrary.basemvp.IBasePresenter;
import com.dranonix.baselibrary.basemvp.IBaseView;

public interface HMMainContract {
    interface HMMainView extends IBaseView {
    }

    interface HMMainPresenter extends IBasePresenter {
    }

    interface HHHomeModel {
    }
}
