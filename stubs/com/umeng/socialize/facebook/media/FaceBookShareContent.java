// Stand-in for Umeng's Facebook share content.
package com.umeng.socialize.facebook.media;

public class FaceBookShareContent {
	public String shareContent, targetUrl;

	public void setShareContent(String text) {
		shareContent = text;
	}

	public void setTargetUrl(String url) {
		targetUrl = url;
	}
}
