/*
 * Records when an activity pauses and, on resume, clears that record when a gesture pattern is
 * stored and the gap is short enough.
 */
package com.dranonix.hydrology_video.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Date;

public class RegeisterUnlockBridge {
    /**
     * Static, so one value is shared by every bridge instance; -1 means no pause is recorded.
     */
    private static long pauseTime = -1L;
    private Activity baseActivity;

    public RegeisterUnlockBridge(Activity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void onPause() {
        pauseTime = new Date().getTime();
    }

    public void onResume() {
        if (!setGesturePassword()) return;
        if(pauseTime != -1) {
            Date d = new Date();
            long curTime = d.getTime();
            long diff = curTime - pauseTime;
            // reset only when the app came back within ten minutes
            if (diff <= 600000L) {
                pauseTime = -1L;
            }
        }
    }

    /**
     * True only when the "pattern" preferences file holds a non-empty "pattern" value; a missing
     * key reads as "" and gives false.
     */
    private boolean setGesturePassword() {
        SharedPreferences preferences = baseActivity.getSharedPreferences("pattern", Context.MODE_PRIVATE);
        String isSetString = preferences.getString("pattern", "");
        return !TextUtils.isEmpty(isSetString);
    }
}
