/*
 * Wraps the Android SensorManager for orientation, magnetic-field, accelerometer and gyroscope
 * sensors, keeping all state in static fields. InitializeGpTouchSensor must be called first: it
 * obtains the SensorManager, logs the hardware list, and enables a kind only where that kind is
 * both requested and present. Each Start method registers the one shared SensorEventListener for
 * its sensor and stores a single callback target for that kind, replacing any earlier one; the
 * Stop methods unregister it again. The shared listener drops unreliable samples and routes each
 * remaining event by sensor type to the stored target, gated by the same enable flags.
 */
package com.dorvovio.larvaheroesfree.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public class GpTouchSensorManager {
	// variables
	// Sensor Manager Class
	private static Context appContext;
	/**
	 * Null until InitializeGpTouchSensor succeeds; getCurrentSensorList and IsSupportedSensor
	 * dereference it without a check.
	 */
	private static SensorManager sensorManager;
	/**
	 * Rate requested for every registration.
	 */
	private static final int sensorDelay = SensorManager.SENSOR_DELAY_GAME;
	
	// Sensor list
	private static final byte GPTOUCH_SENSOR_ORI 			= 0;
	/**
	 * Kind codes 0-3 index isRunning and isSupported, and GPTOUCH_SENSOR_SUPPORT (4) is only the
	 * array length. Any sensorType outside 0-3 throws ArrayIndexOutOfBoundsException in the
	 * methods that take one.
	 */
	private static final byte GPTOUCH_SENSOR_MAG 			= 1;
	private static final byte GPTOUCH_SENSOR_ACC 			= 2;
	private static final byte GPTOUCH_SENSOR_GYR 			= 3;
	private static final byte GPTOUCH_SENSOR_SUPPORT 		= 4;
	/**
	 * isRunning records registration success per kind and is cleared by each Stop; isSupported is
	 * filled only for kinds IsSupportedSensor has checked.
	 */
	private static boolean[] isRunning = new boolean[GPTOUCH_SENSOR_SUPPORT];
	private static boolean[] isSupported = new boolean[GPTOUCH_SENSOR_SUPPORT];
	
	// Sensor Orientation
	private static boolean isOriSensor = false;
	/**
	 * Each kind holds one sensor and one callback target; its is...Sensor flag gates both starting
	 * and event dispatch.
	 */
	private static Sensor oriSensor;
	private static GpTouchOrientationListener oriListener;
	
	// Sensor Magnetic
	private static boolean isMagSensor = false;
	private static Sensor magSensor;
	private static GpTouchMagneticListener magListener;
	
	// Sensor Accelerometer
	private static boolean isAccSensor = false;
	private static Sensor accSensor;
	private static GpTouchAccelerometerListener accListener;
	
	// Sensor Gyroscope
	private static boolean isGyrSensor = false;
	private static Sensor gyrSensor;
	private static GpTouchGyroscopeListener gyrListener;
		
	// 1. Default Initialize
	public static void InitializeGpTouchSensor(Context appContext, 
			boolean isOriListener, boolean isMagListener, boolean isAccListener, boolean isGyrListener)
	{	
		// Get sensor manager
		try
		{	
			GpTouchSensorManager.appContext = appContext;
			// A failed cast is only logged, leaving sensorManager unchanged (null on a first
			// call), and getCurrentSensorList then dereferences it.
			sensorManager = (SensorManager)GpTouchSensorManager.appContext.getSystemService(Context.SENSOR_SERVICE);
		} catch(ClassCastException e) {  
			e.printStackTrace();
		} // endtry
		
		// Check the current sensor list.
		getCurrentSensorList();
		
		// A kind is enabled only if requested and present. Because && short-circuits, unrequested
		// kinds are never checked and their isSupported entry stays unfilled. Re-running
		// initialization can disable a kind but leaves any existing registration in place.
		isOriSensor = (isOriListener && IsSupportedSensor(GPTOUCH_SENSOR_ORI))? true : false;
		isMagSensor = (isMagListener && IsSupportedSensor(GPTOUCH_SENSOR_MAG))? true : false;
		isAccSensor = (isAccListener && IsSupportedSensor(GPTOUCH_SENSOR_ACC))? true : false;
		isGyrSensor = (isGyrListener && IsSupportedSensor(GPTOUCH_SENSOR_GYR))? true : false;
			
		System.out.println(
				"[GpTouchSensor][DEBUG] InitGpTouchSensor\n\n"
				+"isOriSensor : "+isOriSensor+"\n"
				+"isMagSensor : "+isMagSensor+"\n"
				+"isAccSensor : "+isAccSensor+"\n"
				+"isGyrSensor : "+isGyrSensor
		);
	}
	
	// 2. IsGpTouchSensorListening
	public static boolean IsGpTouchSensorListening(byte sensorType) { return isRunning[sensorType]; }
	
	// 3. Get Current Sensor List
	public static List<Sensor> getCurrentSensorList() {
		// Queries every sensor on the device and logs each one's properties; initialization
		// ignores the returned list and uses the call only for the log.
		List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
		
		String sensorName = "[GpTouchSensor][DEBUG] Current Hardware Sensor List!!\n\n"
							+"Size : "+sensorList.size()+"\n";
		for(Sensor handle : sensorList) {
			sensorName = sensorName +
						"Name : "+handle.getName()+", "+
						"Type : "+handle.getType()+", "+
						"Vendor : "+handle.getVendor()+", "+
						"Version : "+handle.getVersion()+", "+
						"Power : "+handle.getPower()+", "+
						"Resolution : "+handle.getResolution()+", "+
						"Range : "+handle.getMaximumRange()+"\n";
		}
		
		System.out.println(sensorName);
		return sensorList;
	}
			
	
	// 4. Check Supported Sensor
	@SuppressWarnings({ "rawtypes"})
	public static boolean IsSupportedSensor(byte sensorType) {
		// Maps kind codes 0-3 to Android sensor types; a code outside that range still queries the
		// orientation type, then fails on the isSupported write.
		int androidSensorType = Sensor.TYPE_ORIENTATION;
		switch(sensorType) {
		case GPTOUCH_SENSOR_ORI: androidSensorType = Sensor.TYPE_ORIENTATION; break;
		case GPTOUCH_SENSOR_MAG: androidSensorType = Sensor.TYPE_MAGNETIC_FIELD; break;
		case GPTOUCH_SENSOR_ACC: androidSensorType = Sensor.TYPE_ACCELEROMETER; break;
		case GPTOUCH_SENSOR_GYR: androidSensorType = Sensor.TYPE_GYROSCOPE; break;
		default: break;
		}
		List sensorList = sensorManager.getSensorList(androidSensorType);
        // A kind counts as present when at least one sensor of that type exists; the answer is
        // cached in isSupported on every call.
        isSupported[sensorType] = (sensorList.size() > 0)? true : false;
		return isSupported[sensorType];
	}
	
	// 5. Start Listener
	// 5-1. Start Orientation Listener
	public static void StartOrientationListener(GpTouchOrientationListener orientation) {
		if(isOriSensor) {
			oriSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
			// registerListener reports failure as false, which is recorded here; it also answers false
			// for a sensor already registered, which stays running. The listener reference is
			// assigned only after registration.
			isRunning[GPTOUCH_SENSOR_ORI]	= sensorManager.registerListener(mySensorListener, oriSensor, sensorDelay) || isRunning[GPTOUCH_SENSOR_ORI];
			oriListener 					= orientation;
		} else { System.out.println("[GpTouchSensor][Warning] It's not supported orientation sensor!!"); }
	}
	
	// 5-2. Start Magnetic Listener
	public static void StartMagneticListener(GpTouchMagneticListener magnetic) {
		// Follows the orientation pattern: a kind not enabled at initialization only logs a
		// warning and keeps its previous listener.
		if(isMagSensor) {
			magSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			isRunning[GPTOUCH_SENSOR_MAG] 	= sensorManager.registerListener(mySensorListener, magSensor, sensorDelay) || isRunning[GPTOUCH_SENSOR_MAG];
			magListener 					= magnetic;
		} else { System.out.println("[GpTouchSensor][Warning] It's not supported magnetic sensor!!"); }
	}
	
	// 5-3. Start Accelerometer Listener
	public static void StartAccelerometerListener(GpTouchAccelerometerListener accelerometer) {
		if(isAccSensor) {
			accSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			isRunning[GPTOUCH_SENSOR_ACC] 	= sensorManager.registerListener(mySensorListener, accSensor, sensorDelay) || isRunning[GPTOUCH_SENSOR_ACC];
			accListener 					= accelerometer;
		} else { System.out.println("[GpTouchSensor][Warning] It's not supported accelerometer sensor!!"); }
	}
	
	// 5-4. Start Gyroscope Listener
	public static void StartGyroscopeListener(GpTouchGyroscopeListener gyroscope) {
		// The gyroscope can be registered, but onSensorChanged forwards none of its events to
		// gyroscope.
		if(isGyrSensor) {
			gyrSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
			isRunning[GPTOUCH_SENSOR_GYR] 	= sensorManager.registerListener(mySensorListener, gyrSensor, sensorDelay) || isRunning[GPTOUCH_SENSOR_GYR];
			gyrListener 					= gyroscope;
		} else { System.out.println("[GpTouchSensor][Warning] It's not supported gyroscope sensor!!"); }
	}
	
	// 6. Stop Listener
	// 6-1. Stop Orientation Listener
	public static void StopOrientationListener() {
		// The running flag drops before unregistering, even if the sensor was never started.
		// isOriSensor and oriListener are kept, so StartOrientationListener can register again
		// without reinitializing.
		isRunning[GPTOUCH_SENSOR_ORI] = false;
		try {
			if(sensorManager != null && mySensorListener != null) 
			{
				// Removes only this sensor from the shared listener; other kinds keep receiving
				// events.
				sensorManager.unregisterListener(mySensorListener, oriSensor);
			}
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	// 6-2. Stop Magnetic Listener
	public static void StopMagneticListener() {
		isRunning[GPTOUCH_SENSOR_MAG] = false;
		try {
			if(sensorManager != null && mySensorListener != null) 
			{
				sensorManager.unregisterListener(mySensorListener, magSensor);
			}
		} catch (Exception e) { e.printStackTrace(); }
	}

	// 6-3. Stop Accelerometer Listener
	public static void StopAccelerometerListener() {
		isRunning[GPTOUCH_SENSOR_ACC] = false;
		try {
			if(sensorManager != null && mySensorListener != null) 
			{
				sensorManager.unregisterListener(mySensorListener, accSensor);
			}
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	// 6-4. Stop Gyroscope Listener
	public static void StopGyroscopeListener() {
		isRunning[GPTOUCH_SENSOR_GYR] = false;
		
		try {
			if(sensorManager != null && mySensorListener != null) 
			{
				sensorManager.unregisterListener(mySensorListener, gyrSensor);
			}
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	// Calculator Variables
	private static SensorEventListener mySensorListener = new SensorEventListener() {
	    // values[0]: Azimuth, values[1]: Pitch, values[2]: Roll
	    private float currentRoll = 0;
	    // These fields hold the latest values only for forwarding; they are separate from
	    // GpTouchSensor's same-named static fields.
	    private float currentPitch = 0;
	    private float currentAzimuth = 0;
		private float accelerometerX = 0;
	    private float accelerometerY = 0;
	    private float accelerometerZ = 0;
	    private long now;
	    
	    // Accuracy changes are ignored here; accuracy is checked on each event instead.
	    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
	    
	    // Calculator
		@Override
	    public void onSensorChanged(SensorEvent event)
	    {   
	    	float[] values = event.values;
	    	// The event timestamp as Android supplies it; it becomes the accelerometer callback's
	    	// time argument and drives shake timing there.
	    	now = event.timestamp;
	    	// Unreliable samples are dropped before dispatch.
	    	if(event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) { return; }
	    	
	        // Routes by the event's sensor type, because one listener is registered for all kinds.
	        switch (event.sensor.getType())
	        {
	            case Sensor.TYPE_ACCELEROMETER:
	            	// The flag check drops events for a kind disabled by a later initialization;
	            	// accListener must have been set by StartAccelerometerListener.
	            	if(isAccSensor) {
	            		accelerometerX = values[0];
	                    accelerometerY = values[1];
	                    accelerometerZ = values[2];
	                    accListener.onAccelerationChanged(now, accelerometerX, accelerometerY, accelerometerZ);
	             	}
	            	break;
	            case Sensor.TYPE_MAGNETIC_FIELD:
	            	// Magnetic-field x, y and z are forwarded unchanged in the azimuth, pitch and
	            	// roll slots.
	            	if(isMagSensor) {
	            		currentAzimuth = values[0];
	                    currentPitch = values[1];
	                    currentRoll = values[2];
	                    magListener.onMagneticChanged(currentAzimuth, currentPitch, currentRoll);
	            	}
	            	break;
	            case Sensor.TYPE_GYROSCOPE:
	            	// Gyroscope samples are received but not forwarded.
	            	if(isGyrSensor) {
	            		
	            	}
	                break;
	            case Sensor.TYPE_ORIENTATION:
	            	if(isOriSensor) {
	            		currentAzimuth = values[0];
	                    currentPitch = values[1];
	                    currentRoll = values[2];
	                    oriListener.onOrientationChanged(currentAzimuth, currentPitch, currentRoll);
	            	}
	                break;
	            default:
	                break;
	        }
	    }
	};
}
