package com.dorvovio.larvaheroesfree.sensor;

/**
 * Callback for magnetic sensor samples, passed in event value order 0, 1, 2.
 */
public abstract interface GpTouchMagneticListener {
	abstract void onMagneticChanged(float mag_azimuth, float mag_pitch, float mag_roll);
}
