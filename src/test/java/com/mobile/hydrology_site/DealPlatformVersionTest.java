/*
 * Tests the platform-version provider and the version gates it sets. The provider is looked up
 * through ARouter by its route path. It reads a service version from the stubbed server and turns
 * ability flags on or off in CheckVersionAbilityUtil. The first test edits that server data in
 * place and puts the served value back in finally. The other two tests call the util's static
 * setters directly, so each assertion reads the flags that the setter just before it wrote.
 */
package com.mobile.hydrology_site;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mobile.hydrology_site.util.CheckVersionAbilityUtil;
import com.mobile.router_manager.provider.IDealPlatformVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The platform-version provider the main screen looks up, and the version gates it sets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DealPlatformVersionTest {

    @Test
    public void providerSetsAbilitiesFromThePlatformsSiteServiceVersion() throws Exception {
        SiteTestSupport.startAndLogin("admin", "Admin123");
        // Navigation by path returns the registered provider, so the assertNotNull below fails if
        // no provider answers this route.
        IDealPlatformVersion provider = (IDealPlatformVersion) ARouter.getInstance()
                .build("/hydrology_site/provider/DealPlatformVersion").navigation();
        assertNotNull(provider);
        // The test reads the version from index 1 of the site data's platformServices. Later it
        // changes that object in place and expects the provider's next request to see the change.
        JSONObject service = SiteTestSupport.server().data("site").getJSONArray("platformServices").getJSONObject(1);
        // The served version is kept so that finally can restore it for the tests that come after
        // this one.
        String served = service.getString("version");
        try {
            // V4.5.2.1: history pictures (>= 4.5.1) and water quality (>= 4.5.2)
            provider.initPlatformAbility();
            // The abilities arrive after initPlatformAbility returns, so the test waits on a
            // condition instead of asserting at once.
            SiteTestSupport.await("abilities", () -> provider.hasAbility("WaterQuality"));
            assertTrue(CheckVersionAbilityUtil.isNewSupportAbility("HSHistoryPicture"));

            // V4.5.1 lies between the two thresholds in the comment above, so water quality must
            // turn off while history pictures stay on.
            service.put("version", "V4.5.1");
            provider.initPlatformAbility();
            SiteTestSupport.await("water quality off", () -> !provider.hasAbility("WaterQuality"));
            assertTrue(CheckVersionAbilityUtil.isNewSupportAbility("HSHistoryPicture"));

            // V4.4.9 is below 4.5.1, so history pictures must turn off too.
            service.put("version", "V4.4.9");
            provider.initPlatformAbility();
            SiteTestSupport.await("pictures off", () -> !CheckVersionAbilityUtil.isNewSupportAbility("HSHistoryPicture"));
        } finally {
            service.put("version", served);
        }
    }

    @Test
    public void versionGatesCompareEachPartInTurn() {
        // The version string may carry a prefix and a suffix: "SL_V4.4.9_build" must still read as
        // 4.4.9 and fail the chart gate that V5.0.0 passes.
        CheckVersionAbilityUtil.setAbilityByVersion("V5.0.0");
        assertTrue(CheckVersionAbilityUtil.isSupportAbility("WaterQualityChart"));
        CheckVersionAbilityUtil.setAbilityByVersion("SL_V4.4.9_build");
        assertFalse(CheckVersionAbilityUtil.isSupportAbility("WaterQualityChart"));
        CheckVersionAbilityUtil.setAbilityByVersion("V4.6.0");
        assertTrue(CheckVersionAbilityUtil.isSupportAbility("WaterQuality"));
        CheckVersionAbilityUtil.setAbilityByVersion("");
        assertFalse(CheckVersionAbilityUtil.isSupportAbility("WaterQuality"));

        // The "new" abilities have their own setter and query, separate from isSupportAbility.
        CheckVersionAbilityUtil.setNewAbilityByVersion("V4.5.1");
        assertTrue(CheckVersionAbilityUtil.isNewSupportAbility("HSHistoryPicture"));
        CheckVersionAbilityUtil.setNewAbilityByVersion("V3.9.9");
        assertFalse(CheckVersionAbilityUtil.isNewSupportAbility("HSHistoryPicture"));
    }

    @Test
    public void aTwoDigitVersionPartCountsAsNewer() {
        // 4.10.0 must rank above 4.5.x, so the middle parts are compared as numbers. Compared as
        // text, "10" would sort before "5".
        CheckVersionAbilityUtil.setAbilityByVersion("V4.10.0");
        assertTrue(CheckVersionAbilityUtil.isSupportAbility("WaterQuality"));
        CheckVersionAbilityUtil.setNewAbilityByVersion("V4.10.0");
        assertTrue(CheckVersionAbilityUtil.isNewSupportAbility("HSHistoryPicture"));
    }
}
