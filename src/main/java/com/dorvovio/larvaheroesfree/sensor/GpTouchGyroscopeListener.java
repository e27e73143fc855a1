package com.dorvovio.larvaheroesfree.sensor;

/**
 * Callback for gyroscope samples, with one value per axis.
 */
public abstract interface GpTouchGyroscopeListener {
	abstract void onGyroscopeChanged(float gry_x, float gry_y, float gry_z);
}
