package com.mobile.hydrology.testsupport;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * ARouter is a static singleton and Robolectric keeps static state from test to test: without this,
 * ARouter.init in the next test's Application.onCreate is a no-op and ARouter keeps starting
 * activities on the first test's Application. Runs before each test's Application is created.
 * The stand-in server forgets what the previous test posted, too.
 * Registered in META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class ARouterResetPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (ARouter.debuggable()) { // destroy() works in debug mode only (the app calls openDebug())
            try {
                ARouter.getInstance().destroy();
            } catch (InitException notInitializedYet) {
                // first test in this sandbox
            }
        }
        TestServer.reset();
    }
}
