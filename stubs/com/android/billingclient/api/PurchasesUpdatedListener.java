/*
 * Stand-in for Google Play Billing (the real library and the store are not here): the purchase callback.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
	void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
