/*
 * Feeds orientation and accelerometer events through Robolectric's SensorManager shadow to a
 * GpTouchSensor built for the activity. It checks the screen position, the tilt-direction flags,
 * the top-up callback and the shake callback. The anonymous subclass in makeSensor counts onTopUp
 * calls and records each onShake force.
 */
package com.dorvovio.larvaheroesfree.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dorvovio.larvaheroesfree.GameTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * 800 by 480 dp at mdpi gives an 800 by 480 pixel screen, the size that the expected positions
 * below depend on.
 */
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class GpTouchSensorTest extends GameTest {
	private final List<Float> shakes = new ArrayList<>();
	private int topUps;
	private SensorManager manager;
	private GpTouchSensor sensor;

	@Before
	public void makeSensor() {
		manager = activity.getSystemService(SensorManager.class);
		// Both sensor types must be added to the shadow first, because send looks them up with
		// getDefaultSensor.
		shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		sensor = new GpTouchSensor(activity) {
			@Override
			public void onShake(float force) {
				shakes.add(force);
			}

			@Override
			public void onTopUp() {
				topUps++;
			}
		};
		sensor.InitializeGpTouchSensor(true, false, true, false);
		sensor.GpTouchSensorEnable(true);
	}

	private void send(int type, long time, float... values) {
		// The caller sets the timestamp; the accelerometer test spaces its events at 1000, 2000
		// and 2100.
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(manager.getDefaultSensor(type), values)
				.setTimestamp(time).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
	}

	@Test
	public void orientationMapsOntoTheScreen() {
		// Azimuth 0, pitch -45 and roll 15 are expected to give x 533 and y 240, half the height,
		// and a left tilt with no top or bottom.
		send(Sensor.TYPE_ORIENTATION, 1, 0, -45, 15);
		assertEquals(533, sensor.GetOrientationX());
		assertEquals(240, sensor.GetOrientationY());
		assertTrue(sensor.IsLeftOrientaion());
		assertFalse(sensor.IsTopOrientaion() || sensor.IsBottomOrientaion());
		send(Sensor.TYPE_ORIENTATION, 2, 0, -20, -10);
		assertTrue(sensor.IsTopOrientaion());
		assertTrue(sensor.IsRightOrientaion());
		// Pitch -60 is expected to count as bottom and move y to 320, and roll 1 as neither left
		// nor right. Over the three events, onTopUp is expected exactly once.
		send(Sensor.TYPE_ORIENTATION, 3, 0, -60, 1);
		assertTrue(sensor.IsBottomOrientaion());
		assertFalse(sensor.IsLeftOrientaion() || sensor.IsRightOrientaion());
		assertEquals(320, sensor.GetOrientationY());
		assertEquals(1, topUps);
	}

	@Test
	public void accelerationGivesDirectionAndShakes() {
		send(Sensor.TYPE_ACCELEROMETER, 1000, -5, 1, 0);
		assertTrue(sensor.IsRightAcceleration());
		// A z of 300 is expected to count as one shake. The event 100 later, with z back to 0,
		// adds none.
		send(Sensor.TYPE_ACCELEROMETER, 2000, 1, -5, 300);
		assertTrue(sensor.IsTopAcceleration());
		assertEquals(1, shakes.size());
		send(Sensor.TYPE_ACCELEROMETER, 2100, 1, -5, 0);
		assertEquals(1, shakes.size());
	}
}
