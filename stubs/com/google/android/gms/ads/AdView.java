/*
 * Stand-in for AdMob's banner view (the real SDK and its ad server are not here): a blank banner-sized
 * view. loadAd reports a loaded ad to the listener later, on the main looper, never inside the call.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener mListener;
	private boolean mLoading = false;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMinimumWidth(AdSize.BANNER.getWidthInPixels(context));
		setMinimumHeight(AdSize.BANNER.getHeightInPixels(context));
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		mLoading = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				mLoading = false;
				Log.d("AdView", "blank ad loaded");
				if (mListener != null) mListener.onAdLoaded();
			}
		});
	}

	public boolean isLoading() {
		return mLoading;
	}

	public void pause() {
	}

	public void resume() {
	}
}
