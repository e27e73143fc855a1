/*
 * Drives the ad calls the engine makes and checks the results. The three banner views switch
 * between VISIBLE and GONE. The interstitial state goes 1, then 3 after showing, then 1 after
 * closing. The rewarded video's state, close flags and reload follow the sequence the engine
 * expects.
 */
package com.dorvovio.larvaheroesfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class AdsTest extends GameTest {
	/**
	 * Calls the named Natives method with true and then false; the view must change straight away,
	 * with no looper idle in between.
	 */
	private void assertShownAndHidden(String method, int viewId) throws Exception {
		engine(method, true);
		assertEquals(View.VISIBLE, activity.findViewById(viewId).getVisibility());
		engine(method, false);
		assertEquals(View.GONE, activity.findViewById(viewId).getVisibility());
	}

	@Test
	public void bannersLoadShowAndHide() throws Exception {
		// After launch, all three banner states read 1.
		assertEquals(1, Natives.OnGetAdViewState());
		assertEquals(1, Natives.OnGetAdViewState2());
		assertEquals(1, Natives.OnGetAdLevelViewState());
		assertShownAndHidden("OnSetAbMob", R.id.adMobView);
		assertShownAndHidden("OnSetAbMobPlay", R.id.adMobPlayView);
		assertShownAndHidden("OnSetAbMobLevelView", R.id.adMobLevelView);
	}

	@Test
	public void interstitialShowsAndCloses() {
		assertEquals(1, Natives.OnGetFullAdState());
		Natives.OnSetFullAdView(true);
		// Runs the work posted to the main looper so the state is read after the ad call has
		// finished.
		idle();
		assertEquals(3, Natives.OnGetFullAdState());
		Natives.OnSetFullAdMob(true);
		idle();
		assertEquals(1, Natives.OnGetFullAdState());
	}

	@Test
	public void rewardedVideoPlaysRewardsAndReloads() {
		assertEquals(1, Natives.OnGetUnityAdState());
		Natives.getADMobRewardLoading();
		assertEquals(1, Natives.OnGetUnityAdState());
		assertTrue(Natives.onGetUnityCanShow());

		Natives.OnSetUnityAdView(true);
		idle();
		assertEquals(3, Natives.OnGetUnityAdState());
		assertEquals(1, Natives.OnGetUnityAdCloseState());
		assertEquals(1, Natives.OnGetADMobRewardCloseState());
		// setRewardADInit resets both close flags to 0.
		Natives.setRewardADInit();
		assertEquals(0, Natives.OnGetUnityAdCloseState());
		assertEquals(0, Natives.OnGetADMobRewardCloseState());

		Natives.OnSetUnityAdView(true);
		idle();
		// A second show after the reset leaves the close flag at 0, and the next loading call
		// gives state 4.
		assertEquals(0, Natives.OnGetUnityAdCloseState());
		Natives.getADMobRewardLoading();
		assertEquals(4, Natives.OnGetUnityAdState());
		assertEquals(0, Natives.OnGetADMobRewardCloseState());
	}
}
