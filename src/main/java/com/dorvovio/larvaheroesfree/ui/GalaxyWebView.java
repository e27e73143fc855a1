/*
 * Hosts a WebView inside a sub-rectangle of the screen by padding a full-screen FrameLayout around
 * it. While each page loads, a progress dialog is shown, and clicked links are sent out as
 * ACTION_VIEW intents instead of loading in place. The WebView stays invisible until a page
 * finishes loading. Callers must set the scale with setScale before initView, because initView
 * multiplies the rectangle by the current scale. The constructor casts its context to Activity,
 * and each new instance replaces the static singleton.
 */
package com.dorvovio.larvaheroesfree.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.Vector;

public class GalaxyWebView extends FrameLayout {

	private final static String TAG = GalaxyWebView.class.getSimpleName();
	
	public final static LayoutParams FRAMELAYOUT_FILL = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	public final static LayoutParams FRAMELAYOUT_TOP_LEFT = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
	public final static LayoutParams FRAMELAYOUT_WRAP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	
	private Context mContext				= null;
	private WebView mWebView;
	private ProgressDialog mSpinner;
	/**
	 * Screen size in pixels, read once in the constructor and used to derive the right and bottom
	 * padding.
	 */
	private int mWidth, mHeight;
	/**
	 * The rectangle after scaling; both scales default to 1, so unscaled coordinates pass through
	 * unchanged.
	 */
	private float mX, mY, mW, mH, mScaleW = 1.0f, mScaleH = 1.0f;
	private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
	private boolean mIsLoaded = false;
	
	/**
	 * Filled by applyOpenWebBrowserUrl and read by isOpenWebBrowser; duplicates are kept.
	 */
	Vector<String> mVecBrowserUrl = new Vector<String>();
	
	/**
	 * Each construction overwrites this, so it refers to the most recently created instance.
	 */
	private static GalaxyWebView mSingleton = null;
	
    private class GalaxyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.i(TAG, "onPageStarted called url:" + url);
			super.onPageStarted(view, url, favicon);
		
