// Stand-in for the billing helper's purchase.
package com.example.android.trivialdrivesample.util;

public class Purchase {
	final String mSku;

	public Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
