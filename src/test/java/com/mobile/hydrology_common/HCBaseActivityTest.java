package com.mobile.hydrology_common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.mobile.hydrology_common.base.activity.HCBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The base screen's order: presenter attached first, then content view, views, listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HCBaseActivityTest {

    static final List<String> CALLS = new ArrayList<>();

    public static class Presenter extends MvpBasePersenter<Screen> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            CALLS.add("presenter.onCreate view=" + (getView() != null));
        }

        @Override
        protected void onExtras(Bundle extras) {
            CALLS.add("presenter.onExtras " + extras.getString("k"));
        }

        @Override
        protected void onViewCreated(Bundle savedInstanceState) {
            CALLS.add("presenter.onViewCreated");
        }
    }

    public static class Screen extends HCBaseActivity<Presenter> implements IBaseView {
        @Override
        protected Presenter createPresenter(Bundle savedInstanceState) {
            CALLS.add("createPresenter");
            return new Presenter();
        }

        @Override
        protected int createContentView(Bundle savedInstanceState) {
            CALLS.add("createContentView context=" + (mPresenter.getContext() == this));
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void bindViews(Bundle savedInstanceState) {
            CALLS.add("bindViews found=" + (findViewById(android.R.id.text1) != null));
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
            CALLS.add("initViews");
        }

        @Override
        protected void bindListeners(Bundle savedInstanceState) {
            CALLS.add("bindListeners");
        }

        @Override
        public Context getViewContext() {
            return this;
        }

        Presenter presenter() {
            return mPresenter;
        }
    }

    @Test
    public void runsTheHooksInOrderAndDetachesOnDestroy() {
        CALLS.clear();
        Intent intent = new Intent().putExtra("k", "v");
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class, intent).setup();
        assertEquals(Arrays.asList("createPresenter", "presenter.onCreate view=true", "presenter.onExtras v",
                "createContentView context=true", "bindViews found=true", "initViews", "bindListeners",
                "presenter.onViewCreated"), CALLS);
        Presenter presenter = controller.get().presenter();
        controller.destroy();
        assertNull(presenter.getView());
    }
}
