package com.dranonix.hydrology_video.base;

import android.app.Activity;
import android.os.Bundle;

import com.mobile.wiget.BusinessController;

/**
 * Base of the file-manager screens: reads the intent's data, then lets the screen build itself
 * (window features, content view) in {@link #onCreateFunc(Bundle)}. It hears the SDK's main and
 * message notifications.
 */
public abstract class BaseController extends Activity implements BusinessController.MainNotifyListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundleData();
        onCreateFunc(savedInstanceState);
    }

    /** Reads what the screen was started with. */
    protected abstract void getBundleData();

    /** Builds the screen. */
    protected abstract void onCreateFunc(Bundle savedInstanceState);

    public abstract void MessageNotify(long time, String title, int status, int sessionIndex);

    @Override
    public abstract void MainNotifyFun(int iMainCmd, int iSubCmd, String strVal, int iVal, Object extraData);
}