			// The spinner is dismissed again in onPageFinished or onReceivedError.
			mSpinner.show();
		}
		
		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			Log.i(TAG, "doUpdateVisitedHistory called url:" + url + ", isReload:" + isReload);
			super.doUpdateVisitedHistory(view, url, isReload);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i(TAG, "shouldOverrideUrlLoading called url:" + url);

			// Links are handed to the external browser instead of loading in place
			openWebBrowser( url );	
			
			// Returning true stops the WebView from loading the URL itself.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.i(TAG, "onPageFinished called url:" + url);
			super.onPageFinished(view, url);
			// Marks the view as loaded, clears the frame's background and reveals the WebView,
			// which was hidden since construction.
			mIsLoaded = true;	
		    mSpinner.dismiss();
		    GalaxyWebView.this.setBackgroundColor( Color.TRANSPARENT );
		    mWebView.setVisibility( View.VISIBLE );
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			Log.i(TAG, "onReceivedError called!!");
			super.onReceivedError(view, errorCode, description, failingUrl);

			// Only the spinner is dismissed, so after a failed first load the WebView stays
			// invisible and isLoaded stays false.
			mSpinner.dismiss();
			
 		}

	};

	private class GalaxyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			Log.i(TAG, "onProgressChanged called newProgress:" + newProgress);
			super.onProgressChanged(view, newProgress);
			
		}
		
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			Log.i(TAG, "onJsAlert called url:" + url + ", message:" + message + ", result:" + result);
			return super.onJsAlert(view, url, message, result);
		}
		
		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}
	}

	public boolean isLoaded() { return mIsLoaded; }
	
	public void setBackgroundColor(int nRed, int nGreen, int nBlue) {

		if ( mWebView != null ) mWebView.setBackgroundColor( Color.rgb(nRed, nGreen, nBlue) );
	}

	public void setScale(float fScaleW, float fScaleH) {
		mScaleW = fScaleW;
		mScaleH = fScaleH;
	}
	
	public void setJavaScriptEnabled(boolean enable) {
		if ( mWebView != null ) mWebView.getSettings().setJavaScriptEnabled(enable);
	}

	public void setZoomControls(boolean zoom) {
		if ( mWebView != null ) {
			mWebView.getSettings().setBuiltInZoomControls(zoom);
			mWebView.getSettings().setSupportZoom(zoom);
		}
	}
	
	public void addJavascriptInterface(Object object, String name) {
		if ( mWebView != null ) mWebView.addJavascriptInterface( object, name );
	}
	
	/**
	 * Turns the rectangle into padding, e.g. screen 800x480 with x=100, y=50, w=400, h=300 gives
	 * padding 100, 50, 300 and 130. A rectangle reaching past the screen edge yields negative
	 * right or bottom padding.
	 */
	public void calculateView() {

		 mPaddingLeft	= (int)mX;
		 mPaddingTop	= (int)mY;
		 mPaddingRight	= mWidth - (int)mX - (int)mW;
		 mPaddingBottom	= mHeight - (int)mY - (int)mH;

		 this.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
	}
	
	public void initView(int x, int y, int w, int h) {

		// With a scale of 1.5, x=100 becomes mX=150.
		mX = x * mScaleW;
		mY = y * mScaleH;
		mW = w * mScaleW;
		mH = h * mScaleH;

		calculateView();
	}
	
	public void openUrl(String url) {
		if ( mWebView != null ) {
			// The cache is cleared before every load, so the page is fetched again.
			mWebView.clearCache(true);
			mWebView.loadUrl(url);
		}
	}

	public void closeUrl() {
		if ( mWebView != null ) {
			mWebView.clearCache(true);
			// Steps back in the WebView's history rather than clearing the page.
			mWebView.goBack();
		}
	}

	public void applyOpenWebBrowserUrl(String url) {
        mVecBrowserUrl.add( url );
	}

	/**
	 * Linear scan with exact string equality; a null url throws NullPointerException if the list
	 * is not empty.
	 */
	public boolean isOpenWebBrowser(String url) {
		int i;

		for (i = 0; i < mVecBrowserUrl.size(); i++) {
			if ( url.equals(mVecBrowserUrl.get(i)) ) return true;
		}
		return false;
	}

	public void openWebBrowser(String url) {
		try {
			Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			mContext.startActivity(viewIntent);
		} catch (ActivityNotFoundException e) {
			// When no app can handle the URL, the error is printed and nothing else happens.
			e.printStackTrace();
		}		
	}

	public GalaxyWebView(Context context) {
		super( context );
		
		mSingleton = this;
		mContext = context;
		
		// The cast throws ClassCastException unless the context is an Activity. Size is captured
		// once, so later rotation is not reflected.
		mWidth	= ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth();
		mHeight	= ((Activity)mContext).getWindowManager().getDefaultDisplay().getHeight();
		
		this.setLayoutParams(FRAMELAYOUT_FILL);
		this.setBackgroundColor( Color.TRANSPARENT );
		
		mSpinner = new ProgressDialog(context);
		// The feature must be requested before the dialog is shown.
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    mSpinner.setMessage("Loading...");
		
		mWebView = new WebView( context );
 		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(true);
		mWebView.setWebViewClient(new GalaxyWebViewClient());
		mWebView.setWebChromeClient(new GalaxyWebChromeClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSavePassword(false);
		mWebView.getSettings().setSaveFormData(false);
 		mWebView.clearCache(true);
		mWebView.setLayoutParams( FRAMELAYOUT_FILL );
		// Kept hidden until onPageFinished so that a partly loaded page is not displayed.
		mWebView.setVisibility( View.INVISIBLE );
        mWebView.setBackgroundColor( Color.TRANSPARENT );
        mWebView.getSettings().setUseWideViewPort(true);
        // Combined with the wide viewport, an initial scale of 1 percent starts the page at the
        // WebView's minimum zoom.
        mWebView.setInitialScale(1);
        
        mVecBrowserUrl.clear();

		// The WebView fills the frame, and the frame's padding from calculateView confines it to
		// the rectangle.
		this.addView( mWebView, FRAMELAYOUT_FILL);
	}

}
