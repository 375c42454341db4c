/*
 * A fragment subclass supplies a presenter and a layout id, and this base carries both through the
 * fragment lifecycle. The presenter is kept in mPresenter from onCreate to onDestroy, the inflated
 * root in mRootView from onCreateView on, and the host context in mContext from onAttach. Every
 * forward to the presenter is skipped when createPresenter returned null, so a fragment without a
 * presenter still runs. The bind, init and listener hooks run only after the root view exists, so
 * they can look views up through findViewById.
 */
package com.dranonix.baselibrary.basemvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment of the MVP kit: the same order as MvpBaseActivity. The presenter is built and
 * attached in onCreate (onCreate, then onExtras with the arguments); onCreateView inflates
 * createContentView; onViewCreated runs bindViews, initViews, bindListeners and the presenter's
 * onViewCreated. findViewById looks in the fragment's root view.
 */
public abstract class MvpBaseFragment<P extends MvpBasePersenter> extends Fragment {

    /** Log tag: the fragment's class name. */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Built once in onCreate and detached only in onDestroy, so it outlives any one view of the
     * fragment.
     */
    protected P mPresenter;
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    /**
     * Set by onCreateView; findViewById searches it, so lookups before inflation answer null.
     */
    protected View mRootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter(savedInstanceState);
        if (mPresenter != null) {
            // The presenter gets a view only when the subclass also implements IBaseView;
            // otherwise the presenter's getView() stays null.
            if (this instanceof IBaseView) {
                mPresenter.attachView((IBaseView) this);
            }
            mPresenter.onCreate(savedInstanceState);
            // Arguments reach the presenter after its onCreate, and not at all when the fragment
            // has no arguments.
            if (getArguments() != null) {
                mPresenter.onExtras(getArguments());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself; there is no zero check as in the activity base, so createContentView
        // has to return a layout id that exists.
        mRootView = inflater.inflate(createContentView(savedInstanceState), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These hooks run after onCreateView has set mRootView, so findViewById works in them; the
        // presenter's onViewCreated comes last so it sees bound views.
        bindViews(savedInstanceState);
        initViews(savedInstanceState);
        bindListeners(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onViewCreated(savedInstanceState);
        }
    }

    /** The fragment's context for its presenter (IBaseView.getViewContext). */
    public Context getViewContext() {
        // getContext() answers null once the fragment is detached, so presenters still check the
        // result.
        return getContext();
    }

    /** True while the fragment is added to its activity. */
    public boolean isActive() {
        return isAdded() && !isDetached();
    }

    protected abstract P createPresenter(Bundle savedInstanceState);

    protected abstract int createContentView(Bundle savedInstanceState);

    protected abstract void bindViews(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void bindListeners(Bundle savedInstanceState);

    /**
     * Generic so callers skip the cast; the cast is unchecked, so a wrong T only fails as a
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter's onDestroy runs while the view is still attached, so it can still reach
        // the screen; detachView then clears it.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
