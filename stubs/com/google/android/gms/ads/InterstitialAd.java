// Stand-in for the Google Mobile Ads interstitial: a load ends later, show shows a green placeholder once.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InterstitialAd {
	final Context context;
	String adUnitId;
	boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void loadAd(AdRequest request) {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(() -> loaded = true);
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Opens a Dialog; the Mobile Ads interstitial shows in its own full-screen activity.
	 */
	public void show() {
		View ad = new View(context);
		ad.setBackgroundColor(Color.GREEN);
		Dialog screen = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		screen.setContentView(ad);
		screen.show();
		loaded = false;
	}
}
