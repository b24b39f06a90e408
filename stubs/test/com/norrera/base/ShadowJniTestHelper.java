// Stand-in for the native game (the C++ engine behind JniTestHelper's native methods): a
// Robolectric shadow that records and prints each call the Java layer makes into the game.
package com.norrera.base;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(JniTestHelper.class)
public class ShadowJniTestHelper {
	public static final List<String> calls = new ArrayList<String>();

	private static void record(String call) {
		calls.add(call);
		System.out.println("native: " + call);
	}

	@Implementation
	protected static void nativeIapBuyed(int iapid) {
		record("nativeIapBuyed(" + iapid + ")");
	}

	@Implementation
	protected static void nativeSetPackageName(String pName) {
		record("nativeSetPackageName(" + pName + ")");
	}

	@Implementation
	protected static void nativeExitApp() {
		record("nativeExitApp()");
	}
}
