/*
 * The main activity ties the app's lifecycle to outside services: onCreate stores itself and new
 * Umeng share and Play services clients in static fields, then calls ShopMain.getMain(). onStart
 * connects the client, onResume and onPause report to Umeng analytics, and onDestroy clears the
 * static activity reference.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;

public class AppActivity extends Activity {

	static AppActivity appActivity;
	static UMSocialService mController;
	static GoogleApiClient mGoogleApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appActivity = this;
		mController = new UMSocialService();
		mGoogleApiClient = new GoogleApiClient();
		ShopMain.getMain();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mGoogleApiClient.connect();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		appActivity = null;
		super.onDestroy();
	}
}
