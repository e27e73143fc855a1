/*
 * Checks purchases from the engine's side. A GpTouchRequestPurchase for item 2 starts a billing
 * flow, while items 1 and 9 start none. A purchase answer whose JSON has purchaseState 0 reaches
 * the engine as "purchase 1024 1", keeps its JSON and signature for the engine to read, and is
 * consumed. The unpaid and pending answers reach it as "purchase 1027 -1".
 */
package com.dorvovio.larvaheroesfree.billingClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dorvovio.larvaheroesfree.GameTest;
import com.dorvovio.larvaheroesfree.ShadowNatives;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class BillingManagerTest extends GameTest {
	/** The store stand-in never pays: only a test hands BillingManager a paid purchase. */
	private void storeAnswers(String json) throws Exception {
		// Reads the private mBillingManager by reflection and hands it an OK result with one
		// purchase signed "signature". The idle then runs what it posted.
		BillingManager manager = ReflectionHelpers.getField(activity, "mBillingManager");
		manager.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
				Collections.singletonList(new Purchase(json, "signature")));
		idle();
	}

	@Test
	public void purchaseLaunchesBillingForTheItemAndTheUnpaidAnswerReachesTheEngine() throws Exception {
		// Item 2 must log a billing flow for its product; the idle then delivers the unpaid
		// answer.
		engine("GpTouchRequestPurchase", 2, "code", new byte[0]);
		assertTrue(logged("BillingClient", "billing flow for larvadef_f_1000"));
		idle();
		assertTrue(ShadowNatives.called("purchase 1027 -1"));
	}

	@Test
	public void itemOutside2To8LaunchesNothing() throws Exception {
		engine("GpTouchRequestPurchase", 1, "code", new byte[0]);
		engine("GpTouchRequestPurchase", 9, "code", new byte[0]);
		idle();
		assertFalse(logged("BillingClient", "billing flow"));
		// No purchase state or other native call may reach the engine for either index.
		assertTrue(ShadowNatives.calls.isEmpty());
	}

	@Test
	public void paidPurchaseKeepsItsCodesAndIsConsumed() throws Exception {
		String json = "{\"purchaseToken\":\"token1\",\"purchaseState\":0}";
		storeAnswers(json);
		assertTrue(ShadowNatives.called("purchase 1024 1"));
		// The engine reads back the purchase JSON and the signature as bytes.
		assertArrayEquals(json.getBytes(), (byte[]) engine("getPurchaseCode"));
		assertArrayEquals("signature".getBytes(), (byte[]) engine("getSignatureCode"));
		// Consumption is logged with the purchase token.
		assertTrue(logged("BillingClient", "consumed token1"));
	}

	@Test
	public void pendingPurchaseIsNotPaid() throws Exception {
		storeAnswers("{\"purchaseToken\":\"token2\",\"purchaseState\":4}");
		assertTrue(ShadowNatives.called("purchase 1027 -1"));
		assertFalse(ShadowNatives.called("purchase 1024 1"));
	}
}
