// Stand-in for the AdsMogo ad SDK's interstitial: no ad service is reached. One placeholder
// ad is ready once it is created; showing it opens a full-screen solid placeholder that a
// touch closes, after which no ad is ready.
package com.adsmogo.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdsMogoInterstitial {
	private final Activity activity;
	private AdsMogoInterstitialListener listener;
	private boolean ready = true;

	public AdsMogoInterstitial(Activity activity, String appId, boolean manualRefresh) {
		this.activity = activity;
	}

	public void setAdsMogoInterstitialListener(AdsMogoInterstitialListener listener) {
		this.listener = listener;
		listener.onInterstitialReadyed("placeholder");
	}

	public boolean getInterstitialAdStart() {
		return ready;
	}

	public void showInterstitialAD() {
		ready = false;
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView ad = new TextView(activity);
		ad.setText("AD\n(touch to close)");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(160, 40, 40));
		ad.setGravity(Gravity.CENTER);
		ad.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(ad);
		dialog.setOnDismissListener(d -> listener.onInterstitialCloseAd());
		dialog.show();
		listener.onInterstitialSucceed("placeholder");
	}
}
