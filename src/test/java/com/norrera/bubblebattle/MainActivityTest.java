/*
 * Drives MainActivity the way the native game does: each test calls a static JniTestHelper method
 * and runs the main looper, so that the posted request and any queued answers from the stubbed
 * services are handled. It then checks dialogs, toasts, started intents, logs, banner visibility
 * and the native calls that ShadowJniTestHelper records. The recorded calls and the stub billing
 * state are static and outlive a test, so start clears the calls and turns billing back on before
 * each new activity is built.
 */
package com.norrera.bubblebattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.norrera.base.JniTestHelper;
import com.norrera.base.NativeGame;
import com.norrera.base.ShadowJniTestHelper;
import com.tapjoy.TapjoyConnect;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * This is the same static list the shadow appends to, in call order; tests compare it exactly
	 * or count its entries.
	 */
	private final List<String> calls = ShadowJniTestHelper.calls;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		calls.clear();
		IabHelper.setBillingAvailable(true);
		// setup() takes the activity through create, start and resume; the controller is kept so
		// that a test can later pause, stop and destroy it.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Runs every task queued on the main looper, including answers the billing stub posts while
	 * earlier tasks run.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlertDialog latestAlert() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Finds the ad banner view anywhere in the window's view tree.
	 */
	private boolean bannerVisible() {
		return NativeGame.banner(activity.getWindow().getDecorView()).getVisibility() == View.VISIBLE;
	}

	@Test
	public void startHandsOnPathAndPackageName() {
		assertEquals(activity.getFilesDir().getAbsolutePath(), JniTestHelper.getPackagePath());
		// Only the package name reaches native code at start: with nothing owned, no purchase is
		// credited.
		assertEquals(Arrays.asList("nativeSetPackageName(com.norrera.bubblebattle)"), calls);
	}

	@Test
	public void adShowsInterstitialFirstThenBanner() {
		assertFalse(bannerVisible());
		JniTestHelper.showTipDialog(1);
		idle();
		Dialog interstitial = ShadowDialog.getLatestDialog();
		assertTrue(interstitial.isShowing());
		assertFalse(bannerVisible());
		interstitial.dismiss();
		JniTestHelper.showTipDialog(1);
		idle();
		assertTrue(bannerVisible());
		JniTestHelper.showTipDialog(2);
		idle();
		assertFalse(bannerVisible());
		JniTestHelper.showTipDialog(3);
		idle();
		assertTrue(bannerVisible());
	}

	@Test
	public void exitConfirmCallsNativeExit() {
		JniTestHelper.showTipDialog(0);
		idle();
		// Clicks the exit dialog's confirm button; the second idle lets any click work that was
		// posted finish before the check.
		latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(calls.contains("nativeExitApp()"));
	}

	@Test
	public void buyCoinsCreditsOnlyWhenPaid() {
		JniTestHelper.iapBuy(2);
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		IabHelper.payNextPurchase();
		JniTestHelper.iapBuy(2);
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The list is compared exactly, so a duplicate credit or any other native call fails the
		// test.
		assertEquals(Arrays.asList("nativeSetPackageName(com.norrera.bubblebattle)", "nativeIapBuyed(3200)"), calls);
	}

	@Test
	public void buyCoinsWithoutBillingShowsDialog() {
		// The flag is set before a new activity is built, so that activity's billing setup answers
		// unavailable and buying shows the iap_title / iap_message alert.
		IabHelper.setBillingAvailable(false);
		activity = Robolectric.setupActivity(MainActivity.class);
		JniTestHelper.iapBuy(1);
		idle();
		assertEquals(activity.getString(R.string.iap_title), shadowOf(latestAlert()).getTitle());
		assertEquals(activity.getString(R.string.iap_message), shadowOf(latestAlert()).getMessage());
	}

	@Test
	public void ownedCoinsAreConsumedAtStart() {
		// Owned coins3 stays owned until it is consumed. Two activities start in turn, yet 10000
		// is credited once: the first consumes the purchase, so the second finds nothing to
		// credit.
		IabHelper.addOwnedPurchase("com.norrera.bubbleBattle.coins3");
		Robolectric.setupActivity(MainActivity.class);
		Robolectric.setupActivity(MainActivity.class);
		assertEquals(1, Collections.frequency(calls, "nativeIapBuyed(10000)"));
	}

	@Test
	public void dismissLoadingClosesProgressDialog() {
		// Both requests are queued in order. The first task runs the purchase request and shows
		// the progress dialog; the second runs the dismiss request and closes it.
		JniTestHelper.iapBuy(1);
		JniTestHelper.dismissProgressDialog();
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void leavingDropsPendingPurchaseAnswers() {
		IabHelper.payNextPurchase();
		JniTestHelper.iapBuy(1);
		// One task runs only the purchase request, which leaves the store's paid answer for
		// product 1 queued when the activity is destroyed; idle then runs it, and the assert
		// expects no 600 credit.
		shadowOf(Looper.getMainLooper()).runOneTask();
		controller.pause().stop().destroy();
		idle();
		assertFalse(calls.contains("nativeIapBuyed(600)"));
	}

	@Test
	public void payCodeCallbackCreditsItsGolds() {
		// No idle comes before the check, so the callback credits synchronously; by the assert,
		// this pay code credits 48000.
		JniTestHelper.BuyCallback("30000286921705");
		assertTrue(calls.contains("nativeIapBuyed(48000)"));
	}

	@Test
	public void offerWallCreditsAndSpendsEarnedPoints() {
		JniTestHelper.showJFQ();
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		TapjoyConnect.getTapjoyConnectInstance().completeOffer(500);
		assertEquals("你得到500免费金币", ShadowToast.getTextOfLatestToast());
		assertTrue(calls.contains("nativeIapBuyed(500)"));
		JniTestHelper.showJFQ();
		idle();
		assertEquals(1, Collections.frequency(calls, "nativeIapBuyed(500)"));
	}

	@Test
	public void rateMeOpensStorePage() {
		JniTestHelper.rateMe();
		// The request comes through the handler, so idle must run before the started intent is
		// read back from the shadow activity.
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.norrera.bubblebattle"), intent.getData());
	}

	@Test
	public void leaderboardListsScoresBestFirst() {
		// Scores go in as 300 and then 900 and come out best first, one per line.
		JniTestHelper.submitScore(300);
		JniTestHelper.submitScore(900);
		JniTestHelper.showLeaderBoard();
		idle();
		assertEquals("900\n300", shadowOf(latestAlert()).getMessage().toString());
	}

	@Test
	public void weixinSharesSoundToChatAndMoments() {
		// The number becomes a zero-padded file name: 7 gives a007.mp3 sent to chat (scene 0), and
		// 12 gives a012.mp3 sent to Moments (scene 1). sendReq answers false in this test.
		JniTestHelper.ShareAppWeixin(7);
		JniTestHelper.ShareAppFriends(12);
		idle();
		String logs = ShadowLog.getLogsForTag("MainActivity").toString();
		assertTrue(logs, logs.contains("a007.mp3 to scene 0: false"));
		assertTrue(logs, logs.contains("a012.mp3 to scene 1: false"));
	}

	@Test
	public void screenShotIsOfferedAsPng() throws Exception {
		JniTestHelper.shareScreenShot();
		idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser wraps the actual send intent under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", send.getType());
		File png = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		byte[] head = Arrays.copyOf(Files.readAllBytes(png.toPath()), 4);
		// ISO-8859-1 maps each byte to the char of the same value, so the first four bytes must be
		// the start of the PNG signature: 0x89 'P' 'N' 'G'.
		assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
	}

	@Test
	public void simpleChineseIsOnlyZhCn() {
		// The default locale is JVM-wide, so it is saved here and restored at the end for later
		// tests.
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		// Only zh_CN counts: zh_TW and en_US both answer false.
		assertTrue(JniTestHelper.isSimpleChinese());
		Locale.setDefault(Locale.TRADITIONAL_CHINESE);
		assertFalse(JniTestHelper.isSimpleChinese());
		Locale.setDefault(Locale.US);
		assertFalse(JniTestHelper.isSimpleChinese());
		Locale.setDefault(before);
	}
}
