/*
 * Checks what a normal start sets up. The banner must sit at the bottom centre of the content
 * frame with one loaded child, the interstitial must be loaded, inventory must be queried once and
 * the client connected. NimabiActivity must show a single FrameLayout.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsBannerAtBottomSetsUpBillingAndConnects() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		AdView banner = ShopMain.getAdView();
		assertSame(activity.findViewById(android.R.id.content), banner.getParent());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// One child, because AdView.loadAd replaces the banner's children with a single box.
		assertEquals(1, banner.getChildCount());
		assertEquals(ShopMain.getBANNER_code(), banner.adUnitId);
		assertTrue(ShopMain.interstitial.isLoaded());
		assertEquals(1, IabHelper.queries);
		// Connected because setupActivity runs onStart, which calls connect.
		assertTrue(AppActivity.mGoogleApiClient.isConnected());
	}

	@Test
	public void nimabiActivityShowsItsLayout() {
		NimabiActivity activity = Robolectric.setupActivity(NimabiActivity.class);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());
		assertTrue(content.getChildAt(0) instanceof FrameLayout);
	}
}
