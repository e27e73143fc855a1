/*
 * Builds and drives a GoogleApiClient for Play Games sign-in. setup must run before onStart,
 * onStop, signOut or beginUserInitiatedSignIn, because it creates the client those methods
 * dereference and sets the listener the callbacks report to. The host forwards its onStart and
 * onStop. The client's callbacks return to onConnected or onConnectionFailed, which each call
 * exactly one listener method.
 */
package com.dorvovio.larvaheroesfree.googleplay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.dorvovio.larvaheroesfree.gptouchplus.GpTouchActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Play Games sign-in for GpTouchActivity. setup builds the GoogleApiClient for the requested clients;
 * onStart connects when mConnectOnStart, onStop disconnects, and the player can sign in and out. The
 * listener hears how each sign-in ended.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Implemented by the host; the listener passed to setup receives one of these for each
	 * connection callback.
	 */
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private static final String TAG = "GameHelper";

	private final Activity mActivity;
	private final int mRequestedClients;
	private GoogleApiClient mGoogleApiClient;
	private GameHelperListener mListener;
	private boolean mDebugLog = false;

	/** Whether onStart connects; signing out clears it, a sign-in at the player's request sets it. */
	public boolean mConnectOnStart = true;

	/**
	 * Only stores its arguments; the client stays null until setup runs.
	 */
	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
		mRequestedClients = clientsToUse;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	private void debugLog(String message) {
		if (mDebugLog) Log.d(TAG, message);
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
		// mRequestedClients is a bit mask, and only its CLIENT_GAMES bit adds an API here; with
		// that bit clear, the client is built with no API added.
		if ((mRequestedClients & GpTouchActivity.CLIENT_GAMES) != 0) builder.addApi(Games.API);
		mGoogleApiClient = builder.build();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	/**
	 * Also false before setup, when there is no client yet.
	 */
	public boolean isSignedIn() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	public void onStart(Activity activity) {
		if (mConnectOnStart) connect();
	}

	public void onStop() {
		debugLog("disconnecting on stop");
		mGoogleApiClient.disconnect();
	}

	public void beginUserInitiatedSignIn() {
		mConnectOnStart = true;
		connect();
	}

	public void signOut() {
		// Games.signOut is only called while connected; disconnect then runs either way.
		if (isSignedIn()) Games.signOut(mGoogleApiClient);
		mConnectOnStart = false;
		mGoogleApiClient.disconnect();
		debugLog("signed out");
	}

	private void connect() {
		// A call while already connected does nothing, so onStart and a player-requested sign-in
		// can both reach here safely.
		if (mGoogleApiClient.isConnected()) return;
		debugLog("connecting");
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		debugLog("signed in");
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Only the error code is logged; the listener receives no detail about why sign-in failed.
		debugLog("sign-in failed, error " + result.getErrorCode());
		mListener.onSignInFailed();
	}
}
