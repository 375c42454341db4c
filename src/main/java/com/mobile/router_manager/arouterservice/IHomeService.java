package com.mobile.router_manager.arouterservice;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The main module's service, looked up at /hydrology_main/HomeServiceImpl.
 */
public interface IHomeService extends IProvider {
    boolean isMainActivityExitInStack();

    Class<? extends Activity> getMainActivityClassInstance();
}
