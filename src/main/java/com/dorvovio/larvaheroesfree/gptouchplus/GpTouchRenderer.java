package com.dorvovio.larvaheroesfree.gptouchplus;

import android.opengl.GLSurfaceView;

import com.dorvovio.larvaheroesfree.Natives;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hands the GL surface to the native engine: the first size starts the engine, a later one resizes
 * it, and every frame is drawn by it. The touches that GpTouchGLSurfaceView queues onto the GL thread
 * and the purchase results of BillingManager reach the engine through here too.
 */
public class GpTouchRenderer implements GLSurfaceView.Renderer {

	/** The latest renderer made; Natives' handler and the back key use it. */
	public static GpTouchRenderer mRenderer;

	private boolean mEngineStarted = false;

	public GpTouchRenderer() {
		mRenderer = this;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (!mEngineStarted) {
			mEngineStarted = true;
			Natives.nativeInit(width, height);
		} else {
			Natives.nativeResize(width, height);
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		Natives.nativeRender();
	}

	public void handleActionDown(int id, float x, float y) {
		Natives.nativeTouchesBegin(id, x, y);
	}

	public void handleActionUp(int id, float x, float y) {
		Natives.nativeTouchesEnd(id, x, y);
	}

	public void handleActionMove(int[] ids, float[] xs, float[] ys) {
		Natives.nativeTouchesMove(ids, xs, ys);
	}

	public void handleAtcionClear(int id, float x, float y) {
		Natives.nativeTouchesClear(id, x, y);
	}

	public void handlePurchaseState(int state, int itemLine) {
		Natives.nativePurchaseState(state, itemLine);
	}
}
