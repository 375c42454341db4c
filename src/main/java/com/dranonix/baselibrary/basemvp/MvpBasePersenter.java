package com.dranonix.baselibrary.basemvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Base presenter. The screen (MvpBaseActivity / MvpBaseFragment) attaches itself as the view
 * before any hook runs and detaches in onDestroy; after that getView() and getContext() answer
 * null, which the presenters check before touching the screen.
 * Hook order: onCreate, onExtras (only when the screen has extras), then, once the content view
 * is bound, onViewCreated; then the screen's lifecycle (onStart ... onDestroy).
 */
public abstract class MvpBasePersenter<V extends IBaseView> {

    protected WeakReference<V> mView;

    public void attachView(V view) {
        mView = new WeakReference<>(view);
    }

    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    public V getView() {
        return mView == null ? null : mView.get();
    }

    public Context getContext() {
        V view = getView();
        return view == null ? null : view.getViewContext();
    }

    /** True while a screen is attached. */
    protected boolean isActive() {
        return getView() != null;
    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    protected void onExtras(Bundle extras) {
    }

    protected void onViewCreated(Bundle savedInstanceState) {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
