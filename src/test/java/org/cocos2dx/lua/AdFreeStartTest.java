/*
 * Checks a start that follows an earlier purchase while billing setup fails. No banner or
 * interstitial may appear, and a buy attempt may only raise an alert, without any inventory query.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;

import com.example.android.trivialdrivesample.util.IabHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdFreeStartTest {
	@Test
	public void startAfterPurchaseHasNoAdsAndWithoutBillingCannotBuy() {
		// Writes the same preference entry that BuyTest expects after a paid purchase, so the app
		// starts as already paid.
		RuntimeEnvironment.getApplication().getSharedPreferences("buyaoxiugai", 0).edit().putString("name", "alibaba").commit();
		IabHelper.setupFails = true;
		Robolectric.setupActivity(AppActivity.class);
		assertNull(ShopMain.getAdView());
		ShopMain.setShowInterstitial();
		ShadowLooper.idleMainLooper();
		assertNull(ShadowDialog.getLatestDialog());

		ShopMain.setBuy("honeycandymania01", 5);
		ShadowLooper.idleMainLooper();
		assertEquals("提示", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// A count of zero shows that the failed setup led to no inventory query.
		assertEquals(0, IabHelper.queries);
	}
}
