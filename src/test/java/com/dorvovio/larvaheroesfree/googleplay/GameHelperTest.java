/*
 * Drives Google Play games sign-in through the engine callback OnCallGPlusApi and the Natives
 * calls. It then checks the login flags, the leaderboard and achievement screens started for a
 * result, the logged unlock and score lines, and sign-out followed by sign-in. The second test
 * removes the active network first and expects sign-in to stay off.
 */
package com.dorvovio.larvaheroesfree.googleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.dorvovio.larvaheroesfree.GameTest;
import com.dorvovio.larvaheroesfree.Natives;
import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class GameHelperTest extends GameTest {
	@Test
	public void signsInShowsScreensUnlocksScoresAndSignsOut() throws Exception {
		GpTouchActivity.InitGPlus();
		engine("OnCallGPlusApi");
		// The login asserts come after idle(), because the test expects sign-in to have finished
		// only by then.
		idle();
		assertTrue(Natives.getGooglePlusLoginState());
		assertTrue(Natives.getClientConnectState());
		assertTrue(activity.curGooglePlayState);

		Natives.callLeadBoard();
		IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", board.intent.getAction());
		// The leaderboard screen is expected to be started with request code 1000.
		assertEquals(1000, board.requestCode);
		Natives.callAchievement();
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
				shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

		// Index 5 is expected to unlock stage_clear_100, as the Games log line shows.
		Natives.callUnlockSchievement(5);
		assertTrue(logged("Games", "unlocked stage_clear_100"));
		Natives.callSendScore(1234);
		assertTrue(logged("Games", "score 1234 to total_score"));

		Natives.setGooglePlusLogout();
		assertFalse(Natives.getGooglePlusLoginState());
		// Logout is checked at once, but login is checked only after idle().
		Natives.setGooglePlusLogin();
		idle();
		assertTrue(Natives.getGooglePlusLoginState());
	}

	@Test
	public void signInFailsWithoutNetwork() throws Exception {
		// curGooglePlayState is reset before the attempt so that a true left from setup cannot
		// pass the last assert.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		activity.curGooglePlayState = false;
		GpTouchActivity.InitGPlus();
		engine("OnCallGPlusApi");
		idle();
		assertFalse(Natives.getGooglePlusLoginState());
		assertFalse(activity.curGooglePlayState);
	}
}
