/*
 * Exercises the game's sound code through the engine callbacks: building a sound list, loading and
 * playing music and effects, vibrating and releasing. Results are read from GpTouchSound's private
 * static fields mMusics and mSoundPool and from Robolectric's shadows. Every test starts from the
 * same three-file list built in soundList.
 */
package com.dorvovio.larvaheroesfree.gptouchplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import com.dorvovio.larvaheroesfree.GameTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.util.ReflectionHelpers;

public class GpTouchSoundTest extends GameTest {
	@Before
	public void soundList() throws Exception {
		// Every MediaPlayer data source is given a 1000 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		GpTouchSound.setVolume(10);
		// Three files make ids 0 to 2. The volume is set to 10 first, since the mute test shows
		// that a volume of 0 stops music and effects.
		engine("OnSoundMakeList", new String[] { "a.ogg", "b.ogg", "missing.ogg" }, 3);
	}

	private static MediaPlayer music(int id) {
		// Reads the private static array by reflection. An id whose music was never loaded is
		// expected to be null, as the mute test checks for id 1.
		return ReflectionHelpers.<MediaPlayer[]>getStaticField(GpTouchSound.class, "mMusics")[id];
	}

	private static List<?> effectsPlayed() {
		SoundPool pool = ReflectionHelpers.getStaticField(GpTouchSound.class, "mSoundPool");
		// playedSounds is a private field of Robolectric's SoundPool shadow, read by reflection,
		// that lists each play call the pool received.
		return ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
	}

	@Test
	public void loopedMusicPlaysAndTheNextReplacesIt() throws Exception {
		engine("OnSoundPlay", 0, true);
		assertTrue(music(0).isPlaying());
		assertTrue(music(0).isLooping());
		engine("OnSoundPlay", 1, true);
		assertFalse(music(0).isPlaying());
		assertTrue(music(1).isPlaying());
		// Playing by path with 50 is expected to leave getVolume at 5 and to stop the music
		// started by id.
		engine("OnSoundPlayBGMforPath", "a.ogg", 50, true);
		assertEquals(5, GpTouchSound.getVolume());
		assertFalse(music(1).isPlaying());
	}

	@Test
	public void muteStopsMusicAndSilencesEffects() throws Exception {
		engine("OnSoundLoad", 1, false);
		engine("OnSoundPlay", 0, true);
		// Music started before the mute is expected to stop when it is played again at volume 0,
		// and both effect calls are expected to play nothing.
		GpTouchSound.setVolume(0);
		engine("OnSoundPlay", 0, true);
		assertFalse(music(0).isPlaying());
		engine("OnSoundPlaySfx", 1);
		engine("OnSoundPlayNoLoop", 1);
		assertEquals(0, effectsPlayed().size());
		// Id 1 was only loaded with false, so no music player exists for it.
		assertTrue(music(1) == null);
		GpTouchSound.setVolume(10);
		engine("OnSoundPlaySfx", 1);
		assertEquals(1, effectsPlayed().size());
	}

	@Test
	public void vibrates() throws Exception {
		engine("OnVibrate", 300);
		assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
	}

	@Test
	public void missingFileDoesNotThrow() throws Exception {
		// Each call on the missing file, as an effect and as music, and the release after them,
		// must finish without throwing; the test has no asserts.
		engine("OnSoundLoad", 2, false);
		engine("OnSoundLoad", 2, true);
		engine("OnSoundPlay", 2, true);
		engine("OnSoundPlayBGMforPath", "missing.ogg", 100, true);
		engine("OnSoundRelease");
	}
}
