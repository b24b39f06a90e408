// Stand-in for the in-app billing helper's result: a store response code and its message.
package com.example.android.trivialdrivesample.util;

public class IabResult {
	private final int response;
	private final String message;

	IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == IabHelper.RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return "IabResult " + response + ": " + message;
	}
}
