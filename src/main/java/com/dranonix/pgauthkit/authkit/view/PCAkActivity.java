/*
 * Activity that hosts the login view: it supplies activity_ak as its layout and implements the
 * view callbacks the presenter calls for toasts, login success and failure. Its view setup hooks
 * and view callbacks have empty bodies, so presenter calls reaching this activity change nothing
 * on screen.
 */
package com.dranonix.pgauthkit.authkit.view;

import android.content.Context;
import android.os.Bundle;

import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.pgauthkit.R;
import com.dranonix.pgauthkit.authkit.contract.PCAkContract;
import com.dranonix.pgauthkit.authkit.presenter.PCAkPresenter;

public class PCAkActivity extends MvpBaseActivity<PCAkPresenter> implements PCAkContract.AkView {
    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_ak;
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


    @Override
    public Context getViewContext() {
        return null;
    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void loginFail() {

    }

    @Override
    protected PCAkPresenter createPresenter(Bundle savedInstanceState) {
        return null;
    }
}
