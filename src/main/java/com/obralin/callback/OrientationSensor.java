/*
 * Wraps Android's orientation sensor and forwards azimuth readings to a single listener. start()
 * looks up the sensor service and registers for UI-rate updates, and stop() unregisters.
 * onSensorChanged filters the readings so that the listener hears only jumps of more than one
 * degree from the previous event.
 */
package com.obralin.callback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    private OrientationListener orientationListener;
    /**
     * Azimuth from the previous event. It starts at 0, so the first reading above 1 degree is
     * reported.
     */
    private float lastOrientation;

    public OrientationSensor(Context context) {
        this.context = context;
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        // If the device has no such sensor, nothing is registered and no callbacks ever arrive.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();

        if (sensorType == Sensor.TYPE_ORIENTATION) {
            float orientation = event.values[0];

            // The comparison is against the previous event, not the last value reported. Readings
            // of 10.0, 10.8 and 11.6 never notify, because each step is only 0.8.
            if ((Math.abs(orientation - lastOrientation) > 1.0f) && orientationListener != null) {
                orientationListener.onOrientationChanged(orientation);
            }
            lastOrientation = orientation;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setOnOrientationListener(OrientationListener listener) {
        orientationListener = listener;
    }

    public interface OrientationListener {
        void onOrientationChanged(float orientation);
    }
}
