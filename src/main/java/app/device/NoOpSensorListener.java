/*
 * Sensor listener that drops both accuracy changes and readings, for places that require a
 * SensorEventListener.
 */
package app.device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class NoOpSensorListener implements SensorEventListener {
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}
    @Override
    public final void onSensorChanged(SensorEvent event) {}
}
