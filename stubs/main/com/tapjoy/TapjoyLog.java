// Stand-in for the Tapjoy offer wall SDK's logger: writes to android.util.Log.
package com.tapjoy;

public class TapjoyLog {
	public static void i(String tag, String message) {
		android.util.Log.i(tag, message);
	}
}
