/*
 * Stand-in for Google Play Billing (the real library and the store are not here): the response code and debug message of a call.
 */
package com.android.billingclient.api;

public class BillingResult {
	private final int mResponseCode;
	private final String mDebugMessage;

	public BillingResult(int responseCode, String debugMessage) {
		mResponseCode = responseCode;
		mDebugMessage = debugMessage;
	}

	public int getResponseCode() {
		return mResponseCode;
	}

	public String getDebugMessage() {
		return mDebugMessage;
	}
}
