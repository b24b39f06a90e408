// Stand-in for the native game: starts MainActivity under Robolectric and plays the game's
// calls into JniTestHelper, e.g. mvn -q test -Dtest=NativeGame -Dcalls="iapBuy 2,showTipDialog 1".
// Each call is a static method of JniTestHelper with one argument (a number, else a text) or
// none; after each, it prints what the screen shows.
package com.norrera.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adsmogo.adview.AdsMogoLayout;
import com.norrera.bubblebattle.MainActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NativeGame {
	@Test
	public void play() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		for (String call : System.getProperty("calls", "").split(",")) {
			String[] words = call.trim().split(" ", 2);
			if (words[0].isEmpty()) continue;
			System.out.println("> " + call.trim() + " -> " + invoke(words));
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog instanceof AlertDialog) {
				System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / "
						+ shadowOf((AlertDialog) dialog).getMessage() + (dialog.isShowing() ? "" : " (closed)"));
			} else if (dialog != null) {
				System.out.println("dialog: full screen" + (dialog.isShowing() ? "" : " (closed)"));
			}
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) System.out.println("activity started: " + started.getAction() + " " + started.getDataString() + " " + started.getExtras());
			System.out.println("banner visible: " + (banner(activity.getWindow().getDecorView()).getVisibility() == View.VISIBLE));
		}
	}

	private static Object invoke(String[] words) throws Exception {
		for (Method method : JniTestHelper.class.getMethods()) {
			if (!method.getName().equals(words[0]) || method.getParameterCount() != words.length - 1) continue;
			if (words.length == 1) return method.invoke(null);
			Class<?> type = method.getParameterTypes()[0];
			if (type == int.class && words[1].matches("-?\\d{1,9}")) return method.invoke(null, Integer.parseInt(words[1]));
			if (type == String.class) return method.invoke(null, words[1]);
		}
		throw new IllegalArgumentException("no such JniTestHelper call: " + String.join(" ", words));
	}

	public static View banner(View view) {
		if (view instanceof AdsMogoLayout) return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = banner(((ViewGroup) view).getChildAt(i));
			if (found != null) return found;
		}
		return null;
	}
}
