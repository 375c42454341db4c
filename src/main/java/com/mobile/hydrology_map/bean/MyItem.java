/*
 * Holds one map marker's data (title, position, icon or icon list, id and two flags) and hands it
 * to the clustering code through the ClusterItem interface. Every value arrives through a setter
 * and is returned unchanged by the matching getter, with no checks. Until its setter runs, an
 * object field reads as null and a flag reads as false.
 */
package com.mobile.hydrology_map.bean;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.mobile.hydrology_map.util.clusterutil.clustering.ClusterItem;

import java.util.ArrayList;

/**
 * @ClassName MyItem
 */
public class MyItem implements ClusterItem {
    private String title;
    /**
     * Returned by getPosition, so an item whose setLatLng was never called reports a null
     * position.
     */
    private LatLng latLng;
    private BitmapDescriptor bitmapDescriptor;
    /**
     * Only getId and setId use this field; it is not part of the ClusterItem methods overridden
     * below.
     */
    private String id;
    private boolean isAlarm;
    private boolean isFromPush;
    /**
     * setBitmapDescriptorList keeps the caller's list reference rather than a copy, so later edits
     * to that list also change what getBitmapDescriptorList returns.
     */
    private ArrayList<BitmapDescriptor> bitmapDescriptorList;

    public void setFromPush(boolean fromPush) {
        isFromPush = fromPush;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAlarm(boolean alarm) {
        this.isAlarm = alarm;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setBitmapDescriptor(BitmapDescriptor bitmapDescriptor) {
        this.bitmapDescriptor = bitmapDescriptor;
    }

    public void setBitmapDescriptorList(ArrayList<BitmapDescriptor> bitmapDescriptorList) {
        this.bitmapDescriptorList = bitmapDescriptorList;
    }

    @Override
    public LatLng getPosition() {
        return latLng;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    @Override
    public ArrayList<BitmapDescriptor> getBitmapDescriptorList() {
        return bitmapDescriptorList;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isAlarm() {
        return isAlarm;
    }

    @Override
    public boolean isFromPush() {
        return isFromPush;
    }
}
