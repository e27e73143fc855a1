/*
 * Stand-in for Google Play Billing (the real library and the store are not here): a purchase, read from its JSON
 * (purchaseToken, and purchaseState, where 0 is paid). The store stand-in makes none: only a test
 * hands one to the game.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
	public interface PurchaseState {
		int PURCHASED = 1;
		int PENDING = 2;
	}

	public static class PurchasesResult {
		private final List<Purchase> mPurchasesList;

		PurchasesResult(List<Purchase> purchasesList) {
			mPurchasesList = purchasesList;
		}

		public List<Purchase> getPurchasesList() {
			return mPurchasesList;
		}
	}

	private final String mOriginalJson;
	private final String mSignature;
	private final JSONObject mJson;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		mSignature = signature;
		mJson = new JSONObject(jsonPurchaseInfo);
	}

	public String getOriginalJson() {
		return mOriginalJson;
	}

	public String getSignature() {
		return mSignature;
	}

	public String getPurchaseToken() {
		return mJson.optString("purchaseToken");
	}

	public int getPurchaseState() {
		return mJson.optInt("purchaseState") == 0 ? PurchaseState.PURCHASED : PurchaseState.PENDING;
	}
}
