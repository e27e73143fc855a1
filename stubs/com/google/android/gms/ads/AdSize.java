/*
 * Stand-in for AdMob's ad sizes (the real SDK is not served here): a size in dp, turned into pixels by
 * the display's density.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	private final int mWidthDp;
	private final int mHeightDp;

	private AdSize(int widthDp, int heightDp) {
		mWidthDp = widthDp;
		mHeightDp = heightDp;
	}

	public int getWidthInPixels(Context context) {
		return Math.round(mWidthDp * context.getResources().getDisplayMetrics().density);
	}

	public int getHeightInPixels(Context context) {
		return Math.round(mHeightDp * context.getResources().getDisplayMetrics().density);
	}
}
