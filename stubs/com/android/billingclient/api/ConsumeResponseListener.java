/*
 * Stand-in for Google Play Billing (the real library and the store are not here): the consume callback.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
	void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
