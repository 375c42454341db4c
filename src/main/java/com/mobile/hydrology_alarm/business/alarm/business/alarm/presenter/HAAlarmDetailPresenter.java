/*
 * Presenter for the alarm detail screen; it adds no state or behaviour of its own and relies on
 * the MVP base class.
 */
package com.mobile.hydrology_alarm.business.alarm.business.alarm.presenter;

import com.mobile.hydrology_alarm.business.alarm.business.alarm.contract.HAAlarmContract;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

public class HAAlarmDetailPresenter extends MvpBasePersenter<HAAlarmContract.IHAAlarmDetailView>
        implements HAAlarmContract.IHAAlarmDetailPresenter {

    public HAAlarmDetailPresenter()
    {
    }

}
