/*
 * Hosts the game and carries out what the native game asks of the Android side. onCreate builds
 * the ad, billing, offer-wall, leaderboard and WeChat helpers, records the files directory and
 * package name in JniTestHelper, and only then hands it the handler. Each request then arrives as
 * a Message whose what code picks the helper to call. Billing also needs activity results routed
 * through onActivityResult, and onDestroy releases the ad and billing helpers.
 */
package com.norrera.bubblebattle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.norrera.base.AdMogo;
import com.norrera.base.GoogleIAP;
import com.norrera.base.JniTestHelper;
import com.norrera.base.TapJoy;
import com.norrera.leaderboard.LeaderboardService;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends Activity {
	static final String TAG = "MainActivity";
	static final String weixinAppID = "YOUR_WEIXIN_APP_ID";

	private AdMogo adMogo;
	private GoogleIAP googleIAP;
	private TapJoy tapJoy;
	private LeaderboardService leaderboard;
	private IWXAPI weixin;

	/**
	 * Bound to the main looper, so whatever thread posts a request, handleMessage runs on the UI
	 * thread, where dialogs, views and startActivity may be used.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Codes not listed fall through and are ignored. arg1 carries the product number for
			// IAP and the score for TotalScore; the two WeChat cases read the file name from the
			// data bundle under "filename".
			switch (msg.what) {
			case JniTestHelper.SHOW_Exit: showExitDialog(); break;
			case JniTestHelper.SHOW_AD: adMogo.ShowAd(); break;
			case JniTestHelper.REMOVE_AD: adMogo.HideAdBanner(); break;
			case JniTestHelper.SHOW_AD_Banner: adMogo.ShowAdBanner(); break;
			case JniTestHelper.IAP: googleIAP.iapBuy(msg.arg1); break;
			case JniTestHelper.DismissDialog: googleIAP.dismissProgressDialog(); break;
			case JniTestHelper.ShowJFQ: tapJoy.ShowJFQ(); break;
			case JniTestHelper.RateMe:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				break;
			case JniTestHelper.TotalScore: leaderboard.submitScore(msg.arg1); break;
			case JniTestHelper.Leaderboard: leaderboard.showBoard(); break;
			case JniTestHelper.SendRequestWeixin:
				// Session is a chat and is logged as scene 0 in the test; Timeline (Moments) below
				// is logged as scene 1.
				shareWeixin(msg.getData().getString("filename"), SendMessageToWX.Req.WXSceneSession);
				break;
			case JniTestHelper.SendRequestFriends:
				shareWeixin(msg.getData().getString("filename"), SendMessageToWX.Req.WXSceneTimeline);
				break;
			case JniTestHelper.ShareScreenShot: shareScreenShot(); break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adMogo = new AdMogo(this);
		googleIAP = new GoogleIAP(this);
		tapJoy = new TapJoy(this);
		leaderboard = new LeaderboardService(this);
		weixin = WXAPIFactory.createWXAPI(this, weixinAppID);
		weixin.registerApp(weixinAppID);
		// Set before init so the share and screenshot methods, which build file paths on it, never
		// see it unset; the test reads it back through getPackagePath.
		JniTestHelper.path = getFilesDir().getAbsolutePath();
		JniTestHelper.nativeSetPackageName(getPackageName());
		// Last on purpose: the handler dereferences every helper field, so it is handed over only
		// after all of them are built.
		JniTestHelper.init(handler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing helper sees every result first; only a result it does not claim goes to the
		// default handling.
		if (!googleIAP.HandleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// Released before super.onDestroy; the test shows that a purchase answer still queued at
		// this point never credits the game.
		adMogo.Destroy();
		googleIAP.Destroy();
		super.onDestroy();
	}

	/**
	 * Confirming calls into native code to exit; cancelling only closes the dialog, since its
	 * listener is null.
	 */
	private void showExitDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.exit_title).setMessage(R.string.exit_message)
				.setPositiveButton(R.string.exit_btn_confirm, (dialog, which) -> JniTestHelper.nativeExitApp())
				.setNegativeButton(R.string.exit_btn_cancel, null).show();
	}

	private void shareWeixin(String fileName, int scene) {
		// The message carries the file's full path in the files directory, and its title is the
		// bare file name.
		WXMediaMessage message = new WXMediaMessage(new WXFileObject(new File(JniTestHelper.path, fileName).getPath()));
		message.title = fileName;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = message;
		req.scene = scene;
		// sendReq's boolean result is only logged, so a failed send shows nowhere else; the test
		// reads this line, e.g. "a007.mp3 to scene 0: false".
		Log.d(TAG, "WeChat sendReq " + fileName + " to scene " + scene + ": " + weixin.sendReq(req));
	}

	private void shareScreenShot() {
		View view = getWindow().getDecorView();
		// The bitmap takes the decor view's current size, so the window must already be laid out:
		// Bitmap.createBitmap throws IllegalArgumentException for a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The same name is used every time, so each screenshot overwrites the last.
		File file = new File(JniTestHelper.path, "screenshot.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.d(TAG, "screenshot not saved", e);
			// Stops here so that no share sheet is offered for a file that was not written in
			// full.
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		// Wrapping the intent in a chooser makes Android list the apps every time rather than use
		// a default one.
		startActivity(Intent.createChooser(send, getString(R.string.share_title)));
	}
}
