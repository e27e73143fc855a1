/*
 * Stand-in for Google Play Billing (the real library and the store are not here): the connection callback.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
	void onBillingSetupFinished(BillingResult billingResult);

	void onBillingServiceDisconnected();
}
