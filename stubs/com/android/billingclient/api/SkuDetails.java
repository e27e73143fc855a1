/*
 * Stand-in for Google Play Billing (the real library and the store are not here): a product, known by its SKU.
 */
package com.android.billingclient.api;

public class SkuDetails {
	private final String mSku;

	SkuDetails(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
