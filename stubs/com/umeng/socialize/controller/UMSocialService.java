// Stand-in for Umeng's share service: keeps the media and the activity it opened for.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.facebook.media.FaceBookShareContent;

public class UMSocialService {
	public FaceBookShareContent media;
	public Activity openedFor;

	public void setShareMedia(FaceBookShareContent media) {
		this.media = media;
	}

	public void openShare(Activity activity, boolean forceShowPanel) {
		openedFor = activity;
	}
}
