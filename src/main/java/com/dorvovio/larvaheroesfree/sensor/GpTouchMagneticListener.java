/*
 * Callback contract for magnetic readings, delivered in azimuth, pitch and roll slots.
 */
package com.dorvovio.larvaheroesfree.sensor;

public interface GpTouchMagneticListener {
	void onMagneticChanged(float mag_azimuth, float mag_pitch, float mag_roll);
}
