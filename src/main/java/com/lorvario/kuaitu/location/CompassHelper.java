/*
 * Turns orientation-sensor readings into a heading and applies it as the rotation of an optional
 * map marker. start registers this object for sensor events and stop unregisters it. Between those
 * calls, onSensorChanged adds the screen rotation to the raw azimuth and wraps the sum into the
 * range -180 to 180. It skips updates that come too soon or change too little.
 */
package com.lorvario.kuaitu.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * 指南针助手，传感器监听，获取定向信息
 */
public class CompassHelper implements SensorEventListener {
    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    private float lastHeading;
    private Marker marker;
    /**
     * Minimum milliseconds between two applied headings, checked first in onSensorChanged.
     */
    private final int minUpdateInterval = 100;
    private long lastUpdateTime = 0;

    public CompassHelper(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void start() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(this, sensor);
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public Marker getMarker() {
        return marker;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (System.currentTimeMillis() - lastUpdateTime < minUpdateInterval) {
            return;
        }
        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                // Java's % keeps the sign of the sum. With azimuth 350 and rotation 0 this gives
                // 350, which the next step turns into -10. With rotation -90 and azimuth 30 it
                // gives -60, which is left as is.
                float heading = (sensorEvent.values[0] + getDisplayRotation(context)) % 360;
                if (heading > 180)
                    heading -= 360;
                else if (heading < -180)
                    heading += 360;
                // Small changes return before lastUpdateTime is set, so they do not restart the
                // 100 ms wait.
                if (Math.abs(lastHeading - heading) < 3)
                    return;
                // A NaN heading passes the test above, because any comparison with NaN is false,
                // and is then stored as 0.
                lastHeading = Float.isNaN(heading) ? 0 : heading;
                if (marker != null) {
                    // A heading of -10 gives an angle of 370, and 90 gives 270.
                    marker.setRotateAngle(360 - lastHeading);
                }
                lastUpdateTime = System.currentTimeMillis();
                break;
        }
    }

    /**
     * Gives degrees to add to the azimuth: 270 is returned as -90, and any unmatched value leaves
     * 0.
     */
    public static int getDisplayRotation(Context context) {
        int rotation = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0: rotation = 0; break;
            case Surface.ROTATION_90: rotation = 90; break;
            case Surface.ROTATION_180: rotation = 180; break;
            case Surface.ROTATION_270: rotation = -90; break;
        }
        return rotation;
    }
}
