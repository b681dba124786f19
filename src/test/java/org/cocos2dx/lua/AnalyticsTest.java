/*
 * Checks that an event passed to ShopMain.onEvent reaches Umeng analytics and is counted once the
 * activity pauses.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Test
	public void eventIsCountedByUmengAtPause() throws InterruptedException {
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
		ShopMain.onEvent("level_pass", 3);
		game.pause();
		SharedPreferences umeng = game.get().getSharedPreferences("umeng_general_config", 0);
		// Polls up to 100 times at 50 ms, about 5 seconds, because the count may appear only after
		// pause returns.
		for (int i = 0; i < 100 && umeng.getInt("ekvc", 0) == 0; i++)
			Thread.sleep(50);
		assertEquals(1, umeng.getInt("ekvc", 0));
	}
}
