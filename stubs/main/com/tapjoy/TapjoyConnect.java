// Stand-in for the Tapjoy offer wall SDK and its service, which no registry serves and which
// is not rebuilt. It keeps the user's point balance, starting at 0, and opens a placeholder
// offer wall. Points are earned only through a test's own call to completeOffer.
package com.tapjoy;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Hashtable;

public class TapjoyConnect {
	static final String CURRENCY = "Tap Points";
	static final int OFFER_WALL = 0;
	private static TapjoyConnect instance;

	private final Context context;
	private int balance = 0;
	private TapjoyEarnedPointsNotifier earnedNotifier;
	private TapjoyViewNotifier viewNotifier;

	private TapjoyConnect(Context context) {
		this.context = context;
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags) {
		instance = new TapjoyConnect(context);
		TapjoyLog.i("TapjoyConnect", "connected " + appId + " " + flags);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedNotifier = notifier;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void showOffers() {
		viewNotifier.viewWillOpen(OFFER_WALL);
		new AlertDialog.Builder(context).setTitle("Offer wall")
				.setMessage("Complete an offer to earn " + CURRENCY + ".")
				.setNegativeButton("Close", null)
				.setOnDismissListener(dialog -> {
					viewNotifier.viewWillClose(OFFER_WALL);
					viewNotifier.viewDidClose(OFFER_WALL);
				}).show();
		viewNotifier.viewDidOpen(OFFER_WALL);
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY, balance);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > balance) {
			notifier.getSpendPointsResponseFailed("Balance too low: " + balance + " " + CURRENCY);
			return;
		}
		balance -= amount;
		notifier.getSpendPointsResponse(CURRENCY, balance);
	}

	// As the service does when the user completes an offer: for tests only.
	public void completeOffer(int points) {
		balance += points;
		if (earnedNotifier != null) earnedNotifier.earnedTapPoints(points);
	}
}
