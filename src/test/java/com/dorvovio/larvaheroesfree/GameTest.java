package com.dorvovio.larvaheroesfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchGameInit;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does, from the manifest's launcher intent, with the engine's calls recorded. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<Natives> controller;
	protected Natives activity;

	@Before
	public void startGame() throws Exception {
		ShadowNatives.calls.clear();
		ShadowNatives.gameState = 0;
		ShadowLog.clear();
		GpTouchGameInit.SetActivityCallCheck(0);
		controller = Robolectric.buildActivity(launcherActivity(), launcherIntent()).setup();
		activity = controller.get();
		idle();
	}

	static Intent launcherIntent() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	@SuppressWarnings("unchecked")
	static Class<Natives> launcherActivity() throws ClassNotFoundException {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcherIntent(), 0).get(0);
		return (Class<Natives>) Class.forName(info.activityInfo.name);
	}

	/** Runs what the stand-ins and the code posted to the main looper. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Calls a static method of Natives by name, whatever its access, as the engine does through JNI. */
	protected static Object engine(String name, Object... args) throws Exception {
		for (Method m : Natives.class.getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	protected static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
	}
}
