/*
 * A static bridge between native game code and the Android side. Most methods turn a call into a
 * Message with a code from 256 to 269 and post it to the handler given to init, so the work runs
 * on that handler's thread. The sharing calls also put a sound file name in the message's Bundle.
 * In the other direction, native methods report purchased coins, set the package name and exit the
 * app. BuyCallback converts a pack index or a pay code into a coin amount.
 */
package com.norrera.base;

public class JniTestHelper {
	/**
	 * Each code is BaseTag plus an offset, so SHOW_Exit is 256 and ShowJFQ is 269; the receiving
	 * handler must switch on these same values.
	 */
	static public final int BaseTag = 255;
	static public final int SHOW_Exit = (1 + BaseTag);
	static public final int SHOW_AD = (2 + BaseTag);
	static public final int REMOVE_AD = (3 + BaseTag);
	static public final int IAP = (4 + BaseTag);
	static public final int TotalScore = (5 + BaseTag);
	static public final int Leaderboard = (6 + BaseTag);
	static public final int RateMe = (7 + BaseTag);
	static public final int SHOW_AD_Banner = (8 + BaseTag);
	static public final int SendRequestWeixin = (9 + BaseTag);
	static public final int SendRequestFriends = (10 + BaseTag);
	static public final int DismissDialog = (11 + BaseTag);
	static public final int ShareScreenShot = (12 + BaseTag);
	static public final int SharePicture = (13 + BaseTag);
	static public final int ShowJFQ = (14 + BaseTag);
	
	/**
	 * Null until init runs, and every posting method dereferences it, so init must be called
	 * first.
	 */
	static private android.os.Handler mHandler;
	static public String path;

	
	static public void init(android.os.Handler _h){
		mHandler = _h;
	}
	static public void showTipDialog(int type) 
	{
		android.os.Message msg = mHandler.obtainMessage();
		// Types 0 to 3 choose exit, interstitial, banner removal and banner display; any other
		// type still sends the message, with what left as obtained.
		if (type == 0)
			msg.what = SHOW_Exit;
		else if (type == 1)
			msg.what = SHOW_AD;
		else if (type == 2)
			msg.what = REMOVE_AD;
		else if (type == 3)
			msg.what = SHOW_AD_Banner;
		msg.sendToTarget();
	}

	// 游戏积分提交
	static public void submitScore(int totalScore) {
		android.os.Message msg = mHandler.obtainMessage();
		msg.what = TotalScore;
		// The score travels in arg1, so it is limited to the int range.
		msg.arg1 = totalScore;
		msg.sendToTarget();
	}

	// 排行榜调用
	static public void showLeaderBoard() {
		android.os.Message msg = mHandler.obtainMessage();
		msg.what = Leaderboard;
		msg.sendToTarget();
	}

	// 内购 IAP 调用
	static public void iapBuy(int ind) {
		android.os.Message msg = mHandler.obtainMessage();
		msg.what = IAP;
		msg.arg1 = ind;
		msg.sendToTarget();
	}

	// RateMe 调用
	static public void rateMe() {
		android.os.Message msg = mHandler.obtainMessage();
		msg.what = RateMe;
		msg.sendToTarget();
	}

	// 调用微信， 传送对应点ID
	public static void ShareAppWeixin(int nDotID) {
		android.util.Log.d("AdsMOGO SDK", "ShareAppWeixin fileId = " + nDotID);

		// The dot id is zero-padded to three digits: 7 gives "a007.mp3", while 1234 gives
		// "a1234.mp3" without truncation.
		String strID = String.format("%03d", nDotID);
		String strFileName = "a" + strID + ".mp3";

		android.os.Message msg = mHandler.obtainMessage();
		msg.what = SendRequestWeixin;
		android.os.Bundle bundle = new android.os.Bundle();
		bundle.putString("filename", strFileName);
		msg.setData(bundle);
		msg.sendToTarget();

		android.util.Log.d("AdsMOGO SDK", "filename = " + strFileName);
	}

	// 调用微信， 传送对应点ID
	public static void ShareAppFriends(int nDotID) {
		android.util.Log.d("AdsMOGO SDK", "ShareAppFriends fileId = " + nDotID);

		// Names the file the same way as ShareAppWeixin; only the message code differs.
		String strID = String.format("%03d", nDotID);
		String strFileName = "a" + strID + ".mp3";

		android.os.Message msg = mHandler.obtainMessage();
		msg.what = SendRequestFriends;
		android.os.Bundle bundle = new android.os.Bundle();
		bundle.putString("filename", strFileName);
		msg.setData(bundle);
		msg.sendToTarget();

		android.util.Log.d("AdsMOGO SDK", "filename = " + strFileName);
	}

	// 安卓平台结束 Loding 界面
	static public void dismissProgressDialog() 
	{
		android.os.Message msg = mHandler.obtainMessage();
		msg.what = DismissDialog;
		msg.sendToTarget();
	}

	static public native void nativeIapBuyed(int iapid);

	// native 设置应用程序包名
	static public native void nativeSetPackageName(String pName);

	// 调用结束程序
	static public native void nativeExitApp();
	/**
	 * Coins per pack, in pack order: index 0 gives 600 and index 4 gives 48000.
	 */
	static private final int [] goldsOfPay = new int[]{600, 3200, 10000, 22000, 48000};
	
	static public void BuyCallback(int idx ){
		// idx must lie in 0 to 4; any other value throws ArrayIndexOutOfBoundsException before
		// native code is called.
		nativeIapBuyed(goldsOfPay[idx]);
		android.util.Log.d("AdsMOGO SDK", "IAP Buy Callback ,golds="
				+ (goldsOfPay[idx]));
	}
	
	static public void BuyCallback(String payCode)
	{
		// The pay code at position i grants goldsOfPay[i]. An unknown code grants nothing, and the
		// loop does not stop at a match.
		for (int i=0; i<5; i++) {
			if ( LEASE_PAYCODE[i].equals(payCode)) {
				nativeIapBuyed(goldsOfPay[i]);
				android.util.Log.d("AdsMOGO SDK", "IAP Buy Callback payCode = " + payCode+",golds="+ (goldsOfPay[i]));
			}
		}
	}

	// 你要用的其它原生接口“形式” SHARE SNAPSHOT
	public static void shareScreenShot() {
		android.util.Log.d("AdsMOGO SDK", "shareScreenShot callback.");
		android.os.Message msg = mHandler.obtainMessage();
		msg.what = ShareScreenShot;
		msg.sendToTarget();
	}
	
	public static boolean isSimpleChinese(){
		java.util.Locale locale = java.util.Locale.getDefault(); 
		  String language = locale.getLanguage(); 
		  // The country is lowercased so that "CN" matches; zh with any other country, such as TW,
		  // returns false.
		  String country = locale.getCountry().toLowerCase();
		  if ( ("zh".equals(language) && "cn".equals(country) ) ){
			  return true;
		  }
		  return false;
	}

	public static final String [] LEASE_PAYCODE = {
								"30000286921701",
								 "30000286921702",
								 "30000286921703",
								 "30000286921704",
								 "30000286921705"	};
	public static void showJFQ(){
		android.util.Log.d("AdsMOGO SDK", "showJFQ callback.");
		android.os.Message msg = mHandler.obtainMessage();
		msg.what = ShowJFQ;
		msg.sendToTarget();
	}
	
	static public String getPackagePath(){
		// Returns whatever was last stored in the public path field, or null if nothing has set
		// it.
		return path;
	}

}
