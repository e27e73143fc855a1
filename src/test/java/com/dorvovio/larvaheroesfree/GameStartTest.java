/*
 * Prints the launched activity, the screen size, each child of the main FrameLayout, and the ad
 * and nation states. It then asserts that a GpTouchGLSurfaceView is among those children, that all
 * three banners start hidden, and that the nation code is 67 and equals OnGetPVPNation.
 */
package com.dorvovio.larvaheroesfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchGLSurfaceView;
import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchGameInit;

import org.junit.Test;

/** The start: README's start command runs this and prints what came up. */
public class GameStartTest extends GameTest {
	@Test
	public void gameStartsFromTheLauncher() {
		FrameLayout layout = activity.findViewById(R.id.FrameLayout);
		boolean glView = false;
		System.out.println("Started " + activity.getComponentName().flattenToShortString() + ", screen "
				+ Natives.screenWidth + "x" + Natives.screenHeight);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View v = layout.getChildAt(i);
			// The |= keeps the flag true once any child is a GL view.
			glView |= v instanceof GpTouchGLSurfaceView;
			// Views without an ID print only their class name, because getResourceEntryName would
			// throw for NO_ID.
			System.out.println("  view " + v.getClass().getSimpleName()
					+ (v.getId() == View.NO_ID ? "" : " " + activity.getResources().getResourceEntryName(v.getId()))
					+ (v.getVisibility() == View.VISIBLE ? " visible" : " hidden"));
		}
		System.out.println("  banners " + GpTouchGameInit.GetBannerAdState() + "/" + GpTouchGameInit.GetBannerAdState2()
				+ "/" + GpTouchGameInit.GetBannerAdLevelViewState() + ", full ad " + GpTouchGameInit.GetFullAdState()
				+ ", Unity ad " + GpTouchGameInit.GetUnityAdState() + ", reward ad " + GpTouchGameInit.GetADMobRewardState()
				+ ", nation " + GpTouchGameInit.GetNationCode());

		assertTrue(glView);
		for (int id : new int[] { R.id.adMobView, R.id.adMobPlayView, R.id.adMobLevelView }) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
		assertEquals(Natives.OnGetPVPNation(), GpTouchGameInit.GetNationCode());
		// 67 is also what OnGetPVPNation gives in DeviceTest for an unlisted country.
		assertEquals(67, GpTouchGameInit.GetNationCode());
	}
}
