package com.mobile.hydrology_map;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.mobile.hydrology_map.bean.MyItem;
import com.mobile.hydrology_map.util.clusterutil.clustering.ClusterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The clustering of the map's markers: by screen distance at the zoom, alarm of a group, taps. */
@RunWith(RobolectricTestRunner.class)
public class ClusterManagerTest {

    private static MyItem item(String id, double lat, double lng, boolean alarm) {
        MyItem item = new MyItem();
        item.setId(id);
        item.setTitle(id);
        item.setLatLng(new LatLng(lat, lng));
        item.setAlarm(alarm);
        return item;
    }

    @Test
    public void nearItemsShareAMarkerInAlarmIfOneIsAndATapOnItZoomsIn() {
        Application app = ApplicationProvider.getApplicationContext();
        BaiduMap map = new MapView(app).getMap();
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(31.8, 117.2)).zoom(12).build()));
        ClusterManager<MyItem> clusters = new ClusterManager<>(app, map);
        map.setOnMapStatusChangeListener(clusters);
        map.setOnMarkerClickListener(clusters);
        List<String> clicked = new ArrayList<>();
        clusters.setOnClusterItemClickListener(item -> clicked.add(item.getId()));
        // a and b are 0.01 degrees apart (about 29 px at zoom 12, 233 px at 15); c is far off
        clusters.addItems(Arrays.asList(item("a", 31.8, 117.2, false), item("b", 31.8, 117.21, true),
                item("c", 30.0, 115.0, false)));

        assertEquals(2, clusters.getClusters(12).size());
        assertEquals(3, clusters.getClusters(15).size());
        clusters.cluster();
        ShadowLooper.idleMainLooper();
        assertEquals(2, map.getMarkers().size());
        Marker pair = null;
        for (Marker m : map.getMarkers()) {
            ClusterManager.Cluster<MyItem> group = clusters.getMarkers().get(m);
            if (group.getItems().size() == 2) {
                pair = m;
                assertTrue(group.isAlarm());
            } else {
                assertFalse(group.isAlarm());
            }
        }

        // a tap on the group zooms in by two levels onto it, which splits it
        assertTrue(clusters.onMarkerClick(pair));
        assertEquals(14, (int) map.getMapStatus().zoom);
        ShadowLooper.idleMainLooper();
        assertEquals(3, map.getMarkers().size());
        assertTrue(clicked.isEmpty());

        // a tap on a single station goes to the item listener
        for (Marker m : map.getMarkers()) {
            if ("b".equals(m.getTitle())) {
                clusters.onMarkerClick(m);
            }
        }
        assertEquals(List.of("b"), clicked);
    }
}
