/*
 * Activity shell for the demo screen. It creates a DemoDetilsPresenter and returns itself as the
 * view context, while the view setup, view binding, listener binding and click hooks are left
 * empty.
 */
package com.mobile.hydrology_home.business.demo.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mobile.hydrology_common.base.activity.HCBaseActivity;
import com.mobile.hydrology_home.business.demo.contract.DemoDetilsContract;
import com.mobile.hydrology_home.business.demo.presenter.DemoDetilsPresenter;

public class DemoDetileActivity extends HCBaseActivity<DemoDetilsPresenter> implements DemoDetilsContract.View, View.OnClickListener {

    @Override
    protected DemoDetilsPresenter createPresenter(Bundle savedInstanceState) {
        // Each call builds a fresh presenter with no arguments; savedInstanceState is not used.
        return new DemoDetilsPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {

    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
    }

    //点击事件处理
    @Override
    public void onClick(View v) {
    }

    @Override
    public Context getViewContext() {
        // The activity itself is the Context handed out through the view interface.
        return this;
    }
}
