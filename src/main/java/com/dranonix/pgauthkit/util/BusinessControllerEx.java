/*
 * Holds a process-wide single instance, created on the first getInstance call, that keeps a device
 * list, a river list and a view count for other code to share. The setters store the caller's list
 * reference itself, so later changes made through that list show up here. The getters return null
 * until a list is set.
 */
package com.dranonix.pgauthkit.util;

import com.dranonix.pgauthkit.bean.CrossArea;

import java.util.ArrayList;
import java.util.List;

public class BusinessControllerEx {
    private static BusinessControllerEx uniqueInstance = null;

    private List<CrossArea> devices;

    private List<CrossArea> rivers;

    /**
     * Fixed at 4 because there is no setter.
     */
    private int viewCount = 4; // 默认四分屏

    public static BusinessControllerEx getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new BusinessControllerEx();
        }
        return uniqueInstance;
    }

    public List<CrossArea> getDeviceList() {
        return this.devices;
    }

    public List<CrossArea> getRiverList() {
        return this.rivers;
    }

    public void setDeviceList(List<CrossArea> devices) {
        if (this.devices == null) {
            this.devices = new ArrayList<>();
        }
        this.devices = devices;
    }

    public void setRiverList(List<CrossArea> rivers) {
        if (this.rivers == null) {
            this.rivers = new ArrayList<>();
        }
        this.rivers = rivers;
    }

    public int getViewCount() {
        return viewCount;
    }
}
