/*
 * Checks the engine's file calls. Apk assets are read by name, and their size and texture data are
 * passed to the engine. Text files are split into lines in Natives.getString. Private files are
 * saved and loaded. Missing files must give null or 0 and make no native call.
 */
package com.dorvovio.larvaheroesfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class FilesTest extends GameTest {
	/**
	 * Expected bytes of the a.ogg asset, 18 in all.
	 */
	private static final byte[] A = "OggS test music a\n".getBytes();

	@Test
	public void assetsReachTheEngine() throws Exception {
		assertArrayEquals(A, (byte[]) engine("readAssete", "a.ogg"));
		// isAssetExist returns the length, not a flag, so a.ogg gives 18.
		assertEquals(A.length, engine("isAssetExist", "a.ogg"));
		// The call returns 1 and passes the data on through nativeSetDataForSize, which records
		// "size".
		assertEquals(1, engine("getResFileSize", "a.ogg"));
		assertTrue(ShadowNatives.called("size"));
		assertEquals(1, engine("loadTextureFromImage", "a.ogg"));
		assertTrue(ShadowNatives.called("texture"));
		assertArrayEquals(A, ShadowNatives.lastBytes);
	}

	@Test
	public void missingAssetsGiveNothing() throws Exception {
		assertNull(engine("readAssete", "none.png"));
		assertEquals(0, engine("isAssetExist", "none.png"));
		assertEquals(0, engine("getResFileSize", "none.png"));
		assertEquals(0, engine("loadTextureFromImage", "none.png"));
		assertEquals(0, engine("readTextFile", "none.txt"));
		// No native call may be made for any of the missing files.
		assertTrue(ShadowNatives.calls.isEmpty());
	}

	@Test
	public void readsEucKrText() throws Exception {
		// Returns the number of lines, 2, and stores each line in Natives.getString.
		assertEquals(2, engine("readTextFile", "text.txt"));
		assertEquals("가나다", Natives.getString[0]);
		assertEquals("첫째 줄 다음", Natives.getString[1]);
	}

	@Test
	public void savesAndLoadsFiles() throws Exception {
		// isFileExist gives the size: 0 while absent and 3 after saving three bytes.
		assertEquals(0, engine("isFileExist", "save.dat"));
		assertNull(engine("loadFile", "save.dat"));
		engine("saveFile", "save.dat", new byte[] { 1, 2, 3 });
		assertEquals(3, engine("isFileExist", "save.dat"));
		assertArrayEquals(new byte[] { 1, 2, 3 }, (byte[]) engine("loadFile", "save.dat"));
		engine("saveFile", "empty.dat", new byte[0]);
		// get with a 5-second limit throws TimeoutException if loading the empty file never
		// returns, so the test fails instead of hanging.
		FutureTask<Object> loadEmpty = new FutureTask<>(() -> engine("loadFile", "empty.dat"));
		new Thread(loadEmpty).start();
		assertArrayEquals(new byte[0], (byte[]) loadEmpty.get(5, TimeUnit.SECONDS));
	}

	@Test
	public void javaStringReachesTheEngineAsKsc5601() throws Exception {
		// The string must reach nativeSetString encoded as KSC5601.
		engine("getJavaString", "라바");
		assertArrayEquals("라바".getBytes("KSC5601"), ShadowNatives.lastBytes);
	}
}
