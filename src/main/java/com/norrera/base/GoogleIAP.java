/*
 * Wraps a Google Play in-app billing helper that sells five consumable coin packs and passes each
 * delivered pack to native code. Construction starts an asynchronous setup, and once setup
 * succeeds the inventory is queried and any pack still owned is consumed. iapBuy launches the
 * purchase of one pack and shows a progress dialog. The purchase listener hands a successful
 * purchase to the consume listener, which maps the SKU back to a pack index, calls
 * JniTestHelper.BuyCallback and closes the dialog. The hosting activity must forward its activity
 * results to HandleActivityResult and call Destroy when it finishes.
 */
package com.norrera.base;

import android.util.Log;

import com.example.android.trivialdrivesample.util.GPurchase;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.norrera.bubblebattle.R;


public class GoogleIAP {

	static final String TAG = "GoogleIAP"; 
	private IabHelper mHelper;
	private android.content.Context mParent;
	private android.app.ProgressDialog mProgressDialog;
	/**
	 * Passed to IabHelper, which uses it to check purchase signatures.
	 */
	static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * Each pack SKU is this prefix followed by a number from 1 to 5, for example the prefix plus
	 * "3" for the third pack.
	 */
	static final String IapPrefix = "com.norrera.bubbleBattle.coins";
	
	static final int RC_REQUEST = 10001; 			// (arbitrary) request code for the purchase flow
	
	//初始化 Google IAP
	public GoogleIAP(android.content.Context context) 
	{
		mParent = context;
		init();
  
	}
		
	public boolean HandleActivityResult(int requestCode, int resultCode, android.content.Intent data)
	{
		  // Returns the helper's verdict on whether this result belonged to its purchase flow. The
		  // purchase listener only runs once the result has been forwarded here.
		  return mHelper.handleActivityResult(requestCode, resultCode, data);
	}
		  
	public void Destroy()
	{
		   // 销毁 IAP 会话...
		if (mHelper != null) { mHelper.dispose(); }
		// The helper is set to null, so IsSetup, iapBuy and HandleActivityResult must not be
		// called after Destroy.
		mHelper = null;
	}
		
	public boolean IsSetup()
	{
		// Reads the helper's flag directly; it stays false until the asynchronous setup started in
		// init succeeds.
		return mHelper.mSetupDone;
	}

