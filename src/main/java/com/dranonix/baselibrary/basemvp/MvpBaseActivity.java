package com.dranonix.baselibrary.basemvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base screen of the MVP kit. onCreate builds the presenter and attaches this screen to it
 * (onCreate, then onExtras with the intent's extras), then sets the content view and runs
 * bindViews, initViews and bindListeners in that order, then the presenter's onViewCreated.
 * The other lifecycle calls are handed on to the presenter; onDestroy detaches it.
 */
public abstract class MvpBaseActivity<P extends MvpBasePersenter> extends AppCompatActivity {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter(savedInstanceState);
        if (mPresenter != null) {
            if (this instanceof IBaseView) {
                mPresenter.attachView((IBaseView) this);
            }
            mPresenter.onCreate(savedInstanceState);
            Bundle extras = getIntent() == null ? null : getIntent().getExtras();
            if (extras != null) {
                mPresenter.onExtras(extras);
            }
        }
        int layoutId = createContentView(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        bindViews(savedInstanceState);
        initViews(savedInstanceState);
        bindListeners(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onViewCreated(savedInstanceState);
        }
    }

    /** The screen's context for its presenter (IBaseView.getViewContext). */
    public Context getViewContext() {
        return this;
    }

    /** True until the screen is finishing or destroyed. */
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    protected abstract P createPresenter(Bundle savedInstanceState);

    protected abstract int createContentView(Bundle savedInstanceState);

    protected abstract void bindViews(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void bindListeners(Bundle savedInstanceState);

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
