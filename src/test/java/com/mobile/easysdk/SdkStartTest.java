/*
 * Runs the app's post-consent initialisation on the Robolectric application and checks the SDKs it
 * starts. The data SDK's system config is read, its screenshot count is raised by one, and it is
 * written back. The read-back must show the change, proving the local database is open. The device
 * manager must hold the same application context and have its worker thread running.
 */
package com.mobile.easysdk;

import androidx.test.core.app.ApplicationProvider;

import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.common.vo.SystemConfig;
import com.mobile.hydrology.R;
import com.mobile.hydrology.init.InitApplication;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The SDKs started as the app starts them after the privacy agreement (InitApplication.doInit). */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    @Test
    public void doInitOpensTheLocalDatabaseAndStartsTheDeviceSdk() {
        InitApplication app = ApplicationProvider.getApplicationContext();
        app.doInit(app, R.raw.easycloud);

        SystemConfig config = TDDataSDK.getInstance().getSystemConfig();
        assertNotNull(config);
        config.setScreenshots_number(config.getScreenshots_number() + 1);
        // 0 is the result expected from a successful config write.
        assertEquals(0, TDDataSDK.getInstance().setSystemConfig(config));
        assertEquals(config.getScreenshots_number(), TDDataSDK.getInstance().getSystemConfig().getScreenshots_number());
        assertSame(app, TDDeviceManage.getInstance().context);
        assertTrue(TDDeviceManage.getInstance().threadRunning);
    }
}
