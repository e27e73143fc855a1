/*
 * Replaces Natives' native methods in tests. Each touch, purchase, text, lifecycle and data call
 * adds a line to calls, and the data calls also keep their bytes in lastBytes.
 * nativeCheckGameState returns gameState, which GameTest resets before each test. Recording is
 * synchronized because calls can arrive from the GL thread while the test thread reads them.
 */
package com.dorvovio.larvaheroesfree;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Records what reaches the native engine (Robolectric already makes each native method a no-op). */
@Implements(Natives.class)
public class ShadowNatives extends ShadowActivity {
	/**
	 * Tests clear this before each case and match its entries by exact string.
	 */
	public static final List<String> calls = new ArrayList<>();
	public static int gameState = 0;
	/**
	 * Holds the bytes of whichever data call ran last; each call overwrites it.
	 */
	public static byte[] lastBytes;

	static synchronized void record(String call) {
		calls.add(call);
	}

	public static synchronized boolean called(String call) {
		return calls.contains(call);
	}

	/** Waits for a call made on another thread (the GL thread, say). */
	public static boolean await(String call) throws InterruptedException {
		// Polls up to 200 × 10 ms, about 2 s, and returns false if the call has not been recorded
		// by then.
		for (int i = 0; i < 200 && !called(call); i++) Thread.sleep(10);
		return called(call);
	}

	/**
	 * Lines follow Java's float text, for example "begin 0 1.5 2.0".
	 */
	@Implementation protected static void nativeTouchesBegin(int id, float x, float y) { record("begin " + id + " " + x + " " + y); }
	@Implementation protected static void nativeTouchesEnd(int id, float x, float y) { record("end " + id + " " + x + " " + y); }
	@Implementation protected static void nativeTouchesMove(int[] ids, float[] xs, float[] ys) {
		record("move " + Arrays.toString(ids) + " " + Arrays.toString(xs) + " " + Arrays.toString(ys));
	}
	@Implementation protected static void nativeTouchesClear(int id, float x, float y) { record("clear " + id + " " + x + " " + y); }
	@Implementation protected static void nativePurchaseState(int state, int itemLine) { record("purchase " + state + " " + itemLine); }
	/**
	 * The cast records the character itself rather than its code.
	 */
	@Implementation protected static void nativeTextEnter(int mode, int ch) { record("text " + mode + " " + (char) ch); }
	@Implementation protected static void nativePause() { record("pause"); }
	@Implementation protected static void nativeResume() { record("resume"); }
	@Implementation protected static void nativeDestroy() { record("destroy"); }
	/**
	 * Returns whatever gameState the test has set.
	 */
	@Implementation protected static int nativeCheckGameState() { return gameState; }
	@Implementation protected static void nativeSetString(byte[] value) { lastBytes = value; record("string"); }
	@Implementation protected static void nativeSetTexture(byte[] value) { lastBytes = value; record("texture"); }
	@Implementation protected static void nativeSetDataForSize(byte[] value) { lastBytes = value; record("size"); }
}
