/*
 * Checks the EchoEditText the activity lays out. Engine callbacks set its maximum length, text,
 * mode and visibility. Typed text is expected to reach the engine, as recorded by ShadowNatives,
 * and to come back from getNickName as KSC5601 bytes.
 */
package com.dorvovio.larvaheroesfree.spritetext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.dorvovio.larvaheroesfree.GameTest;
import com.dorvovio.larvaheroesfree.R;
import com.dorvovio.larvaheroesfree.ShadowNatives;

import org.junit.Test;

public class EchoEditTextTest extends GameTest {
	private EchoEditText input() {
		FrameLayout layout = activity.findViewById(R.id.FrameLayout);
		for (int i = 0; ; i++) {
			if (layout.getChildAt(i) instanceof EchoEditText) return (EchoEditText) layout.getChildAt(i);
		}
	}

	@Test
	public void showsTheEnginesTextCutAtTheMaximumAndHides() throws Exception {
		assertEquals(View.GONE, input().getVisibility());
		engine("setAutomataMaxTextSize", 4);
		// The engine hands over its text as KSC5601 bytes.
		engine("setAutomataText", (Object) "라바".getBytes("KSC5601"));
		engine("setAutomataEnable", true);
		assertEquals(View.VISIBLE, input().getVisibility());
		assertEquals("라바", input().getText().toString());
		// The maximum of 4 is expected to count characters: the two Hangul ones plus a and b fit,
		// and c is cut.
		input().getText().append("abc");
		assertEquals("라바ab", input().getText().toString());
		engine("setAutomataEnable", false);
		assertEquals(View.GONE, input().getVisibility());
	}

	@Test
	public void typedTextEchoesToTheEngine() throws Exception {
		engine("setAutomataMode", 2);
		engine("setAutomataEnable", true);
		// In mode 2 each typed character is expected to reach the engine on its own, and
		// getNickName to return the whole text in KSC5601.
		input().getText().append("가a");
		assertTrue(ShadowNatives.called("text 2 가"));
		assertTrue(ShadowNatives.called("text 2 a"));
		assertArrayEquals("가a".getBytes("KSC5601"), (byte[]) engine("getNickName"));
	}
}
