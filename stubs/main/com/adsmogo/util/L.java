// Stand-in for the AdsMogo ad SDK's logger: writes to android.util.Log.
package com.adsmogo.util;

public class L {
	public static void v(String tag, String message) {
		android.util.Log.v(tag, message);
	}
}
