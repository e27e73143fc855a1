package com.dorvovio.larvaheroesfree.sensor;

/**
 * Callbacks for accelerometer samples, which carry the sensor event timestamp, and for detected
 * shakes.
 */
public abstract interface GpTouchAccelerometerListener {
	abstract void onAccelerationChanged(long time, float acc_x, float acc_y, float acc_z);
	abstract void onShake(float force);
}
