// Stand-in for the AdsMogo ad SDK's banner view: no ad service is reached; it shows a
// solid placeholder banner with the word "AD" and tells its listener that the ad arrived.
package com.adsmogo.adview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends FrameLayout {
	public AdsMogoLayout(Activity activity, String appId, boolean manualRefresh) {
		super(activity);
		TextView ad = new TextView(activity);
		ad.setText("AD");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(0, 90, 160));
		ad.setGravity(Gravity.CENTER);
		ad.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
		addView(ad);
	}

	public void setAdsMogoListener(AdsMogoListener listener) {
		listener.onReceiveAd(this, "placeholder");
	}

	// The service refreshes its banner on a thread; the placeholder has none to stop.
	public void clearThread() {
	}
}
