// Stand-in for the billing helper's inventory: owned purchases by sku.
package com.example.android.trivialdrivesample.util;

import java.util.Map;

public class Inventory {
	final Map<String, Purchase> mPurchaseMap;

	Inventory(Map<String, Purchase> purchases) {
		mPurchaseMap = purchases;
	}

	public boolean hasPurchase(String sku) {
		return mPurchaseMap.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
