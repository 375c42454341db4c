/*
 * Process-wide holder of the activities registered through addActivity, so that removeALLActivity
 * can finish them all at once. getInstance creates the single instance lazily with double-checked
 * locking, while the list itself is an unsynchronized ArrayList.
 */
package com.mobile.fingerprintmodule.utils;

import android.app.Activity;

import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * activity 管理类
 */

public class FPMActivityManager {
    private static FPMActivityManager uniqueInstance;
    /**
     * Entries leave only through removeALLActivity; an activity added twice is held twice.
     */
    private List<Activity> activityList = new ArrayList<Activity>();

    public static FPMActivityManager getInstance() {
        if (uniqueInstance == null) {
            synchronized (FPMActivityManager.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new FPMActivityManager();
                }
            }
        }
        return uniqueInstance;
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        if (activity == null) {
            BCLLog.e("activity == null");
            return;
        }
        if (activityList != null) {
            activityList.add(activity);
        }
    }

    /**
     * 获得Activity集合
     */
    public List<Activity> getActivityList() {
        return activityList;
    }


    /**
     * 结束所有Activity
     */
    public void removeALLActivity() {
        if (activityList != null) {
            // Removing through the iterator lets the list be emptied during the loop without
            // ConcurrentModificationException.
            for (Iterator<Activity> it = activityList.iterator(); it.hasNext(); ) {
                Activity act = it.next();
                act.finish();
                it.remove();
            }
        }
    }


}
