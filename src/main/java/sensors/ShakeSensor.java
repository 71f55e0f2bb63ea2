package sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

/**
 * Emits a value each time the device is shaken. It listens to the accelerometer only while it has
 * an active observer.
 */
public final class ShakeSensor extends LiveData<Unit> implements SensorEventListener {
    /** Acceleration, in multiples of gravity, that counts as a shake. */
    private static final float SHAKE_THRESHOLD = 2.5f;
    /** Shakes closer together than this count once. */
    private static final long SHAKE_INTERVAL_MS = 500;

    private final SensorManager sensorManager;
    private long lastShakeTime;

    public ShakeSensor(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    @Override
    protected void onActive() {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onInactive() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL_MS) {
            lastShakeTime = now;
            setValue(Unit.INSTANCE);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
