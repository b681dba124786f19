// Stand-in for the billing helper's result: 0 is success.
package com.example.android.trivialdrivesample.util;

public class IabResult {
	final int mResponse;
	final String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	/**
	 * TrivialDrive's result shows the code's description, not its number.
	 */
	public String toString() {
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}
