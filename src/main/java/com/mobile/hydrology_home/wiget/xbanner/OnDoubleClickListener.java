package com.mobile.hydrology_home.wiget.xbanner;

import android.view.View;

public abstract class OnDoubleClickListener implements View.OnClickListener {

    //It cannot be clicked again within this time of the first click
    private int mThrottleFirstTime = 1000;
    /**
     * Starts at 0, so the first click always passes.
     */
    private long mLastClickTime = 0;

    public OnDoubleClickListener() {
    }

    /**
     * @param delay Set the throttling threshold to be called within this threshold, default is 1 second
     */
    public OnDoubleClickListener(int delay) {
        this.mThrottleFirstTime = delay;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The time moves only on an accepted click. With 1000 ms, clicks at 0, 600 and 1001 ms
        // after the first pass, drop and pass.
        if (currentTime - mLastClickTime > mThrottleFirstTime) {
            mLastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);

}
