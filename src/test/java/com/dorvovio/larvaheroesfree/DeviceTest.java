/*
 * Checks the engine's device-facing calls. These cover runtime permission states, the nation and
 * country codes picked from the locale's country, analytics and topic-subscription logs, the
 * device ID, installed-package checks, opening a URL, the volume keys, and the pause, resume and
 * destroy path. Each case calls Natives as the engine would. It then reads the outcome from
 * Robolectric shadows, ShadowLog or the ShadowNatives record.
 */
package com.dorvovio.larvaheroesfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchActivity;
import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchSound;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.util.ReflectionHelpers;

public class DeviceTest extends GameTest {
	/**
	 * Changes the country in the activity's resource configuration; the language is fixed, and the
	 * nation calls below are expected to follow the country.
	 */
	private void setCountry(String country) {
		activity.getResources().getConfiguration().locale = new Locale("xx", country);
	}

	private static String lastLog(String tag) {
		// Throws IndexOutOfBoundsException if nothing has been logged under the tag.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void grantedPermissionsGiveState2() {
		// When both permissions are already granted, each state becomes 2 without any request.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);
		Natives.onSetAppPermission1();
		Natives.onSetAppPermission2();
		assertEquals(2, Natives.getPermission1State());
		assertEquals(2, Natives.getPermission2State());
	}

	@Test
	public void requestedPermissionsGive2OnGrantAnd3OnRefusal() {
		// With both permissions denied, the first call leaves state 1 and sends a request. The
		// results are then delivered by hand: grant gives 2 and refusal gives 3.
		shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);
		Natives.onSetAppPermission1();
		assertEquals(1, Natives.getPermission1State());
		assertEquals(Natives.REQUEST_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestCode);
		Natives.onSetAppPermission2();
		assertEquals(Natives.REQUEST_GET_ACCOUNTS, shadowOf(activity).getLastRequestedPermission().requestCode);
		activity.onRequestPermissionsResult(Natives.REQUEST_PHONE_STATE, new String[] { Manifest.permission.READ_PHONE_STATE },
				new int[] { PackageManager.PERMISSION_GRANTED });
		activity.onRequestPermissionsResult(Natives.REQUEST_GET_ACCOUNTS, new String[] { Manifest.permission.GET_ACCOUNTS },
				new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals(2, Natives.getPermission1State());
		assertEquals(3, Natives.getPermission2State());
	}

	@Test
	public void nationFollowsTheLocale() {
		// The two arrays are parallel: country i must give nation i, and the country is used as
		// the assert message so a failure names it.
		String[] countries = { "KR", "JP", "ID", "DE", "FR", "US" };
		int[] nations = { 0, 2, 3, 4, 5, 1 };
		for (int i = 0; i < countries.length; i++) {
			setCountry(countries[i]);
			assertEquals(countries[i], nations[i], Natives.OnGetNation());
		}
		setCountry("KR");
		// KR gives PVP nation 28 and country 1; an unlisted country such as ZZ gives 67 and 2.
		assertEquals(28, Natives.OnGetPVPNation());
		assertEquals(1, Natives.OnGetCountry());
		setCountry("ZZ");
		assertEquals(67, Natives.OnGetPVPNation());
		assertEquals(2, Natives.OnGetCountry());
	}

	@Test
	public void analyticsAndTopics() {
		// Event 16 must reach both analytics logs with the same category and action.
		Natives.SendGoogleAnalyticsEvent(16);
		assertTrue(lastLog("GoogleAnalytics").contains("category=월드오픈, action=월드오픈_3"));
		assertEquals("LOG_EVENT 월드오픈=월드오픈_3", lastLog("FirebaseAnalytics"));

		setCountry("US");
		Natives.OnSetSubscribeTopic(false);
		// \b matches whole words, so unsubscribing must log neither ALL nor the language topic.
		assertFalse(lastLog("FirebaseMessaging").matches(".*\\b(ALL|en)\\b.*"));
		Natives.OnSetSubscribeTopic(true);
		assertTrue(lastLog("FirebaseMessaging").matches(".*\\bALL, en\\b.*"));
		setCountry("KR");
		Natives.OnSetSubscribeTopic(true);
		assertTrue(lastLog("FirebaseMessaging").contains("kr"));
		Natives.OnSetSubscribeTopic(false);
		assertFalse(lastLog("FirebaseMessaging").matches(".*\\b(ALL|kr)\\b.*"));
	}

	@Test
	public void deviceIdPackagesUrlAndVolumeKeys() {
		// ANDROID_ID is set before callInitNAS, and the ID must come back as that string's bytes.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		Natives.callInitNAS();
		assertArrayEquals("a1b2c3".getBytes(), Natives.getNetworkUniqueID());

		assertTrue(Natives.checkInstallPackage(activity.getPackageName()));
		assertFalse(Natives.checkInstallPackage("no.such.app"));

		// Expects an ACTION_VIEW intent carrying the URL as its data.
		Natives.jumpToURL("https://example.com/game");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/game", view.getDataString());

		AudioManager audio = activity.getSystemService(AudioManager.class);
		// Starting at 5, volume up must give 6 and volume down must give 5 again; onKeyDown
		// returning true means the key was handled.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void pauseResumeAndDestroyReachTheEngine() throws Exception {
		// Every MediaPlayer source reports 1000 ms and no preparation delay, so prepare succeeds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		GpTouchSound.setVolume(10);
		Natives.OnSoundMakeList(new String[] { "a.ogg" }, 1);
		// Plays sound 0 looped; the check on mMusics[0] below relies on this play filling that
		// slot.
		engine("OnSoundPlay", 0, true);
		controller.pause();
		assertTrue(ShadowNatives.called("pause"));
		// mMusics is private, so it is read by reflection; pause must have stopped the music.
		assertFalse(ReflectionHelpers.<android.media.MediaPlayer[]>getStaticField(GpTouchSound.class, "mMusics")[0].isPlaying());
		assertFalse(ShadowNatives.called("resume"));
		controller.resume();
		assertTrue(ShadowNatives.called("resume"));
		// Destroy must reach the engine, end the billing connection and clear myActivity.
		controller.pause().stop().destroy();
		assertTrue(ShadowNatives.called("destroy"));
		assertTrue(logged("BillingClient", "connection ended"));
		assertEquals(null, GpTouchActivity.myActivity);
	}
}
