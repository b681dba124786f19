/*
 * Checks that a purchase the store still owns at start is consumed and handed to the Lua callback
 * registered beforehand.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.Purchase;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
	@Test
	public void ownedItemIsConsumedAndHandedToLua() {
		IabHelper.owned.put("honeycandymania03", new Purchase("honeycandymania03"));
		// Registered before the activity starts, so the purchase found during startup can reach
		// callback 9.
		ShopMain.setBuyBack(9);
		Robolectric.setupActivity(AppActivity.class);
		// IabHelper.owned shrinks only through consumeAsync, so an empty map proves the purchase
		// was consumed.
		assertTrue(IabHelper.owned.isEmpty());
		assertEquals(Arrays.asList("9 honeycandymania03", "release 9"), Cocos2dxLuaJavaBridge.calls);
	}
}
