/*
 * Registers itself for the orientation sensor in start and unregisters in stop, so the two calls
 * bracket the listening period. Each reading's first value is compared with the reading just
 * before it, not with the last value passed on, and only a jump of more than one degree reaches
 * the callback.
 */
package com.mobile.hydrology_map.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The phone's heading from the orientation sensor (degrees clockwise from north), for the arrow of
 * the my-location mark. Only changes of more than one degree are passed on.
 */
public class OrientationListener implements SensorEventListener {

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }

    private final Context context;
    private SensorManager sensorManager;
    private OnOrientationListener mOnOrientationListener;
    /**
     * Starts at 0, so a first reading within one degree of 0 is not passed on.
     */
    private float lastX;

    public OrientationListener(Context context) {
        this.context = context;
    }

    public void setmOnOrientationListener(OnOrientationListener listener) {
        this.mOnOrientationListener = listener;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service or an orientation sensor, start does nothing and no readings
        // arrive.
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            // SENSOR_DELAY_UI is a rate suited to updating the screen.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        // Calling stop before start does nothing.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        // The check compares with the previous reading: 10.0, 10.8 and 11.6 are each 0.8 apart, so
        // none is passed on, although the heading moved 1.6 degrees. Crossing north, from 359.5 to
        // 0.3, differs by 359.2 and is passed on.
        if (Math.abs(x - lastX) > 1.0) {
            if (mOnOrientationListener != null) {
                mOnOrientationListener.onOrientationChanged(x);
            }
        }
        // Updated on every reading, whether it was passed on or not.
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
