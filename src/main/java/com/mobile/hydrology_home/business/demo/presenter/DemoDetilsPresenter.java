/*
 * Presenter for the demo screen, bound to DemoDetilsContract.View. Its only override passes the
 * extras bundle straight to the base class.
 */
package com.mobile.hydrology_home.business.demo.presenter;

import android.os.Bundle;

import com.mobile.hydrology_home.business.demo.contract.DemoDetilsContract;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;

/**
 * 主逻辑控制器
 */


public class DemoDetilsPresenter extends MvpBasePersenter<DemoDetilsContract.View> implements DemoDetilsContract.Presenter {

    @Override
    protected void onExtras(Bundle extras) {
        super.onExtras(extras);
    }
}
