/*
 * Callback contract for gyroscope readings on the x, y and z axes.
 */
package com.dorvovio.larvaheroesfree.sensor;

public interface GpTouchGyroscopeListener {
	void onGyroscopeChanged(float gry_x, float gry_y, float gry_z);
}
