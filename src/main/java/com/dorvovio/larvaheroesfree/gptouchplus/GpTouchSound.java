/*
 * Plays the engine's sounds from apk assets by their index in the list set by makeSoundList. Music
 * goes through MediaPlayers that are opened on first use and cached per index, or through one
 * player opened by path. Only the player in mBGM is touched by the stop and volume calls. Effects
 * load into the SoundPool that initSFXSounds creates, which must exist before any effect is
 * loaded, played or released. The stream IDs of played effects accumulate in mStreams until
 * stopAllSound stops them.
 */
package com.dorvovio.larvaheroesfree.gptouchplus;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The engine's sound and vibration. The engine names its sound files, assets of the apk, in a list,
 * and a sound ID is an index into it. Music, looped or played once, runs on a MediaPlayer, one piece
 * at a time; effects run on a SoundPool. The volume is a level from 0 (mute) to 10, and players play
 * at level/10.
 */
public class GpTouchSound {

	private static SoundPool mSoundPool;
	/**
	 * These three arrays are parallel: each has one slot per sound ID, and makeSoundList resizes
	 * all of them together.
	 */
	private static String[] mSoundList = new String[0];
	private static int[] mSfxIds = new int[0];
	private static MediaPlayer[] mMusics = new MediaPlayer[0];
	private static MediaPlayer mPathMusic;
	private static MediaPlayer mBGM;
	/**
	 * Grows by one stream ID per effect played, and only stopAllSound empties it.
	 */
	private static final List<Integer> mStreams = new ArrayList<Integer>();
	/**
	 * Converted as level/10 wherever it is applied; level 7, for example, gives 0.7f for both
	 * channels. setVolume does not clamp it.
	 */
	private static int mVolume = 10;

	public static void initSFXSounds(int max) {
		mSoundPool = new SoundPool.Builder().setMaxStreams(max).build();
	}

	public static void makeSoundList(String[] names, int count) {
		// Releases the old players first, because replacing the arrays would leave them
		// unreachable. Arrays.copyOf pads with null when count is larger than names.length and
		// cuts the list when count is smaller.
		releaseMusic();
		mSoundList = Arrays.copyOf(names, count);
		mSfxIds = new int[count];
		mMusics = new MediaPlayer[count];
	}

	/**
	 * Returns null when the asset cannot be opened, for example when it is missing; every caller
	 * checks for null.
	 */
	private static AssetFileDescriptor openAsset(String name) {
		try {
			return GpTouchActivity.mContext.getAssets().openFd(name);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static MediaPlayer openMusic(String name) {
		AssetFileDescriptor afd = openAsset(name);
		if (afd == null) return null;
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// prepare runs synchronously, so the returned player can start at once; the descriptor
			// is closed only after that.
			player.prepare();
			afd.close();
			return player;
		} catch (IOException e) {
			e.printStackTrace();
			player.release();
			return null;
		}
	}

	/**
	 * With onlyLoop set, the sound is opened as a cached MediaPlayer, once per index; otherwise it
	 * is loaded again into the SoundPool, replacing that index's sample ID.
	 */
	public static void loadSoundEx(int sndID, boolean onlyLoop) {
		if (onlyLoop) {
			if (mMusics[sndID] == null) mMusics[sndID] = openMusic(mSoundList[sndID]);
			return;
		}
		AssetFileDescriptor afd = openAsset(mSoundList[sndID]);
		if (afd == null) return;
		// A 0 in mSfxIds marks a slot with nothing loaded, and releaseSFXSound skips it.
		mSfxIds[sndID] = mSoundPool.load(afd, 1);
		try {
			afd.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void playBGM(MediaPlayer player, boolean isLoop) {
		// Stops the old music before mBGM is replaced. A null player leaves mBGM null, so later
		// stop and volume calls do nothing.
		stopBGMSound();
		mBGM = player;
		if (player == null) return;
		player.setLooping(isLoop);
		// The volume is set again on each start, because a cached player keeps whatever volume it
		// had when it last played.
		player.setVolume(mVolume / 10.0f, mVolume / 10.0f);
		player.start();
	}

	public static void playIdxSound(int sndID, boolean isLoop) {
		if (isLoop) {
			loadSoundEx(sndID, true);
			playBGM(mMusics[sndID], true);
		} else {
			playIdxSoundSfx(sndID);
		}
	}

	public static void playIdxSoundNoLoop(int sndID) {
		loadSoundEx(sndID, true);
		playBGM(mMusics[sndID], false);
	}

	public static void playIdxSoundSfx(int sndID) {
		float volume = mVolume / 10.0f;
		// Priority 1, loop count 0 so the effect plays once, and rate 1.0.
		mStreams.add(mSoundPool.play(mSfxIds[sndID], volume, volume, 1, 0, 1.0f));
	}

	public static void playPathSound(String path, boolean isLoop) {
		stopBGMSound();
		// mBGM is cleared before the path player is released, so that playBGM's stopBGMSound never
		// calls isPlaying on a released player, even when openMusic then fails.
		mBGM = null;
		if (mPathMusic != null) mPathMusic.release();
		mPathMusic = openMusic(path);
		playBGM(mPathMusic, isLoop);
	}

	public static int getVolume() {
		return mVolume;
	}

	public static void setVolume(int level) {
		mVolume = level;
		// The music playing now changes immediately; effects already playing keep their volume,
		// and new effects pick up the new level.
		if (mBGM != null) mBGM.setVolume(level / 10.0f, level / 10.0f);
	}

	public static void stopBGMSound() {
		// Pausing and seeking to 0, rather than stopping, keeps the player prepared, so start can
		// run again without another prepare.
		if (mBGM != null && mBGM.isPlaying()) {
			mBGM.pause();
			mBGM.seekTo(0);
		}
	}

	public static void stopAllSound() {
		stopBGMSound();
		for (int stream : mStreams) mSoundPool.stop(stream);
		mStreams.clear();
	}

	public static void releaseSFXSound() {
		for (int i = 0; i < mSfxIds.length; i++) {
			if (mSfxIds[i] != 0) mSoundPool.unload(mSfxIds[i]);
			// Zeroing the slots keeps a second release from unloading the same sample again.
			mSfxIds[i] = 0;
		}
	}

	private static void releaseMusic() {
		// mBGM can point into the players released below, so it is cleared first.
		mBGM = null;
		for (int i = 0; i < mMusics.length; i++) {
			if (mMusics[i] != null) mMusics[i].release();
			mMusics[i] = null;
		}
		if (mPathMusic != null) mPathMusic.release();
		mPathMusic = null;
	}

	public static void releaseAll() {
		releaseMusic();
		releaseSFXSound();
		// The pool is released after the unload calls that need it; initSFXSounds must run again
		// before effects are used.
		mSoundPool.release();
	}

	public static void Vibrator(int ms) {
		Vibrator vibrator = (Vibrator) GpTouchActivity.mContext.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(ms);
	}
}
