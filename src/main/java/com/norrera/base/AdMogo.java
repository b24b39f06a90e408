/*
 * Places an AdsMogo banner along the bottom of an activity's screen and prepares an interstitial
 * ad, creating both as soon as the object is built. init lays a full-screen RelativeLayout over
 * the activity's existing content and starts the banner hidden. Callers then show or hide the
 * banner with ShowAdBanner and HideAdBanner. ShowAd prefers the interstitial and falls back to the
 * banner when no interstitial is ready. Destroy clears the banner's worker thread when the
 * activity ends, and the listener callbacks only log or do nothing.
 */
package com.norrera.base;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.adsmogo.interstitial.AdsMogoInterstitialListener;
import com.adsmogo.util.L;


public class AdMogo implements AdsMogoListener
{
	/**
	 * Both ids are passed unchanged to the SDK constructors in init: this one for the banner, the
	 * next for the interstitial.
	 */
	private final String bannerMogoId = "YOUR_ADSMOGO_APP_ID";
	private final String fullMogoId = "YOUR_ADSMOGO_APP_ID";
	
	private AdsMogoLayout adsMogoLayoutCode;			//adsmogo  
	private com.adsmogo.interstitial.AdsMogoInterstitial adsmogoFull;
	private TextView fullStart;	
	
	
	private android.app.Activity mParent;
	
	public AdMogo(android.app.Activity activity)
	{
		mParent = activity;
		// init runs at once, so both ad objects exist before any public method is called; the
		// other methods use them without null checks.
		init();
	}
	
	public void ShowAd()
	{
		// getInterstitialAdStart reports whether an interstitial can be shown now. If it cannot,
		// the banner is made visible instead, so a call shows one of the two.
		if(adsmogoFull.getInterstitialAdStart()){
			android.util.Log.i("AdsMoGo", "showFullAd Loading");
			adsmogoFull.showInterstitialAD();
		}
		else{
			ShowAdBanner();
		}
	}

	public void ShowAdBanner()
	{ 
		adsMogoLayoutCode.setVisibility(android.view.View.VISIBLE);
		android.util.Log.d("AdsMOGO SDK", "SHOW_AD_Banner");	
	}

	public void HideAdBanner()
	{
		// INVISIBLE hides the banner but keeps its measured place at the bottom of the overlay.
		adsMogoLayoutCode.setVisibility( android.view.View.INVISIBLE);
		android.util.Log.d("AdsMOGO SDK", "REMOVE_AD");
	}

	public void Destroy()
	{
		// 销毁 AdsMoGo AD
		if (adsMogoLayoutCode != null)
		{
			adsMogoLayoutCode.clearThread();
		}
	}
	
	private void init()
	{
    	adsMogoLayoutCode = new AdsMogoLayout(mParent,bannerMogoId,false);
    	adsMogoLayoutCode.setAdsMogoListener(this);
    	
    	adsmogoFull = new com.adsmogo.interstitial.AdsMogoInterstitial(  
    			mParent,  
                fullMogoId,   
                true);  
    	// Interstitial events go to the anonymous listener below, while banner events go to this
    	// class itself.
    	adsmogoFull.setAdsMogoInterstitialListener(adsmogoFullListener);  

    	RelativeLayout parentLayput = new RelativeLayout(mParent);
    	RelativeLayout.LayoutParams parentLayputParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
    	// The overlay fills the whole window, while the banner spans the width and wraps its
    	// height; ALIGN_PARENT_BOTTOM then pins it to the bottom edge.
    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    	// 把 AdsMoGo AD 放到画面最下方
    	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

    	parentLayput.addView(adsMogoLayoutCode, layoutParams);
    	// addContentView adds the overlay on top of the content the activity already set rather
    	// than replacing it.
    	mParent.addContentView(parentLayput, parentLayputParams);
    	// The banner starts hidden, so nothing shows until ShowAd or ShowAdBanner is called.
    	adsMogoLayoutCode.setVisibility(android.view.View.INVISIBLE);
	}
	
	
    /**
     * Called when received advertisement
     */
	 @Override                         
	 public void onReceiveAd(android.view.ViewGroup adsMogoLayout, String this_type) {
	 }

	 @Override
	 //When receive the Ad. failed ,this method will be called. 
	 public void onFailedReceiveAd() {
	 }
	 
	 @Override
	 public Class getCustomEvemtPlatformAdapterClass(
			 AdsMogoCustomEventPlatformEnum platform) {
		 // Returning null supplies no custom-event adapter class for any platform.
		 return null;
	 }



	 @Override
	 public void onClickAd(String adSpaceid) {
	 }

	 @Override
	 public void onCloseMogoDialog() {
		 
	 }

	@Override
	public void onRealClickAd() {
		
	}

	@Override
	public void onRequestAd(String adSpaceid) {
		
	}



	@Override
	public boolean onCloseAd() {
		return false;
	}
    
	AdsMogoInterstitialListener adsmogoFullListener = new AdsMogoInterstitialListener(){  
        @Override  
        public void onInterstitialStartReady(String adType) {  
        	L.v("AdsMoGo","=====onInterstitialStartReady=====:" + adType);
        }  
        @Override  
        public void onInterstitialReadyed(String adType) { 
        	L.v("AdsMoGo","=====onInterstitialReadyed=====:" + adType);
        }  
        @Override  
        public int onInterstitialSucceed(String oneAdsMogoAdType) {
        	L.v("AdsMoGo","=====onInterstitialSucceed=====:" + oneAdsMogoAdType);
			// Each interstitial callback only logs through the SDK's L helper, and both
			// int-returning callbacks hand the same 15 back to the SDK.
			return 15;
        }  
        @Override  
        public int onInterstitialFailed() {  
        	L.v("AdsMoGo","=====onInterstitialFailed=====");
			return 15;
        }  
        @Override  
        public void onInterstitialClickAd(String oneAdsMogoAdType) {          
        	L.v("AdsMoGo","=====onInterstitialClickAd=====:" + oneAdsMogoAdType);
        }  
        @Override  
		public void onInterstitialRealClickAd(String oneAdsMogoAdType) {
			L.v("AdsMoGo","=====onInterstitialRealClickAd=====:" + oneAdsMogoAdType);
		}


        @Override
        public boolean onInterstitialCloseAd() {
        	L.v("AdsMoGo","=====onInterstitialCloseAd=====");
        	return false;
        }
        @Override
        public android.view.View onInterstitialGetView() {
        	L.v("AdsMoGo","=====onInterstitialGetView=====");
        	return fullStart;
        }
        @Override
		public void onVideoFinishedLoading() {
        	
		}
		@Override
		public void OnVideoStart() {
			
		}
		@Override
		public void onVideoError() {
			
		}
		@Override
		public void OnVideoEnd() {
			
		}
    };
	


}
