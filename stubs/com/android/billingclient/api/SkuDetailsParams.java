/*
 * Stand-in for Google Play Billing (the real library and the store are not here): which products to look up.
 */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
	private final List<String> mSkusList;

	private SkuDetailsParams(List<String> skusList) {
		mSkusList = skusList;
	}

	public List<String> getSkusList() {
		return mSkusList;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private List<String> mSkusList;

		public Builder setSkusList(List<String> skusList) {
			mSkusList = skusList;
			return this;
		}

		public Builder setType(String type) {
			return this;
		}

		public SkuDetailsParams build() {
			return new SkuDetailsParams(mSkusList);
		}
	}
}
