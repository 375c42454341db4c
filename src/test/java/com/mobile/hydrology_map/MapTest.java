/*
 * Drives the station map under Robolectric against the test server. It signs in, routes to the map
 * activity, and checks the marker count before and after zooming in. It checks that posting `true`
 * on the default EventBus makes the screen request the alarm list again, and that tapping a marker
 * starts the site screen with that station. `requests` counts alarm-list calls in the server log,
 * so each reload shows up as the count rising past a snapshot taken just before the post. The
 * steps depend on their order: the zoom-in comes before the tap so that each marker is one
 * station, and the station array is emptied only at the end.
 */
package com.mobile.hydrology_map;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.mobile.hydrology.testsupport.TestServer;
import com.mobile.hydrology_common.bean.WaterSite;
import com.mobile.hydrology_map.business.map.view.HMMapActivity;
import com.mobile.hydrology_set.SetTestSupport;
import com.mobile.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.mobile.hydrology_set.SetTestSupport.await;
import static com.mobile.hydrology_set.SetTestSupport.click;
import static com.mobile.hydrology_set.SetTestSupport.launch;
import static com.mobile.hydrology_set.SetTestSupport.nextStarted;
import static com.mobile.hydrology_set.SetTestSupport.secondLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The station map: stations and alarms from the platform as clustered markers, refresh on push, a tap opens the station. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * Counts the log entries equal to the alarm-list path. It scans while holding the log's own
     * monitor, so writers that synchronize on the same list can't change it mid-iteration.
     */
    private static int requests(StubServer s) {
        int n = 0;
        synchronized (s.log) {
            for (String p : s.log) {
                // The literal is the receiver of `equals`, so a null log entry counts as no match
                // instead of throwing.
                n += "/pangu/sl/realTimeData/listAlarmInfo".equals(p) ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Sends a down and an up at the same spot, 50 ms apart, which the view receives as one short
     * tap; both events aim 4 pixels above the given point, and the trailing 0 is the meta state.
     */
    private static void tap(MapView view, Point p) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
    }

    @Test
    public void stationsAreClusteredMarkersRefreshedOnPushAndATapOpensTheStation() throws Exception {
        SetTestSupport.startAndLogin();
        ARouter.getInstance().build("/hydrology_map/HMMapActivity").navigation();
        Intent intent = nextStarted();
        assertEquals(HMMapActivity.class.getName(), intent.getComponent().getClassName());
        // `launch` creates, starts and resumes the screen and idles the looper once, so the
        // markers can be awaited straight away.
        HMMapActivity screen = launch(intent);
        MapView mapView = screen.findViewById(R.id.map_view);
        BaiduMap map = mapView.getMap();

        // four stations in two close pairs: at the opening zoom each pair is one marker
        await("the station markers", () -> map.getMarkers().size() == 2);
        // With the pairs merged, each marker's title holds its station count, so two markers
        // titled "2" cover all four stations.
        List<String> titles = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            titles.add(m.getTitle());
        }
        assertEquals(List.of("2", "2"), titles);

        // nearer in, every station has its own marker
        for (int i = 0; i < 4; i++) {
            // Four zoom-in taps bring the map close enough that no pair is merged any more.
            click(screen.findViewById(R.id.img_zoom_add));
        }
        await("one marker per station", () -> map.getMarkers().size() == 4);

        // a push event reloads the stations
        int before = requests(TestServer.get());
        // The snapshot taken just above lets the await below tell this reload's request apart from
        // earlier ones.
        EventBus.getDefault().post(true);
        await("the reload", () -> requests(TestServer.get()) > before && map.getMarkers().size() == 4);

        // tapping a station's marker opens that station's page
        Marker station = map.getMarkers().get(0);
        // Centring the map on the marker first puts its projected point on screen before the tap.
        map.setMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLng(station.getPosition()));
        tap(mapView, map.getProjection().toScreenLocation(station.getPosition()));
        Intent site = nextStarted();
        assertTrue(site.getComponent().getClassName().endsWith("HSSiteInfoActivity"));
        // `fromType` 1 and the `mapPoints` extra carry the picked station to the site screen.
        assertEquals(1, site.getIntExtra("fromType", 0));
        WaterSite picked = (WaterSite) site.getSerializableExtra("mapPoints");
        assertEquals(station.getTitle(), picked.getStrCaption());
        // In the server's data every station except st-004 is in alarm, so `isAlarm` must be true
        // exactly when the id differs from it.
        assertEquals(!"st-004".equals(picked.getStrId()), picked.isAlarm());

        // with no station left on the platform, a reload clears the map (once the last one has settled)
        secondLater();
        int asked = requests(TestServer.get());
        // The station array is emptied in place in the server's data, so the next reload returns
        // no stations.
        TestServer.get().data("site").getJSONArray("stations").clear();
        EventBus.getDefault().post(true);
        await("the cleared map", () -> requests(TestServer.get()) > asked && map.getMarkers().isEmpty());
        // One more second confirms that no late callback puts markers back.
        secondLater();
        assertTrue(map.getMarkers().isEmpty());
    }
}
