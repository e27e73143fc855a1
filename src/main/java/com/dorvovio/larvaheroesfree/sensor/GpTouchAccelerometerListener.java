/*
 * Callback contract for accelerometer samples with a timestamp, and for detected shakes.
 */
package com.dorvovio.larvaheroesfree.sensor;

public interface GpTouchAccelerometerListener {
	void onAccelerationChanged(long time, float acc_x, float acc_y, float acc_z);
	void onShake(float force);
}
