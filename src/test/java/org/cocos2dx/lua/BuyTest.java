/*
 * Runs one sku through an unpaid and then a paid purchase. The failure must raise an alert and
 * change nothing else. Success must call the Lua callback, save the paid entry, remove and destroy
 * the banner, and stop interstitials.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BuyTest {
	@Test
	public void unpaidBuyAlertsAndPaidBuyReachesLuaAndDropsAds() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		AdView banner = ShopMain.getAdView();
		ShopMain.setBuy("honeycandymania01", 5);
		ShadowLooper.idleMainLooper();
		// The text includes IabResult.toString of the unpaid result that
		// IabHelper.launchPurchaseFlow reports with code 1.
		assertEquals("Error: Error purchasing: IabResult: Unpaid (response: 1)",
				Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// ShopMain.dialog must be the latest dialog, yet hidden once the failed flow ends.
		assertSame(ShopMain.dialog, ShadowDialog.getLatestDialog());
		assertFalse(ShopMain.dialog.isShowing());
		assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());
		assertFalse(activity.getSharedPreferences("buyaoxiugai", 0).contains("name"));
		assertSame(banner, ShopMain.getAdView());

		IabHelper.pays = true;
		ShopMain.setBuy("honeycandymania01", 5);
		ShadowLooper.idleMainLooper();
		// Lua receives callback id 5 with the sku, and only then is that callback released.
		assertEquals(Arrays.asList("5 honeycandymania01", "release 5"), Cocos2dxLuaJavaBridge.calls);
		assertEquals("alibaba", activity.getSharedPreferences("buyaoxiugai", 0).getString("name", null));
		assertNull(ShopMain.getAdView());
		assertEquals(0, banner.getChildCount());
		assertTrue(banner.destroyed);
		assertFalse(ShopMain.dialog.isShowing());
		ShopMain.setShowInterstitial();
		ShadowLooper.idleMainLooper();
		// With ads gone, setShowInterstitial opens nothing new, so ShopMain.dialog stays the
		// latest dialog.
		assertSame(ShopMain.dialog, ShadowDialog.getLatestDialog());
	}
}
