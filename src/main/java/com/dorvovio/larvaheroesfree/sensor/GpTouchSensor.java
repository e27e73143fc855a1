/*
 * Turns orientation and accelerometer readings into screen-facing state: which side of the device
 * is raised, a tilt-mapped X/Y position in screen pixels, step counters that move by one per
 * sample while the device stays tilted, a dominant acceleration direction, and shake events.
 * Construction must come before InitializeGpTouchSensor, which hands the stored context to
 * GpTouchSensorManager; that manager then delivers samples back to the static self instance
 * through the listener callbacks. Every callback returns at once until GpTouchSensorEnable(true)
 * is called. The static currentAzimuth, currentPitch and currentRoll fields are shared by the
 * orientation, accelerometer and magnetic paths, so each incoming sample overwrites what the
 * others last stored.
 */
package com.dorvovio.larvaheroesfree.sensor;

import android.content.Context;

import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchActivity;

/**
 * Acts as its own listener for all four sensor kinds. The on...Up and onShake hooks here are
 * empty, so reacting to them requires overriding them.
 */
public class GpTouchSensor implements 
	GpTouchOrientationListener, GpTouchAccelerometerListener, GpTouchMagneticListener, GpTouchGyroscopeListener 
{
	// variables
	enum SensorSide { SENSOR_TOP, SENSOR_BOTTOM, SENSOR_LEFT, SENSOR_RIGHT }
	/**
	 * Names the sign of the dominant accelerometer axis: NORTH and SOUTH come from y, EAST and
	 * WEST from x.
	 */
	enum SensorDirection { SENSOR_NORTH, SENSOR_SOUTH, SENSOR_WEST, SENSOR_EAST }
	/**
	 * Static, so the enable and single-react settings apply to every instance, not only self.
	 */
	private static boolean isSensorEnable;
	private static boolean isSingleReact;
	/**
	 * Holds the last constructed instance; the Start methods register it, which need not be the
	 * instance they are called on.
	 */
	public static GpTouchSensor self = null;
	private static Context appContext;
	
	// 1. Default Initialize
	public GpTouchSensor(Context appContext) {
		self = this;
		GpTouchSensor.appContext = appContext;
	}
	
	// 2. Initialize
	public void InitializeGpTouchSensor(boolean isOriListener, boolean isMagListener, 
			boolean isAccListener, boolean isGyrListener) 
	{
		// Must run before any Start call, because it obtains the SensorManager and enables only
		// the kinds that are both requested and present; the Start methods refuse other kinds with
		// a warning.
		GpTouchSensorManager.InitializeGpTouchSensor(appContext, isOriListener, isMagListener, 
				isAccListener, isGyrListener);
		// Only orientation and accelerometer start here; magnetic and gyroscope need their own
		// Start calls even when requested.
		if(isOriListener) StartOrientationListener();
		if(isAccListener) StartAccelerometerListener();
	}
	
	// 3. Enable & Single Reaction & Set Orientation
	public void GpTouchSensorEnable(boolean enable) {
		isSensorEnable = enable;
		// Enabling also re-arms baseline capture, so the next orientation sample becomes the new
		// start pose and zeroes the step counters.
		isOriFirst = isSensorEnable;
	}
	
	/**
	 * When true, each orientation sample updates only one axis, top/bottom or left/right,
	 * whichever the tilt favours.
	 */
	public void GpTouchSensorSingleReact(boolean singleReact){
		isSingleReact = singleReact;
	}
	
	// 4. Set Type Orientation Use Absolute or Relative
	private OrientationType oriType = OrientationType.ORIENTATION_ABSOLUTE;
	enum OrientationType { ORIENTATION_ABSOLUTE, ORIENTATION_RELATIVE }
	/**
	 * A value of 0 selects absolute mode. Any other value, negatives included, selects relative
	 * mode, which measures pitch from the pose captured at the first enabled sample.
	 */
	public void InitGpTouchSensorOrientationType(int orientationType) {
		if(orientationType == 0) {
			oriType = OrientationType.ORIENTATION_ABSOLUTE;
		} else {
			oriType = OrientationType.ORIENTATION_RELATIVE;
		}
	}
	
	// 5. Start All Listener
	public void StartAllListener() {
		// The magnetic and gyroscope starts register only if InitializeGpTouchSensor requested
		// those kinds; otherwise the manager just logs a warning.
		StartOrientationListener();
		StartAccelerometerListener();
		StartMagneticListener();
		StartGyroscopeListener();
	}
	
	// 6. Start Orientation Listener
	public void StartOrientationListener() {
		GpTouchSensorManager.StartOrientationListener(self);
	}
	
	// 7. Start Accelerometer Listener
	public void StartAccelerometerListener() {
		GpTouchSensorManager.StartAccelerometerListener(self);
	}
	
	// 8. Start Magnetic Listener
	public void StartMagneticListener() {
		GpTouchSensorManager.StartMagneticListener(self);
	}
	
	// 9. Start Gyroscope Listener
	public void StartGyroscopeListener() {
		GpTouchSensorManager.StartGyroscopeListener(self);
	}
	
	// 10. Stop All Listener
	public void StopAllListener() {
		// Stops delivery only; the side, direction and position fields keep their last values.
		StopOrientationListener();
		StopAccelerometerListener();
		StopMagneticListener();
		StopGyroscopeListener();
	}
	
	// 11. Stop Orientation Listener
	public void StopOrientationListener() {
		GpTouchSensorManager.StopOrientationListener();
	}
	
	// 12. Stop Accelerometer Listener
	public void StopAccelerometerListener() {
		GpTouchSensorManager.StopAccelerometerListener();
	}
	
	// 13. Stop Magnetic Listener
	public void StopMagneticListener() {
		GpTouchSensorManager.StopMagneticListener();
	}
	
	// 14. Stop Gyroscope Listener
	public void StopGyroscopeListener() {
		GpTouchSensorManager.StopGyroscopeListener();
	}
	
	// 15. Get Orientation Direction
	public boolean IsTopOrientaion() {
		// topBottomSide is reset to null on every orientation sample, so this reflects only the
		// latest sample and is false inside the dead zones.
		return (topBottomSide == SensorSide.SENSOR_TOP)? true:false;
	}
	public boolean IsBottomOrientaion() {
		return (topBottomSide == SensorSide.SENSOR_BOTTOM)? true:false;
	}
	public boolean IsLeftOrientaion() {
		return (rightLeftSide == SensorSide.SENSOR_LEFT)? true:false;
	}
	public boolean IsRightOrientaion() {
		return (rightLeftSide == SensorSide.SENSOR_RIGHT)? true:false;
	}
	
	// 16. Get Orientation's X Y Value
	public int GetOrientationX() { return orientationX; }
	public int GetOrientationY() { return orientationY; }
	
	// 16-1. Get Orientation's X Y Increase Value
	public int GetOrientationXInc() { return orientationXInc; }
	public int GetOrientationYInc() { return orientationYInc; }

	// Headup Orientation Variables
	private static final int ORIENTATION_0 = 0;
	/**
	 * Angle thresholds in degrees; 45 and 90 also set the tilt-to-pixel scale.
	 */
	private static final int ORIENTATION_45 = 45;
	private static final int ORIENTATION_90 = 90;
	private static final int ORIENTATION_135 = 135;
	
	// Orientation Variables
	private float startAzimuth;
	/**
	 * Baseline pose taken from the first enabled orientation sample; relative mode measures pitch
	 * from startPitch.
	 */
	private float startPitch;
	private float startRoll;
	private float oldAzimuth;
	private float oldPitch;
	private float oldRoll;
	/**
	 * Pixel position derived from roll (X) and pitch (Y). It keeps its previous value when a
	 * reading falls outside the mapped range.
	 */
	private int orientationX = ORIENTATION_0;
	private int orientationY = ORIENTATION_0;
	/**
	 * Each processed orientation sample in a tilted zone moves these counters by one, so their
	 * rate follows the sensor delivery rate. They reset to 0 when a new baseline is captured.
	 */
	private int orientationXInc = ORIENTATION_0;
	private int orientationYInc = ORIENTATION_0;
	private boolean isOriFirst = true;
	/**
	 * Dead zones in degrees. Relative mode needs pitch at least 6 past the baseline, and both
	 * modes need roll beyond ±3, before a side is reported.
	 */
	private static final byte ORIENTATION_PITCH_INTERVAL = 6;
	private static final byte ORIENTATION_ROLL_INTERVAL = 3;
	/**
	 * Also written by the accelerometer and magnetic callbacks; relative mode replaces
	 * currentPitch with a shifted value.
	 */
	private static float currentAzimuth;
	private static float currentPitch;
	private static float currentRoll;
	private SensorSide currentSide	= null;
	private SensorSide oldSide 		= null;
	private SensorSide topBottomSide 	= null;
	private SensorSide rightLeftSide 	= null;
	
	// Headup Orientation Statement
	private void SetOrientationHeadup() {
		// Pitch between -90 and 0 means top, and pitch between 0 and 135 means bottom; roll is
		// consulted only otherwise. For example, pitch -30 gives TOP whatever the roll, while
		// pitch -120 with roll 10 gives RIGHT. Pitch 0 with roll 0 leaves currentSide null.
		if(currentPitch < 0 && currentPitch > -ORIENTATION_90) {	// TOP
			currentSide = SensorSide.SENSOR_TOP;
		} else if(currentPitch > 0 && currentPitch < ORIENTATION_135) { // BOTTOM
			currentSide = SensorSide.SENSOR_BOTTOM;
		} else if(currentRoll > 0) { 		// RIGHT
			currentSide = SensorSide.SENSOR_RIGHT;
		} else if(currentRoll < 0) { 		// LEFT
			currentSide = SensorSide.SENSOR_LEFT;
		}
		
		// A null side fires no callback and does not overwrite oldSide, so the next matching
		// sample is compared against the last real side.
		if(currentSide != null) {
			if(currentSide.equals(oldSide) == false) {
				switch(currentSide) {
				case SENSOR_TOP: 		onTopUp(); break;
				case SENSOR_BOTTOM: 	onBottomUp(); break;
				case SENSOR_RIGHT: 		onRightUp(); break;
				case SENSOR_LEFT: 		onLeftUp(); break;
				default: break;
				}
			}
			oldSide = currentSide;
		}
	}
	
	// Absolute Orientation Statement
	private void SetOrientationAbsolute() {
		boolean isTopBottom = false;
		boolean isRightLeft = false;
		
		// In single-react mode only the dominant axis is evaluated
		if(isSingleReact == true) {
			// Pitch near ±45 favours left/right. With pitch -10 and roll 20, |45-10| = 35 > 20, so
			// only top/bottom is evaluated. With pitch -40 and roll 20, 5 < 20, so only left/right
			// is evaluated.
			if(Math.abs(ORIENTATION_45 - Math.abs(currentPitch)) > Math.abs(currentRoll)) {
				isTopBottom = true;
			}
			else {
				isRightLeft = true;
			}
		}
		else {
			isTopBottom = true;
			isRightLeft = true;
		}
		
		//################# BOTTOM/#TOP ########################//
		if(isTopBottom == true) {
			// Pitch from -51 to -39 inclusive is a dead zone where no side is set and the Y
			// counter holds; positive pitch is neither top nor bottom here.
			if(currentPitch > -39 && currentPitch < 0) {	// TOP
				topBottomSide = SensorSide.SENSOR_TOP;
				orientationYInc--;
			}
			else if(currentPitch < -51 && currentPitch > -ORIENTATION_90) { // BOTTOM
				topBottomSide = SensorSide.SENSOR_BOTTOM;
				orientationYInc++;
			}
		}
		
		//################# RIGHT/#LEFT ########################//
		if(isRightLeft == true) {
			// Positive roll counts as LEFT and decrements the X counter; roll within ±3 changes
			// nothing.
			if(currentRoll > ORIENTATION_ROLL_INTERVAL) { 	// LEFT
				rightLeftSide = SensorSide.SENSOR_LEFT;
				orientationXInc--;
			} else if(currentRoll < -ORIENTATION_ROLL_INTERVAL) { // RIGHT
				rightLeftSide = SensorSide.SENSOR_RIGHT;
				orientationXInc++;
			}
		}
		
		// Maps roll -45..45 onto 0..screenWidth after truncating roll to int. With width 800, roll
		// 22.7 gives 800 * 67 / 90 = 595 under integer division, and roll 0 gives 400.
		if(currentRoll > -ORIENTATION_45 && currentRoll < ORIENTATION_45) orientationX = (GpTouchActivity.screenWidth * (((int)currentRoll + ORIENTATION_45)))/ORIENTATION_90;
		// Maps pitch 0..-90 onto 0..screenHeight. With height 480, pitch -45.5 truncates to 45,
		// giving 480 * 45 / 90 = 240.
		if(currentPitch <= 0 && currentPitch >= -ORIENTATION_90) orientationY = (GpTouchActivity.screenHeight * (int) Math.abs(currentPitch))/ORIENTATION_90;
	}
	
	// Relative Orientation Statement
	private void SetOrientationRelative() {
		// Bands around the baseline: with startPitch -40, top spans -34..11 and bottom spans
		// -91..-46, leaving ±6 around the start pose as a dead zone.
		float topMin = startPitch + ORIENTATION_PITCH_INTERVAL;
		float topMax = topMin + ORIENTATION_45;
		float bottomMax = startPitch - ORIENTATION_PITCH_INTERVAL;
		float bottomMin = bottomMax - ORIENTATION_45;
		boolean isTopBottom = false;
		boolean isRightLeft = false;
		
		// In single-react mode only the dominant axis is evaluated
		if(isSingleReact == true) {
			// Compares the magnitude of the pitch change from the baseline with the roll magnitude
			// to pick the single axis.
			if(Math.abs(Math.abs(currentPitch) - Math.abs(startPitch)) > Math.abs(currentRoll)) {
				isTopBottom = true;
			}
			else {
				isRightLeft = true;
			}
		}
		else {
			isTopBottom = true;
			isRightLeft = true;
		}
		
		//################# BOTTOM/#TOP ########################//
		if(isTopBottom == true) {
			if(currentPitch > topMin && currentPitch < topMax) {	// TOP
				topBottomSide = SensorSide.SENSOR_TOP;		
				orientationYInc--;
			}
			else if(currentPitch < bottomMax && currentPitch > bottomMin) { // BOTTOM
				topBottomSide = SensorSide.SENSOR_BOTTOM;
				orientationYInc++;
			}
		}
				
		//################# RIGHT/#LEFT ########################//
		if(isRightLeft == true) {
			if(currentRoll > ORIENTATION_ROLL_INTERVAL) { 	// LEFT
				// At pitch -90 or below, the meaning of roll is swapped, so positive roll becomes
				// RIGHT.
				if(currentPitch > -ORIENTATION_90) rightLeftSide = SensorSide.SENSOR_LEFT;
				else rightLeftSide = SensorSide.SENSOR_RIGHT;
			} else if(currentRoll < -ORIENTATION_ROLL_INTERVAL) { // RIGHT
				if(currentPitch > -ORIENTATION_90) rightLeftSide = SensorSide.SENSOR_RIGHT;
				else rightLeftSide = SensorSide.SENSOR_LEFT;
			}
			
			// The counter follows rightLeftSide, which was reset for this sample, so a roll within
			// ±3 leaves it unchanged.
			if(rightLeftSide == SensorSide.SENSOR_LEFT) 		orientationXInc--;
			else if(rightLeftSide == SensorSide.SENSOR_RIGHT) 	orientationXInc++;
		}
			
		if(currentRoll > -ORIENTATION_45 && currentRoll < ORIENTATION_45) orientationX = (GpTouchActivity.screenWidth * (((int)currentRoll + ORIENTATION_45)))/ORIENTATION_90;
		// Shifts pitch so the baseline lands at mid-screen. With startPitch -40 the offset is 5:
		// pitch -40 becomes -45 and Y is half the height, pitch 5 gives 0, and pitch -85 gives the
		// full height. The shifted value stays in the shared currentPitch until the next sample.
		currentPitch = currentPitch - (startPitch + ORIENTATION_45);
		if(currentPitch <= 0 && currentPitch >= -ORIENTATION_90) orientationY = (GpTouchActivity.screenHeight * (int) Math.abs(currentPitch))/ORIENTATION_90;
	}
	
	@Override
	public void onOrientationChanged(float azimuth, float pitch, float roll) {
		// Disabled samples are ignored entirely, including baseline capture.
		if(!isSensorEnable) return;
		
		// State is cleared per sample; sides describe only the current reading. oldSide stays, so a
		// side callback fires only when the head-up side changes.
		currentSide = null;
		topBottomSide = null;
		rightLeftSide = null;
		
		// First Start
		if(isOriFirst == true) {
			// The first sample after enabling becomes the baseline and restarts both step counters
			// from 0.
			startAzimuth = azimuth;
			startPitch = pitch;
			startRoll = roll;
			orientationXInc = ORIENTATION_0;
			orientationYInc = ORIENTATION_0;
			isOriFirst = false;
		}
		
		// Save orientations
		currentAzimuth = azimuth;
		currentPitch = pitch;
		currentRoll = roll; 
		
		// Statement Headup Orientation
		SetOrientationHeadup();
		
		// Statement Another Orientation Use Absolute or Relative
		if(oriType == OrientationType.ORIENTATION_ABSOLUTE) SetOrientationAbsolute();
		else if(oriType == OrientationType.ORIENTATION_RELATIVE) SetOrientationRelative(); 
		
		System.out.println("[GpTouchSensor][DEBUG] X-inc:"+orientationXInc+", Y-inc:"+orientationYInc);
	}
	
	/**
	 * Empty hooks that SetOrientationHeadup calls once per side change; to react to a side change,
	 * override them.
	 */
	@Override
	public void onTopUp() { }
	
	@Override
	public void onBottomUp() { }
	
	@Override
	public void onLeftUp() { }
	
	@Override
	public void onRightUp() { }
	
	// Accelerometer
	// Accelerometer Variables
	private static final int interval = 1000;
	/**
	 * interval is measured in the units of the time argument to onAccelerationChanged. threshold
	 * is the change in x+y+z per one such unit.
	 */
	private static final float threshold = 0.2f;	
	private static long currentTime;
	/**
	 * Previous accelerometer x, y and z, seeded by the first sample and refreshed after each
	 * sample with a positive time step.
	 */
	private float lastX;
	private float lastY;
	private float lastZ;
	private long timeDiff = 0;
	private long lastUpdate = 0;
	/**
	 * Time of the last over-threshold sample, whether reported or not. It is seeded with the first
	 * sample time, so no shake is reported within interval of that sample.
	 */
	private long lastShake = 0;
	private float force = 0;
	/**
	 * Dominant direction of the latest accelerometer sample; null until one arrives while enabled.
	 */
	private SensorDirection currentDir = null;
	private SensorDirection oldDir = null;
	
	// etc
	public boolean IsTopAcceleration() { return (currentDir == SensorDirection.SENSOR_NORTH)? true:false; }
	public boolean IsBottomAcceleration() {	return (currentDir == SensorDirection.SENSOR_SOUTH)? true:false;}
	public boolean IsLeftAcceleration() { return (currentDir == SensorDirection.SENSOR_WEST)? true:false; }
	public boolean IsRightAcceleration() { return (currentDir == SensorDirection.SENSOR_EAST)? true:false; }
	/**
	 * These getters return the raw IEEE 754 bits of the stored floats, so callers must decode them
	 * with Float.intBitsToFloat; for example, 1.0f comes back as 1065353216.
	 */
	public int GetAccelerationCurrentRoll() { return FloatToIntBits(lastX); }
	public int GetAccelerationCurrentPitch() { return FloatToIntBits(lastY); }
	public int GetAccelerationCurrentAzimuth() { return FloatToIntBits(lastZ); }
	public static int FloatToIntBits(float acc) { return Float.floatToIntBits(acc); } // Float 2 Bits
	
	// Accelerometer Direction Statement
	private void SetAccelerationDirection() {
		 //Determine dominant component and direction
        if (Math.abs(currentRoll) - Math.abs(currentPitch) > 0) { //Left or Right
            // Reached only when |x| is strictly larger than |y|; for example, x -3 with y 1 gives
            // EAST. Ties, including x = y = 0, fall to the else branch and give SOUTH when y >= 0.
            if (currentRoll < 0) {
            	currentDir = SensorDirection.SENSOR_EAST;
            } else {
            	currentDir = SensorDirection.SENSOR_WEST;
            }
        } else {
            if (currentPitch < 0) {
            	currentDir = SensorDirection.SENSOR_NORTH;
            } else {
            	currentDir = SensorDirection.SENSOR_SOUTH;
            }
        }
	}
	
	// Accelerometer Shake Statement
	private void SetAccelerationShake() {
		// A lastUpdate of 0 marks that there is no history, so this sample only seeds it and
		// cannot report a shake; a sample with time 0 also lands here.
		if(lastUpdate == 0) {
    		lastUpdate = currentTime;
			lastShake = currentTime;
			lastX = currentRoll;
			lastY = currentPitch;
			lastZ = currentAzimuth;
    	}
    	else {
			timeDiff = (currentTime - lastUpdate);
			// A repeated or backwards timestamp skips the sample, leaving the history untouched
			// and avoiding division by zero.
			if (timeDiff > 0) {
				// Force is the change in x+y+z per time unit. If the previous sum was 9.8, this
				// sum is 11.8 and timeDiff is 5, then force is 2 / 5 = 0.4, above the 0.2
				// threshold.
				force = Math.abs((currentRoll + currentPitch + currentAzimuth) - lastX - lastY - lastZ) / timeDiff;
				if (force > threshold) {
					if (currentTime - lastShake >= interval) {
						onShake(force);
					}
					// This update runs on every over-threshold sample, even unreported ones. A
					// shake is therefore reported only when the previous strong sample was at
					// least interval earlier, so steady shaking reports once.
					lastShake = currentTime;
				}
				lastX = currentRoll;
				lastY = currentPitch;
				lastZ = currentAzimuth;
				lastUpdate = currentTime;
			}
    	}
	}
	
	@Override
	public void onShake(float force) { }
	
	@Override
	public void onAccelerationChanged(long time, float acc_x, float acc_y, float acc_z) {
		if(!isSensorEnable) return;
		
		// Save acceleration
		currentAzimuth = acc_z;
		// Stores x in currentRoll, y in currentPitch and z in currentAzimuth, overwriting the last
		// orientation values.
		currentPitch = acc_y;
		currentRoll = acc_x;
		currentTime = time;
		
		// Statement Acceleration Direction
		SetAccelerationDirection();
		
		// Statement Acceleration Shake
		SetAccelerationShake();
	}
	
	// Magnetic
	@Override
	public void onMagneticChanged(float mag_azimuth, float mag_pitch, float mag_roll) {
		// Magnetic values only land in the shared fields; no side, direction or shake logic runs
		// for them.
		if(!isSensorEnable) return;
		
		// Save orientations
		currentAzimuth = mag_azimuth;
		currentPitch = mag_pitch;
		currentRoll = mag_roll;
	}
	
	// etc
	@Override
	public void onGyroscopeChanged(float gry_x, float gry_y, float gry_z) { }
}
