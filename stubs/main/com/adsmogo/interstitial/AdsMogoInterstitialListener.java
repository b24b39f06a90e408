// Stand-in for the AdsMogo ad SDK's interstitial listener: the methods that AdMogo overrides.
package com.adsmogo.interstitial;

public interface AdsMogoInterstitialListener {
	void onInterstitialStartReady(String adType);
	void onInterstitialReadyed(String adType);
	int onInterstitialSucceed(String adType);
	int onInterstitialFailed();
	void onInterstitialClickAd(String adType);
	void onInterstitialRealClickAd(String adType);
	boolean onInterstitialCloseAd();
	android.view.View onInterstitialGetView();
	void onVideoFinishedLoading();
	void OnVideoStart();
	void onVideoError();
	void OnVideoEnd();
}
