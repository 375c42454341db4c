package com.mobile.hydrology_map.util.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

/**
 * An item the ClusterManager puts on the map: where it is, how it is drawn (its own image, or the
 * marker view with its title and, when it is in alarm, the alarm sign).
 */
public interface ClusterItem {
    LatLng getPosition();

    /** Its own marker image; null to draw the marker view. */
    BitmapDescriptor getBitmapDescriptor();

    ArrayList<BitmapDescriptor> getBitmapDescriptorList();

    String getTitle();

    boolean isAlarm();

    boolean isFromPush();
}
