/*
 * Checks that touches on the game's GL view reach the engine, read back from the strings
 * ShadowNatives records (begin, move, end and clear, each with pointer ids and coordinates). Both
 * multi-touch and single-touch modes are covered, and so are the clears sent by the back key and
 * by handler message 1. glView finds the view in the layout, and touch builds raw MotionEvents for
 * it.
 */
package com.dorvovio.larvaheroesfree.gptouchplus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.widget.FrameLayout;

import com.dorvovio.larvaheroesfree.GameTest;
import com.dorvovio.larvaheroesfree.R;
import com.dorvovio.larvaheroesfree.ShadowNatives;

import org.junit.Test;

public class GpTouchRendererTest extends GameTest {
	/**
	 * Walks the FrameLayout's children in order and returns the first one that is a
	 * GpTouchGLSurfaceView.
	 */
	private GpTouchGLSurfaceView glView() {
		FrameLayout layout = activity.findViewById(R.id.FrameLayout);
		for (int i = 0; ; i++) {
			if (layout.getChildAt(i) instanceof GpTouchGLSurfaceView) return (GpTouchGLSurfaceView) layout.getChildAt(i);
		}
	}

	/**
	 * Builds a MotionEvent from x,y pairs, where pointer i gets id i and the i-th pair:
	 * touch(ACTION_MOVE, 11, 21, 31, 41) puts pointer 0 at (11, 21) and pointer 1 at (31, 41). An
	 * odd trailing value is dropped by the integer division.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int n = xy.length / 2;
		PointerProperties[] props = new PointerProperties[n];
		PointerCoords[] coords = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new PointerProperties();
			props[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Both precisions are 1 and every other field is 0, so only the action, pointer ids and
		// coordinates carry data.
		return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void multiTouchReachesTheEngine() throws Exception {
		GpTouchGLSurfaceView view = glView();
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		// ACTION_POINTER_DOWN has pointer index 1 packed above ACTION_POINTER_INDEX_SHIFT, so the
		// engine is expected to see a begin only for pointer 1 at (30, 40).
		view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 20, 30, 40));
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 11, 21, 31, 41));
		view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 11, 21, 31, 41));
		view.onTouchEvent(touch(MotionEvent.ACTION_UP, 12, 22));
		// The last event the view sends is the one awaited; the earlier ones are then checked with
		// called.
		assertTrue(ShadowNatives.await("end 0 12.0 22.0"));
		assertTrue(ShadowNatives.called("begin 0 10.0 20.0"));
		assertTrue(ShadowNatives.called("begin 1 30.0 40.0"));
		// A move lists every pointer: the ids, then all x values, then all y values.
		assertTrue(ShadowNatives.called("move [0, 1] [11.0, 31.0] [21.0, 41.0]"));
		assertTrue(ShadowNatives.called("end 1 31.0 41.0"));
	}

	@Test
	public void singleTouchReachesTheEngine() throws Exception {
		// mIsMultiTouchSupported is static, so the finally block restores true for the tests that
		// follow.
		GpTouchGLSurfaceView.mIsMultiTouchSupported = false;
		try {
			GpTouchGLSurfaceView view = glView();
			// Single-pointer events, which the engine is expected to report as pointer 0.
			view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
			view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 7, 8, 0));
			view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 9, 10, 0));
			assertTrue(ShadowNatives.await("end 0 9.0 10.0"));
			assertTrue(ShadowNatives.called("begin 0 5.0 6.0"));
			assertTrue(ShadowNatives.called("move [0] [7.0] [8.0]"));
		} finally {
			GpTouchGLSurfaceView.mIsMultiTouchSupported = true;
		}
	}

	@Test
	public void backKeyClearsTouchesOnlyInGameState1() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// Back is expected to be consumed in both states, but to send the clear for pointer 0 at
		// (-8, 0) only once gameState is 1, and never to finish the activity.
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
		assertFalse(ShadowNatives.called("clear 0 -8.0 0.0"));
		ShadowNatives.gameState = 1;
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
		assertTrue(ShadowNatives.called("clear 0 -8.0 0.0"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void handlerMessage1ClearsTouches() {
		// sendEmptyMessage only queues the message, so idle() runs before the check.
		activity.handler.sendEmptyMessage(1);
		idle();
		assertTrue(ShadowNatives.called("clear 0 -8.0 0.0"));
	}
}
