// Stand-in for the in-app billing helper and Google Play's billing service, which can't be
// had here. It answers later, through the main thread's message queue, as the store would.
// It answers unpaid: a purchase flow ends as cancelled by the user, unless a test's own call
// to payNextPurchase lets the next one be paid. Paid purchases stay owned until consumed.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IabHelper {
	static final int RESULT_OK = 0, RESULT_USER_CANCELED = 1, RESULT_BILLING_UNAVAILABLE = 3,
			RESULT_ITEM_NOT_OWNED = 8;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, GPurchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(GPurchase purchase, IabResult result);
	}

	// The store's side, kept across helpers as the device keeps it; only tests change it.
	private static boolean billingAvailable = true;
	private static boolean payNext;
	private static final Inventory owned = new Inventory();

	public static void setBillingAvailable(boolean available) {
		billingAvailable = available;
	}

	public static void payNextPurchase() {
		payNext = true;
	}

	public static void addOwnedPurchase(String sku) {
		owned.purchases.put(sku, new GPurchase(sku));
	}

	public boolean mSetupDone = false;
	private boolean disposed = false;
	private boolean debug = false;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Both arguments are ignored here, while the sample helper keeps the context to bind Google
	 * Play's billing service and the key to verify purchase signatures.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debug = enable;
	}

	private void answer(final String what, final Runnable listenerCall) {
		handler.post(() -> {
			if (debug) Log.d("IabHelper", what + (disposed ? " dropped: helper disposed" : ""));
			if (!disposed) listenerCall.run();
		});
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		answer("setup", () -> {
			mSetupDone = billingAvailable;
			listener.onIabSetupFinished(billingAvailable ? new IabResult(RESULT_OK, "Setup successful.")
					: new IabResult(RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
		});
	}

	/**
	 * The sample helper throws IllegalStateException when it is called before setup succeeds or
	 * while another async operation runs; this stub answers in any state, as do launchPurchaseFlow
	 * and consumeAsync.
	 */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory();
		inventory.purchases.putAll(owned.purchases);
		answer("inventory", () -> listener.onQueryInventoryFinished(new IabResult(RESULT_OK, "Inventory refreshed."), inventory));
	}

	public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener) {
		final boolean paid = payNext;
		payNext = false;
		answer("purchase " + sku, () -> {
			if (!paid) {
				listener.onIabPurchaseFinished(new IabResult(RESULT_USER_CANCELED, "User canceled."), null);
				return;
			}
			addOwnedPurchase(sku);
			listener.onIabPurchaseFinished(new IabResult(RESULT_OK, "Success"), owned.getPurchase(sku));
		});
	}

	public void consumeAsync(final GPurchase purchase, final OnConsumeFinishedListener listener) {
		answer("consume " + purchase.getSku(), () -> {
			boolean wasOwned = owned.purchases.remove(purchase.getSku()) != null;
			listener.onConsumeFinished(purchase, wasOwned ? new IabResult(RESULT_OK, "Successful consume of sku " + purchase.getSku())
					: new IabResult(RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
		});
	}

	// No store activity is ever started, so no result belongs to a purchase flow of this helper.
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		disposed = true;
		mSetupDone = false;
	}
}
