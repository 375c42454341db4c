/*
 * Exposes the main screen to other modules as an IHomeService routed by ARouter path. Callers can
 * ask whether HMMainActivity is currently in the activity stack, or get its class to start it.
 * init does nothing.
 */
package com.mobile.hydrology_main.business.main;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.mobile.hydrology_main.business.main.view.HMMainActivity;
import com.mobile.router_manager.arouterservice.IHomeService;

@Route(path = "/hydrology_main/HomeServiceImpl")
public class HomeServiceImpl implements IHomeService {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isMainActivityExitInStack() {
        return ActivityUtils.isActivityExistsInStack(HMMainActivity.class);
    }

    @Override
    public Class<? extends Activity> getMainActivityClassInstance() {
        return HMMainActivity.class;
    }
}
