// Stand-in for the AdsMogo ad SDK's banner listener: the methods that AdMogo overrides.
package com.adsmogo.controller.listener;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoListener {
	void onReceiveAd(android.view.ViewGroup adsMogoLayout, String adType);
	void onFailedReceiveAd();
	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);
	void onClickAd(String adSpaceid);
	void onCloseMogoDialog();
	void onRealClickAd();
	void onRequestAd(String adSpaceid);
	boolean onCloseAd();
}
