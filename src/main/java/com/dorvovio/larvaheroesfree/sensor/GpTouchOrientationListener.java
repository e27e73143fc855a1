/*
 * Callback contract for head-up side changes and for raw azimuth, pitch and roll orientation
 * samples.
 */
package com.dorvovio.larvaheroesfree.sensor;

public interface GpTouchOrientationListener {
	void onTopUp();
	void onBottomUp();
	void onLeftUp();
	void onRightUp();
	void onOrientationChanged(float ori_azimuth, float ori_pitch, float ori_roll);
}
