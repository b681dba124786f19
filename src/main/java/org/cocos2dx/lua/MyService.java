/*
 * Broadcast receiver that builds a status-bar notification from the app icon, the app_name and
 * push strings and default sound, light and vibration, whose tap opens AppActivity. It posts the
 * notification on every broadcast except when the action is "hp" and AppActivity.appActivity is
 * non-null.
 */
package org.cocos2dx.lua;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyService extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent _intent) {
		Log.d("test","进入 onReceive");
		NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = codef.HoneyCandyMania.R.drawable.icon;
		CharSequence mTitle = "测试通知栏--title";
		long sTime = System.currentTimeMillis();
		Notification mNotification = new Notification(icon, mTitle, sTime);
		mNotification.defaults = Notification.DEFAULT_ALL;
		Intent intent = new Intent(context, AppActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,intent, 0);
		mNotification.setLatestEventInfo(context,
		context.getString(codef.HoneyCandyMania.R.string.app_name), context.getString(codef.HoneyCandyMania.R.string.push), contentIntent);
		if (mNotification != null) {
			String action = _intent.getAction();
				// "hp" broadcasts are suppressed while the activity is alive
				if (action != null && action.equals("hp") && AppActivity.appActivity != null) {
				} else {
					// The fixed id 1 makes each post replace the earlier notification instead of
					// adding another one.
					mNotificationManager.notify(1, mNotification);
				}
			}
		}
	
}
