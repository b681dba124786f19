// Stand-in for the Google Play billing helper: setup succeeds, the store owns nothing and
// a purchase answers unpaid, unless a test sets setupFails, owned or pays.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {
	public static boolean setupFails, pays;
	public static int queries;
	public static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(setupFails ? new IabResult(3, "Billing unavailable")
				: new IabResult(0, "Setup successful"));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		queries++;
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refreshed"),
				new Inventory(new HashMap<String, Purchase>(owned)));
	}

	/**
	 * Calls the listener at once, with no purchase screen. TrivialDrive's helper starts the Play
	 * purchase activity and reports a started flow only through handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		if (!pays) {
			listener.onIabPurchaseFinished(new IabResult(1, "Unpaid"), null);
			return;
		}
		Purchase purchase = new Purchase(sku);
		owned.put(sku, purchase);
		listener.onIabPurchaseFinished(new IabResult(0, "Paid"), purchase);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		owned.remove(purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(0, "Consumed"));
	}
}
