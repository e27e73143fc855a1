/*
 * Stand-in for Google Play Billing's client (the real library and the store are not here). It
 * connects, returns SkuDetails for the SKUs asked for, and answers every purchase unpaid: the
 * purchases listener hears USER_CANCELED. queryPurchases finds none. Answers come later, on the main
 * looper, never inside the call.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
	private static final String TAG = "BillingClient";

	public interface BillingResponseCode {
		int OK = 0;
		int USER_CANCELED = 1;
		int ITEM_ALREADY_OWNED = 7;
	}

	public interface SkuType {
		String INAPP = "inapp";
	}

	public static class Builder {
		private PurchasesUpdatedListener mListener;

		public Builder enablePendingPurchases() {
			return this;
		}

		public Builder setListener(PurchasesUpdatedListener listener) {
			mListener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(mListener);
		}
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final PurchasesUpdatedListener mListener;
	private boolean mReady = false;

	private BillingClient(PurchasesUpdatedListener listener) {
		mListener = listener;
	}

	public void startConnection(final BillingClientStateListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				mReady = true;
				listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
			}
		});
	}

	public boolean isReady() {
		return mReady;
	}

	public void endConnection() {
		mReady = false;
		Log.d(TAG, "connection ended");
	}

	/**
	 * Each SKU asked for gets a SkuDetails holding only that SKU, unlike Play Billing, which
	 * returns only products the store knows.
	 */
	public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				List<SkuDetails> details = new ArrayList<SkuDetails>();
				for (String sku : params.getSkusList()) {
					details.add(new SkuDetails(sku));
				}
				listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
			}
		});
	}

	/**
	 * In this stub every purchase ends with USER_CANCELED and a null list, whereas Play Billing
	 * shows the purchase screen.
	 */
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		Log.i(TAG, "billing flow for " + params.getSkuDetails().getSku());
		mHandler.post(new Runnable() {
			public void run() {
				mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "unpaid"), null);
			}
		});
		return new BillingResult(BillingResponseCode.OK, "");
	}

	/**
	 * Always empty in this stub, unlike Play Billing, which returns the purchases the user owns.
	 */
	public Purchase.PurchasesResult queryPurchases(String skuType) {
		return new Purchase.PurchasesResult(new ArrayList<Purchase>());
	}

	public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				Log.d(TAG, "consumed " + params.getPurchaseToken());
				listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.getPurchaseToken());
			}
		});
	}
}
