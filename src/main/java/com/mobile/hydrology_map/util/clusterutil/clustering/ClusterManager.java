/*
 * Holds the items under a lock and groups them for the current whole zoom level on the calling
 * thread. It then posts the drawing to the main thread, where the old markers are removed and one
 * marker per group is added and remembered by marker. Clicks look up that marker map. Map-status
 * callbacks re-group only after a first cluster() call has drawn, and only when the whole zoom
 * level changes. The manager has to be registered as the map's status-change and marker-click
 * listener for those callbacks to run; onDestory stops pending drawing and clears markers and
 * items.
 */
package com.mobile.hydrology_map.util.clusterutil.clustering;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.mobile.hydrology_map.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts the items on the map, items that lie closer than {@link #CLUSTER_DISTANCE_PX} screen pixels
 * to one another at the map's zoom gathered into one marker that shows how many it holds and is in
 * alarm when one of them is. It re-clusters when the zoom level changes. A tap on a one-item marker
 * goes to the item click listener; a tap on a group zooms in on it. The grouping can run on any
 * thread; the markers are always drawn on the main thread.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    /** Items nearer than this (in screen pixels at the current zoom) share one marker. */
    public static final int CLUSTER_DISTANCE_PX = 100;
    /**
     * Zoom levels added on a group tap; each level doubles the scale, so two steps spread the
     * items four times farther apart on screen.
     */
    private static final int CLUSTER_ZOOM_STEP = 2;

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    /** One marker's worth of items. */
    public static class Cluster<T extends ClusterItem> {
        private final List<T> items = new ArrayList<>();
        /**
         * Mean latitude and longitude of the members, set in getClusters.
         */
        private LatLng position;

        public List<T> getItems() {
            return items;
        }

        public LatLng getPosition() {
            return position;
        }

        public boolean isAlarm() {
            for (T item : items) {
                if (item.isAlarm()) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Context context;
    private final BaiduMap baiduMap;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<T> items = new ArrayList<>();
    private final Map<Marker, Cluster<T>> markers = new HashMap<>();
    private OnClusterItemClickListener<T> itemClickListener;
    /**
     * Stays -1 until the first render, which keeps map movement from grouping before cluster() is
     * first called.
     */
    private int clusteredZoom = -1;
    /**
     * Once set, cluster and render do nothing, including a render already posted.
     */
    private boolean destroyed;

    public ClusterManager(Context context, BaiduMap baiduMap) {
        this.context = context;
        this.baiduMap = baiduMap;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void clearItems() {
        // The items list is guarded by its own monitor because grouping may run on another thread.
        synchronized (items) {
            items.clear();
        }
    }

    public void addItems(Collection<T> newItems) {
        synchronized (items) {
            for (T item : newItems) {
                // Null items and items without a position are dropped, since grouping reads every
                // position.
                if (item != null && item.getPosition() != null) {
                    items.add(item);
                }
            }
        }
    }

    /** Groups the items for the map's zoom now and redraws the markers (on the main thread). */
    public void cluster() {
        if (destroyed) {
            return;
        }
        // The zoom is truncated, so 12.7 groups as level 12.
        final int zoom = (int) baiduMap.getMapStatus().zoom;
        final List<Cluster<T>> clusters = getClusters(zoom);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                render(zoom, clusters);
            }
        });
    }

    /** The groups the items form at the given zoom level. */
    public List<Cluster<T>> getClusters(int zoom) {
        List<T> snapshot;
        synchronized (items) {
            // Grouping works on a copy, so the lock is held only while copying.
            snapshot = new ArrayList<>(items);
        }
        List<Cluster<T>> clusters = new ArrayList<>();
        boolean[] taken = new boolean[snapshot.size()];
        for (int i = 0; i < snapshot.size(); i++) {
            if (taken[i]) {
                continue;
            }
            taken[i] = true;
            Cluster<T> cluster = new Cluster<>();
            T first = snapshot.get(i);
            cluster.items.add(first);
            double[] p = worldPoint(first.getPosition(), zoom);
            for (int j = i + 1; j < snapshot.size(); j++) {
                if (taken[j]) {
                    continue;
                }
                double[] q = worldPoint(snapshot.get(j).getPosition(), zoom);
                // At zoom 10 the world is 262144 px wide, so 100 px is about 0.137 degrees of
                // longitude; each further zoom level halves that.
                if (Math.hypot(p[0] - q[0], p[1] - q[1]) < CLUSTER_DISTANCE_PX) {
                    taken[j] = true;
                    cluster.items.add(snapshot.get(j));
                }
            }
            double lat = 0;
            double lng = 0;
            for (T item : cluster.items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            // Plain mean of the members' coordinates, used for the marker and as the zoom target
            // on a tap.
            cluster.position = new LatLng(lat / cluster.items.size(), lng / cluster.items.size());
            clusters.add(cluster);
        }
        return clusters;
    }

    /** The point in a Web-Mercator plane of 256 * 2^zoom pixels. */
    private static double[] worldPoint(LatLng latLng, int zoom) {
        double size = 256 * Math.pow(2, zoom);
        double x = (latLng.longitude + 180) / 360 * size;
        // Latitude is clamped to ±85 degrees so s never reaches ±1, where the logarithm would be
        // infinite.
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latLng.latitude))));
        // Mercator y measured from the top: the equator lands at half the size, and north lies
        // above it.
        double y = (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    private void render(int zoom, List<Cluster<T>> clusters) {
        if (destroyed) {
            return;
        }
        // Every old marker is removed before the new ones are added, so a render replaces the
        // whole set.
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        // Recorded for the comparison in onMapStatusChangeFinish.
        clusteredZoom = zoom;
        for (Cluster<T> cluster : clusters) {
            BitmapDescriptor icon = null;
            // Only a single item may use its own image; groups, and single items whose image is
            // null, get the inflated marker view.
            if (cluster.items.size() == 1) {
                icon = cluster.items.get(0).getBitmapDescriptor();
            }
            if (icon == null) {
                icon = BitmapDescriptorFactory.fromView(markerView(cluster));
            }
            // A single item is titled with its own title, and a group with its size, such as "5".
            String title = cluster.items.size() == 1 ? cluster.items.get(0).getTitle() : String.valueOf(cluster.items.size());
            Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(cluster.position).icon(icon).title(title));
            markers.put(marker, cluster);
        }
    }

    private View markerView(Cluster<T> cluster) {
        View view = LayoutInflater.from(context).inflate(R.layout.maker_view, null);
        TextView title = view.findViewById(R.id.txt_maker_title);
        title.setTextColor(context.getResources().getColor(R.color.black));
        title.setText(cluster.items.size() == 1 ? cluster.items.get(0).getTitle() : String.valueOf(cluster.items.size()));
        ImageView img = view.findViewById(R.id.img_map_alarm_flash);
        // Shows the alarm image when any member is in alarm.
        img.setImageResource(cluster.isAlarm() ? R.mipmap.map_alarm_flash : R.mipmap.map_site_normal);
        return view;
    }

    /** The groups now drawn, by their marker. */
    public Map<Marker, Cluster<T>> getMarkers() {
        // The live map, not a copy; it changes on the next render.
        return markers;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = markers.get(marker);
        // Markers this manager did not add return false, leaving the click to other handling.
        if (cluster == null) {
            return false;
        }
        if (cluster.items.size() == 1) {
            // A single item passes on the listener's answer, or false when no listener is set.
            return itemClickListener != null && itemClickListener.onClusterItemClick(cluster.items.get(0));
        }
        // A group animates to its centre two levels closer; going from 11.4 to 13.4 changes the
        // whole level from 11 to 13, so the finish callback re-groups.
        MapStatus status = new MapStatus.Builder().target(cluster.position)
                .zoom(baiduMap.getMapStatus().zoom + CLUSTER_ZOOM_STEP).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
        return true;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Panning at the same whole level does not re-group, and nothing re-groups before the
        // first render.
        if ((int) status.zoom != clusteredZoom && clusteredZoom != -1) {
            cluster();
        }
    }

    public void onDestory() {
        destroyed = true;
        // Drops any render already posted.
        mainHandler.removeCallbacksAndMessages(null);
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        clearItems();
        itemClickListener = null;
    }
}
