/*
 * Connects to Tapjoy on construction and turns the player's Tapjoy point balance into game coins.
 * initTapJoy starts the connection and registers a notifier that rechecks the balance whenever
 * points are earned, plus one that logs offer-view events. It then checks the balance once.
 * consumePoints reads the balance and, when it is positive, tells the player, credits that many
 * coins to native code and spends the same amount so the balance goes back to zero. ShowJFQ checks
 * the balance and then opens the offer wall.
 */
package com.norrera.base;

import android.util.Log;
import android.widget.Toast;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyViewNotifier;

import java.util.Hashtable;

public class TapJoy  {
	
	static final String TAG = "TapJoy"; 
	static final String tapjoyAppID = "YOUR_TAPJOY_APP_ID";
  	static final String tapjoySecretKey = "YOUR_TAPJOY_SECRET_KEY";
  	private android.content.Context mContext;
	
	public TapJoy(android.content.Context context) 
	{
		mContext =context;
		initTapJoy();
	}
	
	public void ShowJFQ(){
		consumePoints();
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}
	
	public void initTapJoy(){
		    Hashtable<String, String> connectFlags = new Hashtable<String, String>();
            connectFlags.put("enable_logging", "true");
            // requestTapjoyConnect must come first, because every later call fetches the shared
            // instance it sets up; the flag turns on the SDK's logging.
            TapjoyConnect.requestTapjoyConnect(mContext, tapjoyAppID, tapjoySecretKey,connectFlags );
            TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
                    @Override
                    public void earnedTapPoints(int amount) {
                            // Earning points triggers an immediate balance check, so earned points
                            // become coins without waiting for ShowJFQ.
                            consumePoints();
                            TapjoyLog.i(TAG, "You've just earned " + amount + " Tap Points!");
                    }
            });
    
            TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier() {
                    @Override
                    public void viewWillOpen(int viewType) {
                            TapjoyLog.i("TapJoy", "viewWillOpen: " + getViewName(viewType));
                    }
                    @Override
                    public void viewWillClose(int viewType) {
                            TapjoyLog.i("TapJoy", "viewWillClose: " + getViewName(viewType));
                    }
                    @Override
                    public void viewDidOpen(int viewType) {
                            TapjoyLog.i("TapJoy", "viewDidOpen: " + getViewName(viewType));
                    }
                    @Override
                    public void viewDidClose(int viewType) {
                            TapjoyLog.i("TapJoy", "viewDidClose: " + getViewName(viewType));
                    }
            }); 
            // Checks once at startup, so any balance already on the account is credited when the
            // object is created.
            consumePoints(); 
	}

    private  void consumePoints() {
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier() {
        	public void getUpdatePointsFailed(String error) {
                TapjoyLog.i("TapJoy", "getTapPoints error: " + error);
        	}
    
        	public void getUpdatePoints(String currencyName, int pointTotal) {
        		Log.i(TAG, "currencyName: " + currencyName);
        		Log.i(TAG, "pointTotal: " + pointTotal);
        		// A zero balance does nothing. With a balance of 40, the player sees a toast,
        		// native code receives 40 coins, and then 40 points are spent.
        		if (pointTotal > 0) {
				    Toast.makeText(mContext, "你得到" + pointTotal + "免费金币",Toast.LENGTH_LONG).show();
					com.norrera.base.JniTestHelper.nativeIapBuyed(pointTotal);
        			// Spending the full total keeps the next check from crediting the same points
        			// again; the response is only logged.
        			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal, new TapjoySpendPointsNotifier() {
        				@Override
        				public void getSpendPointsResponseFailed(String error) {
        					Log.i(TAG, "spendTapPoints error: " + error);
        				}
    	
        				@Override
        				public void getSpendPointsResponse(String currencyName, int pointTotal) {
        					Log.i(TAG, currencyName + ": " + pointTotal);
        				}
        			});
        		}
        	}
        });
    }
    
    public  String getViewName(int viewType) {
            String viewName;
            // Maps the SDK's view type to a log label: 0 to 3 are named, and any other value, for
            // example 5, gives "undefined type: 5".
            switch (viewType) {
            case 0:
                    viewName = "offer wall ad";
                    break;
            case 1:
                    viewName = "fullscreen ad";
                    break;
            case 2:
                    viewName = "daily reward ad";
                    break;
            case 3:
                    viewName = "video ad";
                    break;
            default:
                    viewName = "undefined type: " + viewType;
                    break;
            }
            return viewName;
    }
 
}