	//IAP buy call back
	public void iapBuy(int tie)
	{
		  android.util.Log.d("cocos2d", "iapBuy invoked tie is " + tie);
		  // Before setup has finished, the player gets an alert with only a dismiss button, and no
		  // purchase is started.
		  if (!mHelper.mSetupDone) {
			  // 没有安装 Google Play 服务!
			  android.content.res.Resources res = mParent.getResources();
			  android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mParent);
			  builder.setTitle(res.getString(R.string.iap_title))
			  .setMessage(res.getString(R.string.iap_message))
			  .setPositiveButton(res.getString(R.string.exit_btn_confirm), new android.content.DialogInterface.OnClickListener() {
			   @Override
			   public void onClick(android.content.DialogInterface dialog, int which) {
			    dialog.dismiss();
			   }
			  });
			  android.app.AlertDialog dialog = builder.create();
			  dialog.show();
			  return;
		  }
		  else{
			  android.util.Log.d("cocos2d", "iapBuy invoked tie succeed");
			//sku_test 商品 ID( equal the serviceID) 
			  String sku =  IapPrefix + tie;
			  // The stored context is cast to Activity here, so this class must be built with an
			  // Activity before purchases are made.
			  mHelper.launchPurchaseFlow((android.app.Activity) mParent, sku, RC_REQUEST,
					     mPurchaseFinishedListener);

			  // The dialog stays up until the purchase listener reports a failure or the consume
			  // listener finishes.
			  showProgressDialog();
			  
		  }
	}
		
		  public void showProgressDialog() 
		  {
				// The dialog is created once and reused, and the isShowing check keeps it from
				// being shown twice when purchases start back to back.
				if(mProgressDialog==null){
					mProgressDialog = new android.app.ProgressDialog(mParent);
					mProgressDialog.setIndeterminate(true);  
					mProgressDialog.setMessage("请稍候.....");  
				}
				if(!mProgressDialog.isShowing()){
					mProgressDialog.show();
				
				}
		  }
		  
		  
			public void dismissProgressDialog() {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			}
			
			
		// Listener that's called when we finish querying the items and subscriptions we own
		    IabHelper.QueryInventoryFinishedListener mGotInventoryListener 
		    = new IabHelper.QueryInventoryFinishedListener() {
		        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		            Log.d(TAG, "Query inventory finished.");
		            if (result.isFailure()) {
		                return;
		            }

		            /**
		             * 查询mpay信息，如果有则进行消费操作
		             */
		            for ( int i=1; i<=5; i++) {
		            	String tmpTieName =  IapPrefix + i;
			            GPurchase gasPurchase =  inventory.getPurchase(tmpTieName);
			            if(gasPurchase != null && verifyDeveloperPayload(gasPurchase)){
			                Log.d(TAG, "We have coins. Consuming it.");   
			            	mHelper.consumeAsync(inventory.getPurchase(tmpTieName), mConsumeFinishedListener);
		            	}
			        }
		            Log.d(TAG, "Query inventory was successful.");

		            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		        }
		    };
		    
		    private void init()
			{
		    	
		    	  /* base64EncodedPublicKey should be YOUR APPLICATION'S PUBLIC KEY
				   * (that you got from the Google Play developer console). This is not your
				   * developer public key, it's the *app-specific* public key.
				   */
		                              

					 // Create the helper, passing it our context and the public key to verify signatures with
					 mHelper = new IabHelper(mParent, base64EncodedPublicKey);
					 // enable debug logging (for a production application, you should set this to false).
					 mHelper.enableDebugLogging(true);

					 // Start setup. This is asynchronous and the specified listener
					 // will be called once setup completes.
					 Log.d(TAG, "Starting setup.");
					 mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					     public void onIabSetupFinished(IabResult result) {
					         Log.d(TAG, "Setup finished.");
					         if (!result.isSuccess()) {
					             // Oh noes, there was a problem.
					        	Log.d(TAG,"onIabSetupFinished iap is not support");
					         }
					         else {
					             // IAB is fully set up. Now, let's get an inventory of stuff we own.
					             Log.d(TAG, "Setup successful. Querying inventory.");
					             // The inventory is queried only after a successful setup; on
					             // failure the code just logs.
					             mHelper.queryInventoryAsync(mGotInventoryListener);
					         }
					     }
					 
					 });
				
		    }
		    
		    // Callback for when a purchase is finished
		    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener(){
		        
					public void onIabPurchaseFinished(IabResult result, GPurchase purchase) {
					    Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
					
					    // A failed purchase and a rejected payload both end the flow here, and
					    // these are the only paths other than consumption that close the dialog.
					    if (result.isFailure()) {
					       dismissProgressDialog();
					       return;
					    }
					    if (!verifyDeveloperPayload(purchase)) {
					    	dismissProgressDialog();
					        return;
					    }
					    Log.d(TAG, "Purchase successful.");
					    // Coins are granted in the consume listener, not here, so delivery waits
					    // until consumption succeeds.
					    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					}
		    };
		    	
		    // Called when consumption is complete
		    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		      public void onConsumeFinished(GPurchase purchase, IabResult result) {
		        Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
		       if (result.isSuccess()) {
						Log.d(TAG, "Consumption successful. Provisioning.");   
		        	for ( int i=1; i<=5; i++) {
		        		String tmpTieName =  IapPrefix + i;
		        		// A SKU ending in i maps to BuyCallback(i - 1): the fourth pack gives
		        		// index 3, which JniTestHelper turns into 22000 coins. A SKU outside 1 to
		        		// 5 grants nothing.
		        		if (purchase.getSku().equals(tmpTieName)){
		        			com.norrera.base.JniTestHelper.BuyCallback(i-1);
		        			break;
		        		}
		        	}     
		        }
		        else {
	               Log.d(TAG, "Error while consuming: " + result);
		        }
		        // Runs on success and on failure alike, closing the dialog that iapBuy opened.
		        // When the consume came from the startup inventory query, no dialog is showing and
		        // the call does nothing.
		        dismissProgressDialog();
		        Log.d(TAG, "End consumption flow.");
		      }
		    };
		    
		    // Accepts every purchase; no payload check is made.
			boolean verifyDeveloperPayload(GPurchase p) 
			{
				return true;
			}
}
