/*
 * Stand-in for Google Play Billing (the real library and the store are not here): the product a purchase is for.
 */
package com.android.billingclient.api;

public class BillingFlowParams {
	private final SkuDetails mSkuDetails;

	private BillingFlowParams(SkuDetails skuDetails) {
		mSkuDetails = skuDetails;
	}

	public SkuDetails getSkuDetails() {
		return mSkuDetails;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private SkuDetails mSkuDetails;

		public Builder setSkuDetails(SkuDetails skuDetails) {
			mSkuDetails = skuDetails;
			return this;
		}

		public BillingFlowParams build() {
			return new BillingFlowParams(mSkuDetails);
		}
	}
}
