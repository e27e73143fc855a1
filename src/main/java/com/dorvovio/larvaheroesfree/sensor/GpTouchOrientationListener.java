package com.dorvovio.larvaheroesfree.sensor;

/**
 * Side callbacks fire when the facing side changes; onOrientationChanged gets the raw angles.
 */
public abstract interface GpTouchOrientationListener {
	abstract void onTopUp();
	abstract void onBottomUp();
	abstract void onLeftUp();
	abstract void onRightUp();
	abstract void onOrientationChanged(float ori_azimuth, float ori_pitch, float ori_roll);
}
