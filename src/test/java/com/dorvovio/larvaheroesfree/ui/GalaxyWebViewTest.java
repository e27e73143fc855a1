/*
 * Checks GalaxyWebView's padding from a scaled position and size and its stored browser URL. It
 * also checks that a link clicked in the inner WebView starts an ACTION_VIEW intent instead of
 * loading in place.
 */
package com.dorvovio.larvaheroesfree.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dorvovio.larvaheroesfree.GameTest;

import org.junit.Test;

public class GalaxyWebViewTest extends GameTest {
	@Test
	public void padsLinksAndBrowserUrls() {
		GalaxyWebView view = new GalaxyWebView(activity);
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// With scale 2 across and 1 down, position (10, 20) becomes 20 left and 20 top, and width
		// 100 becomes 200. The right padding is therefore width - 20 - 200, and the bottom is
		// height - 20 - 50.
		view.setScale(2.0f, 1.0f);
		view.initView(10, 20, 100, 50);
		assertEquals(20, view.getPaddingLeft());
		assertEquals(20, view.getPaddingTop());
		assertEquals(width - 20 - 200, view.getPaddingRight());
		assertEquals(height - 20 - 50, view.getPaddingBottom());

		view.applyOpenWebBrowserUrl("https://example.com/a");
		assertTrue(view.isOpenWebBrowser("https://example.com/a"));
		assertFalse(view.isOpenWebBrowser("https://example.com/b"));

		// The WebView is expected to be the first child.
		WebView web = (WebView) view.getChildAt(0);
		// A true result from shouldOverrideUrlLoading means the WebView does not load the link
		// itself.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/link"));
		Intent browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("https://example.com/link", browse.getDataString());
	}
}
