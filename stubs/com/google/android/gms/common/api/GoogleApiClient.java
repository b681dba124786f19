// Stand-in for Google Play services' client: connect signs in at once, no account.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	boolean connected;

	public void connect() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
