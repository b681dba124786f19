/*
 * Exercises ShopMain's static entry points against a live AppActivity: interstitial and banner
 * removal, the wait and message dialogs, the store page, sharing, achievements and leaderboards,
 * and MyService's notification. Each test builds its own activity with Robolectric. Where a call
 * is expected to post work, the test drains the main looper before checking dialogs, intents,
 * recorded calls or notifications.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import codef.HoneyCandyMania.R;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopMainTest {
	@Test
	public void interstitialShowsAndBannerIsRemoved() {
		Robolectric.setupActivity(AppActivity.class);
		ShopMain.setShowInterstitial();
		ShadowLooper.idleMainLooper();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		// The dialog on screen belongs to the interstitial, not to ShopMain's own dialog.
		assertNotSame(ShopMain.dialog, shown);

		AdView banner = ShopMain.getAdView();
		ShopMain.setDele();
		assertNull(ShopMain.getAdView());
		assertTrue(banner.destroyed);
	}

	@Test
	public void waitAndMessageDialogsShow() {
		Robolectric.setupActivity(AppActivity.class);
		ShopMain.openWait(true);
		ShadowLooper.idleMainLooper();
		assertTrue(ShopMain.dialog.isShowing());
		assertTrue(((ViewGroup) ShopMain.dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
		ShopMain.openWait(false);
		ShadowLooper.idleMainLooper();
		assertFalse(ShopMain.dialog.isShowing());

		// The looper is not idled here, so the alert must exist as soon as showMessage returns.
		ShopMain.showMessage("Title", "Message");
		ShadowAlertDialog shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Title", shown.getTitle());
		assertEquals("Message", shown.getMessage());
	}

	@Test
	public void scoreOpensTheStorePage() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		ShopMain.onScore();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The market URI sends the Play Store app to the app's own package.
		assertEquals("market://details?id=codef.HoneyCandyMania", store.getDataString());
	}

	@Test
	public void shareHandsTheGameToFacebook() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		ShopMain.openShare();
		ShadowLooper.idleMainLooper();
		// Checks the text and target link handed to the Umeng share service, and that its panel
		// was opened for this activity.
		assertEquals("CandyCarnival", AppActivity.mController.media.shareContent);
		assertEquals("https://play.google.com/store/apps/details?id=codef.HoneyCandyMania", AppActivity.mController.media.targetUrl);
		assertSame(activity, AppActivity.mController.openedFor);
	}

	@Test
	public void achievementsAndScoresGoOnlyWhileSignedIn() {
		// Created but not started, so onStart has not connected the client and no call may record
		// anything.
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).create();
		ShopMain.kannimabi(0);
		ShopMain.kannimabiList(0, 10);
		assertTrue(Games.Achievements.unlocked.isEmpty());
		assertTrue(Games.Leaderboards.submitted.isEmpty());

		AppActivity activity = game.start().get();
		// Thirteen ids, 0 to 12, must yield only 12 distinct achievement ids, so at least one id
		// adds no new one; entries 0 and 11 fix the first and twelfth unlocked.
		for (int id = 0; id <= 12; id++)
			ShopMain.kannimabi(id);
		assertEquals(12, new HashSet<String>(Games.Achievements.unlocked).size());
		assertEquals(activity.getString(R.string.achievement_50_stars), Games.Achievements.unlocked.get(0));
		assertEquals(activity.getString(R.string.achievement_don_quixot), Games.Achievements.unlocked.get(11));
		for (int id = 0; id <= 3; id++)
			ShopMain.kannimabiList(id, 100 + id);
		assertEquals(Arrays.asList(activity.getString(R.string.leaderboard_goldhunter) + " 100",
				activity.getString(R.string.leaderboard_starhunter) + " 101",
				activity.getString(R.string.leaderboard_richman) + " 102"), Games.Leaderboards.submitted);
	}

	@Test
	public void notificationIsHeldBackForHpWhileTheGameIsAlive() {
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
		Context context = game.get().getApplicationContext();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notifications = shadowOf(manager);
		context.sendBroadcast(new Intent("hp"));
		ShadowLooper.idleMainLooper();
		assertEquals(0, notifications.size());

		// A direct onReceive with an action other than hp must post at once, as notification 1,
		// with an intent back to AppActivity.
		new MyService().onReceive(context, new Intent("other"));
		Notification posted = notifications.getNotification(1);
		assertEquals(context.getString(R.string.app_name), shadowOf(posted).getContentTitle());
		assertEquals(context.getString(R.string.push), shadowOf(posted).getContentText());
		assertEquals(AppActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

		// Clears notification 1, so the final count of 1 can come only from the hp broadcast sent
		// after the activity is destroyed.
		manager.cancelAll();
		game.destroy();
		context.sendBroadcast(new Intent("hp"));
		ShadowLooper.idleMainLooper();
		assertEquals(1, notifications.size());
	}
}
