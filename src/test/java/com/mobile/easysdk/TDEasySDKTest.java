/*
 * Drives the TDEasySDK singleton through device, player and local-player life cycles under
 * Robolectric. Before each test, the curl layer and the SDK are initialised with the MS init type.
 * After each test, any device still held in the field is destroyed, so the singleton's registries
 * start empty for the next test. Devices are built from MS connection info and registered by host
 * id. Players need a registered device, while local players need only a parent frame. Each test
 * destroys what it created and checks that the manager registries no longer hold it.
 */
package com.mobile.easysdk;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.businness.TDPlayerManage;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.sdk.TDLocalPlayer;
import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.wiget.BusinessController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TDEasySDK as the video screens use it: start, platform devices, players, local players. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TDEasySDKTest {

    /**
     * Host id that doubles as the device id; the registry keys devices on it.
     */
    private static final String HOST = "host-7";

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Set by tests that register a device so that dropDevice can remove it. A test that destroys
     * the device itself sets it back to null.
     */
    private TDEasyDevice device;

    @Before
    public void startSdk() {
        ArrayList<TDConstants.SDK_INIT_TYPE> types = new ArrayList<>();
        types.add(TDConstants.SDK_INIT_TYPE.TD_SDK_INIT_TYPE_MS);
        // initCurl must return 0 before the SDK is started.
        assertEquals(0, TDEasySDK.getInstance().initCurl(app));
        TDEasySDK.getInstance().initEasySDK(app, "relay.device-link.example", "YOUR_EASYSDK_KEY", types, 0);
    }

    @After
    public void dropDevice() {
        if (device != null) {
            TDEasySDK.getInstance().destroyEasyDevice(device);
        }
    }

    /** The connection info the video screens build from a platform channel (gateway 135, IPC resource type). */
    private TDEasyDevice createPlatformDevice(String hostId) {
        TDDevConnInfo info = TDDevConnInfo.getMSDeviceInfo("dev-1", "sup-1", "gw-1", "127.0.0.1", 6001, TDConstants.MS_MODULE_CLIENT);
        info.setResType(TDConstants.MS_RESTYPE_CLIENT);
        // Returns the registered device. The registry test shows that unsupported connection types
        // give null instead.
        return TDEasySDK.getInstance().createEasyDevice(hostId, TDEnumeration.ConnType.MS.getValue(), info);
    }

    @Test
    public void platformDeviceIsRegisteredAndItsLogonStopsAtTheApiKeyGate() {
        // The API gate is off, so the logon started when the device is created gets refused.
        assertFalse("the app holds a placeholder key", BusinessController.getInstance().isUseApiEnable());
        device = createPlatformDevice(HOST);
        assertNotNull(device);
        assertEquals(HOST, device.getDeviceId());
        // logonDevice ran at once and refused ("token is invalid"): no logon handle, not online
        assertEquals(-1, TDDeviceManage.getInstance().getLogonFdByDeviceId(HOST));
        // Checks only that the device is not online; the exact refused status is left open.
        assertNotEquals(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue(), device.getDeviceLogonStatus());
        assertEquals(0, TDEasySDK.getInstance().getCurLogonDeviceCount());
    }

    @Test
    public void deviceRegistryKeepsOneDevicePerIdUntilItIsDestroyed() {
        device = createPlatformDevice(HOST);
        // Creating again for the same host returns a device that shares the first one's info
        // object, so the registry keeps one entry per id.
        assertSame(device.getDeviceInfo(), createPlatformDevice(HOST).getDeviceInfo());
        assertSame(device, TDEasySDK.getInstance().getEasyDevice(HOST));
        // A P2P connection type gives null even when paired with valid MS info.
        assertNull("only MS devices are handled", TDEasySDK.getInstance().createEasyDevice("p2p-1",
                TDEnumeration.ConnType.P2P.getValue(), TDDevConnInfo.getMSDeviceInfo("d", "s", "c", "127.0.0.1", 1, 1)));

        // Destroying removes the id both from the SDK's registry and from the device manager's
        // info.
        TDEasySDK.getInstance().destroyEasyDevice(device);
        device = null;
        assertNull(TDEasySDK.getInstance().getEasyDevice(HOST));
        assertNull(TDDeviceManage.getInstance().getDeviceInfoByDeviceId(HOST));
    }

    @Test
    public void playersAreCreatedForRegisteredDevicesAndDestroyed() {
        // createPlayer looks the device up first, so an unknown id gives null.
        assertNull("no player for an unknown device", TDEasySDK.getInstance().createPlayer("unknown", 1, 0));
        device = createPlatformDevice(HOST);
        TDPlayer player = TDEasySDK.getInstance().createPlayer(HOST, 1, 0);
        assertNotNull(player);
        // The new player is registered in the player manager under its own id.
        assertNotNull(TDPlayerManage.getInstance().getPlayerInfo(player.getPlayerId()));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(4242);
        // The player must attach to a parent frame before any play call; it adds its surface
        // there.
        assertTrue(player.initWithFatherView(frame));
        assertSame(frame, player.getFrameLayout());
        assertTrue("the player adds its surface to the frame", frame.getChildCount() > 0);
        // A nonzero return means live play was refused because the device never logged on, so the
        // play status stays false.
        assertNotEquals("no live view while the device is not logged on", 0, player.startRealPlay());
        assertFalse(player.getPlayStatus());

        TDEasySDK.getInstance().destroyPlayer(player);
        // Destroying marks the player destroyed and drops it from the manager's map.
        assertTrue(player.isDestroyed());
        assertNull(TDPlayerManage.getInstance().playerInfos.get(player.getPlayerId()));
    }

    @Test
    public void mp4LocalPlayerStartsAndStopsALocalFile() throws Exception {
        // The file content is never read by these checks; only the path of an existing file is
        // handed to the player.
        File file = new File(app.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        // A local player needs only a frame, not a registered device.
        TDLocalPlayer player = TDEasySDK.getInstance().createLocalPlayer(1, frame);
        assertNotNull(player);
        // As the checks below pin down, play status is -1 while stopped and 0 while playing.
        assertEquals(-1, player.getPlayStatus());
        assertEquals(0, player.startLocalPlay(file.getPath(), false));
        assertEquals(0, player.getPlayStatus());
        assertEquals(0, player.stopLocalPlay());
        assertEquals(-1, player.getPlayStatus());

        TDEasySDK.getInstance().destroyLocalPlayer(player);
        // Destroying removes the player from the manager's local-player map.
        assertNull(TDPlayerManage.getInstance().localPlayerInfos.get(player.getPlayerId()));
    }

    @Test
    public void mp4LocalPlayerPlaysAgainInOneViewAfterTheEnd() throws Exception {
        File file = new File(app.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        FrameLayout frame = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        TDLocalPlayer player = TDEasySDK.getInstance().createLocalPlayer(1, frame);
        assertEquals(0, player.startLocalPlay(file.getPath(), false));
        // Fires the completion listener of the VideoView in the frame's first slot through its
        // shadow, as if the clip had ended.
        shadowOf((VideoView) frame.getChildAt(0)).getOnCompletionListener().onCompletion(null);
        // Starting again in the same frame after the end must succeed. The finished view is taken
        // out, leaving one child.
        assertEquals(0, player.startLocalPlay(file.getPath(), false));
        assertEquals("the finished view leaves the frame", 1, frame.getChildCount());
        TDEasySDK.getInstance().destroyLocalPlayer(player);
    }
}
