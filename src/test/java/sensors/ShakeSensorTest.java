/*
 * Tests that ShakeSensor reports only accelerations above 2.5 g and at most one shake per half
 * second. The test registers a shadow accelerometer and observes the sensor's emissions into a
 * list. It then sends events of a chosen magnitude while stepping the instrumented clock.
 */
package sensors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The sensor's clock is Robolectric's here (its package is instrumented), so intervals can be exact. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "sensors")
public class ShakeSensorTest {
    @Test
    public void onlyMovesOverTwoAndAHalfGCountAndAtMostOncePerHalfSecond() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(manager).addSensor(accelerometer);
        ShakeSensor sensor = new ShakeSensor(manager);
        List<Unit> shakes = new ArrayList<>();
        sensor.observeForever(shakes::add);
        idle(1000);

        // 2.4 g is below the threshold and 2.6 g is above it.
        move(manager, accelerometer, 2.4f);
        assertEquals(0, shakes.size());
        move(manager, accelerometer, 2.6f);
        assertEquals(1, shakes.size());
        idle(500);
        // Exactly 500 ms after the counted shake, a 3 g move is ignored. At 501 ms one counts, so
        // the gap must exceed 500 ms.
        move(manager, accelerometer, 3f);
        assertEquals(1, shakes.size());
        idle(1);
        move(manager, accelerometer, 3f);
        assertEquals(2, shakes.size());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void move(SensorManager manager, Sensor accelerometer, float g) {
        // Splitting the magnitude equally over three axes gives a vector length of g ×
        // GRAVITY_EARTH. For 2.6 g, each axis is about 14.72 and the length about 25.5 m/s².
        float axis = (float) (g * SensorManager.GRAVITY_EARTH / Math.sqrt(3));
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {axis, axis, axis}).build());
    }
}
