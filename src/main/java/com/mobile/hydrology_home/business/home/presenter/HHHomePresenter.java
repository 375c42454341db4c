/*
 * Home screen presenter bound to HHHomeView. Its single override passes the extras bundle
 * unchanged to the base class.
 */
package com.mobile.hydrology_home.business.home.presenter;

import android.os.Bundle;

import com.mobile.hydrology_home.business.home.contract.HHHomeContract;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

public class HHHomePresenter extends MvpBasePersenter<HHHomeContract.HHHomeView> implements HHHomeContract.HHHomePresenter {
    @Override
    protected void onExtras(Bundle extras) {
        super.onExtras(extras);
    }
}
