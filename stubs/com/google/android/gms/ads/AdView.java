// Stand-in for the Google Mobile Ads banner: loadAd shows a blue box of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public String adUnitId;
	public boolean destroyed;
	AdSize size;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		size = adSize;
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	/**
	 * Adds a blue box at once; the Mobile Ads banner fetches its ad over the network.
	 */
	public void loadAd(AdRequest request) {
		View ad = new View(getContext());
		ad.setBackgroundColor(Color.BLUE);
		float dp = getResources().getDisplayMetrics().density;
		removeAllViews();
		addView(ad, new LayoutParams((int) (size.width * dp), (int) (size.height * dp)));
	}

	public void destroy() {
		destroyed = true;
	}
}
