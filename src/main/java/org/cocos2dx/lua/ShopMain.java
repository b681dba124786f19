/*
 * Static bridge that the Lua game calls for Google Play billing, AdMob banner and interstitial
 * ads, Umeng event analytics, Facebook sharing and Play Games achievements and leaderboards.
 * getMain must run first, because it creates the dialog, IabHelper and ad objects that the other
 * methods read from static fields. Work that touches the UI is posted to myHandler as message
 * codes 100 and 111 to 114, so it runs on that handler's looper thread. A purchase goes from
 * setBuy to launchPurchaseFlow, then mPurchaseFinishedListener, consumeAsync and
 * mConsumeFinishedListener. That last step hands the SKU to Lua, stores a no-ads flag and drops
 * both ads.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.facebook.media.FaceBookShareContent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ShopMain {

	static final int RC_REQUEST = 10001; // request code for the purchase flow
	static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	
	static String BANNER_code = "YOUR_BANNER_AD_UNIT_ID";
	static String interstitial_code = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	/**
	 * Set to true only in the billing setup callback; setBuy checks it before it starts a
	 * purchase.
	 */
	private static boolean iap_is_ok = false;


	private static ShopMain main = null;
	static InterstitialAd interstitial;
	static IabHelper mHelper;
	/**
	 * Lua function handle set by setBuy or setBuyBack; a successful consume calls it and then
	 * releases it.
	 */
	static int staticluaFunc;
	static Dialog dialog;
	static AdView adView;

	/**
	 * The first call builds the singleton, the wait dialog, billing and both ads, and it needs
	 * AppActivity.appActivity to be set already; later calls only return the same instance.
	 */
	public static ShopMain getMain(){

		if (main == null){
			dialog  = new Dialog(AppActivity.appActivity,codef.HoneyCandyMania.R.style.MyDialogStyle);
			dialog.setContentView(codef.HoneyCandyMania.R.layout.waitinterface);
			dialog.setCancelable(true);
			main = new ShopMain();
			mHelper = new IabHelper(AppActivity.appActivity, base64EncodedPublicKey);
			mHelper.enableDebugLogging(false);
			// Setup finishes asynchronously; on success it enables purchases and posts 111, which
			// queries the inventory for owned products that have not been consumed.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) 
				{
					if (result.isSuccess()) {
						iap_is_ok = true;
						Message message = new Message();
				        message.what = 111;
				        myHandler.sendMessage(message);
					}
				}
			});
			adView = new AdView(AppActivity.appActivity);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(BANNER_code);
			adView.loadAd(new AdRequest.Builder().build());
			FrameLayout.LayoutParams lytp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);    
	    	// Anchors the banner at the bottom centre, laid over the activity's existing content.
	    	lytp.gravity = Gravity.BOTTOM | Gravity.CENTER;
	    	AppActivity.appActivity.addContentView(adView, lytp );
			
			
			interstitial = new InterstitialAd(AppActivity.appActivity) ;
			interstitial.setAdUnitId(interstitial_code);
			interstitial.loadAd(new AdRequest.Builder().build());
			// ads are dropped once a purchase has been recorded
			SharedPreferences settings = AppActivity.appActivity.getSharedPreferences("buyaoxiugai", 0);
			String str = settings.getString("name", "no name");
			// This is the value mConsumeFinishedListener writes, so a purchase from an earlier
			// session keeps both ads off after a restart.
			if(str.equals("alibaba")){
				interstitial = null;
				adView.removeAllViews();
				adView = null;
			}
			
		}
		
		return main;
	}
	

	
	/**
	 * Each query consumes at most one owned product, checking ids 01 to 05 in that order. For
	 * example, if 02 and 04 are both owned, only 02 is consumed in this pass. The consume result
	 * goes to mConsumeFinishedListener, which reports that SKU to the current staticluaFunc.
	 */
	static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			System.out.println("Query inventory finished.");
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}
			if (inventory.hasPurchase("honeycandymania01"))
				mHelper.consumeAsync(inventory.getPurchase("honeycandymania01"),
						mConsumeFinishedListener);
			else if(inventory.hasPurchase("honeycandymania02"))
				mHelper.consumeAsync(inventory.getPurchase("honeycandymania02"),
						mConsumeFinishedListener);
			else if(inventory.hasPurchase("honeycandymania03"))
				mHelper.consumeAsync(inventory.getPurchase("honeycandymania03"),
						mConsumeFinishedListener);
			else if(inventory.hasPurchase("honeycandymania04"))
				mHelper.consumeAsync(inventory.getPurchase("honeycandymania04"),
						mConsumeFinishedListener);
			else if(inventory.hasPurchase("honeycandymania05"))
				mHelper.consumeAsync(inventory.getPurchase("honeycandymania05"),
						mConsumeFinishedListener);
		
		}
	};
	/**
	 * A successful purchase is consumed at once, so the item can be bought again; the reward
	 * reaches Lua only from the consume callback.
	 */
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			System.out.println("Purchase finished: " + result + ", purchase: "+ purchase);
			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				return;
			}
			System.out.println("Purchase successful.");
			mHelper.consumeAsync(purchase, mConsumeFinishedListener);
		}
	};
	   /**
	    * On success it delivers the SKU to Lua, releases the handle, stores the no-ads flag, tears
	    * down the banner and interstitial, and closes the wait dialog. On failure, complain shows
	    * the error and also closes the dialog.
	    */
	   static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
			public void onConsumeFinished(Purchase purchase, IabResult result) 
			{
				System.out.println("Consumption finished. Purchase: " + purchase
						+ ", result: " + result);
				if (result.isSuccess()) 
				{
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(staticluaFunc,purchase.getSku());
					// After release this handle must not be called again until setBuy or
					// setBuyBack stores a new one.
					Cocos2dxLuaJavaBridge.releaseLuaFunction(staticluaFunc);
					SharedPreferences settings = AppActivity.appActivity.getSharedPreferences("buyaoxiugai", 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("name", "alibaba");
					editor.commit();
					if(adView != null) {
						adView.removeAllViews();;
						adView.destroy();
					}
					adView = null;
					interstitial = null;	
					openWait(false);
				} 
				else 
				{
					complain("Error while consuming: " + result);
				}
			}	
	   };

	 /**
	  * Used by all three billing listeners, so any billing error both shows an alert and hides the
	  * wait dialog opened by setBuy.
	  */
	 static void complain(String message) {
			alert("Error: " +message);
			openWait(false);
		}
	 static void alert(String message) {
			AlertDialog.Builder bld = new AlertDialog.Builder(AppActivity.appActivity);
			bld.setMessage(message);
			bld.setNeutralButton("OK", null);
			System.out.println("Showing alert dialog: " + message);
			bld.create().show();
		}
	public static String getPublicKey(){

			return base64EncodedPublicKey;

	}
	public static String getBANNER_code(){
		
		return BANNER_code;
		
	}
	public static String getinterstitial_code(){
		
		return interstitial_code;
		
	}

	/**
	 * Posts 114 only while the interstitial exists, so nothing is shown once a purchase has
	 * removed ads.
	 */
	public static void  setShowInterstitial()
	{
		if(interstitial!= null)
		{
			Message message = new Message();
			message.what = 114;
			myHandler.sendMessage(message);
		}
	}
	   
	/**
	 * Sets the callback for the inventory-restore path, which consumes products without going
	 * through setBuy.
	 */
	public static void setBuyBack(int _staticluaFunc) {
		staticluaFunc =_staticluaFunc;
	}
	
	/**
	 * When billing is ready, it shows the wait dialog, stores the callback and launches the flow
	 * for the shopName SKU with RC_REQUEST. Otherwise it posts 100, which shows a dialog saying
	 * Google Play billing is unavailable.
	 */
	public static void setBuy(String shopName,int luaFunc)
	{
		if(iap_is_ok)
		{
			openWait(true);
			staticluaFunc = luaFunc;
			mHelper.launchPurchaseFlow(AppActivity.appActivity, shopName, RC_REQUEST,
					mPurchaseFinishedListener);
		}
		else
		{
			Message message = new Message();
			message.what = 100;
			myHandler.sendMessage(message);
		}
	}
	
	public static void showMessage(String title,String message) {
		new AlertDialog.Builder(AppActivity.appActivity).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}
	public static void onEvent(String Name,int level){
		
		Map<String, String> event = new HashMap<String, String>();
		// The level is sent as a string attribute; for example, level 7 becomes the map entry
		// level to "7".
		event.put("level", "" + level); 
		MobclickAgent.onEvent(AppActivity.appActivity, Name, event);
		
	}
	
	public static void onScore(){
		String packageName = AppActivity.appActivity.getPackageName();
		Intent i=new Intent("android.intent.action.VIEW",Uri.parse("market://details?id="+packageName)); 
	    AppActivity.appActivity.startActivity(i);  
		
	}
	
	/**
	 * Sets the share content on AppActivity.mController here, then posts 112 so the share UI opens
	 * from the handler.
	 */
	public static void openShare(){
		FaceBookShareContent fbContent = new FaceBookShareContent();
		fbContent.setShareContent("CandyCarnival");
		fbContent.setTargetUrl("https://play.google.com/store/apps/details?id=codef.HoneyCandyMania");
		AppActivity.mController.setShareMedia(fbContent);
		Message message = new Message();
		message.what = 112;
		myHandler.sendMessage(message);
	}
	
	public static AdView getAdView(){
		return adView;
	}
	
	/**
	 * Code 113 carries the request in arg1, with 1 meaning open and 2 meaning close; handleMessage
	 * decodes it.
	 */
	public static void openWait(boolean _Open){
		Message message = new Message();
		message.what = 113;
		if(_Open)
			message.arg1 = 1;
		else
			message.arg1 = 2;
        myHandler.sendMessage(message);		
	}
	
    static Handler myHandler = new Handler() {  
    	 public void handleMessage(Message msg) {   
    	      switch (msg.what) {      
    	      	case 100:  
    	      		showMessage("提示","Google Play初始化失败,当前无法进行支付，请确定您所在地区支持Google Play支付或重启游戏再试！");
    	      		break;
    	      	case 111:
    	      		mHelper.queryInventoryAsync(mGotInventoryListener);
    	      		break;
    	      	case 112:
    	      		AppActivity.mController.openShare(AppActivity.appActivity,false);
    	      		break;
    	      	case 113:
    	      		boolean _Open = msg.arg1 == 1;
    	      		// An open request while the dialog is already showing does nothing; a close
    	      		// request always cancels it.
    	      		if(_Open&&!dialog.isShowing())
    	      			dialog.show();
    	      		else if(!_Open)
    	      			dialog.cancel();
    	      		
    	      		break;
    	      	case 114:
    	      		{
    					if(interstitial != null) {
    				        // If no ad has loaded yet, nothing is shown, but a new load is still
    				        // requested below, so a later call can succeed.
    				        if (interstitial.isLoaded()) {
    				        	interstitial.show();
    				        }
    						// A new ad is requested after every attempt, because a shown
    						// interstitial cannot be shown again.
    						interstitial.loadAd(new  AdRequest.Builder().build());
    					} 
    			      }	
    	      		break;

    	    	  default:  
    	    		 break;
    	    	  }
         super.handleMessage(msg); 
    	    	  }  
    	    	  };  
	       
	/**
	 * Removes and destroys the banner; after this call, getAdView returns null.
	 */
	public static void setDele(){
		if(adView != null) {
			adView.removeAllViews();
			adView.destroy();
			
		}
		adView = null;
	}
	
    /**
     * Maps achievement index 0 to 11 to its string resource; for example, 4 unlocks
     * achievement_big_bag. An index outside that range leaves string_id at -1, and nothing happens
     * while the Games client is disconnected.
     */
    public static void  kannimabi(int _id){
    	if (AppActivity.mGoogleApiClient.isConnected()) {
    			int string_id = -1;

    				switch (_id){
    				case 0:string_id = codef.HoneyCandyMania.R.string.achievement_50_stars;break;
    				case 1:string_id = codef.HoneyCandyMania.R.string.achievement_100_stars;break;
    				case 2:string_id = codef.HoneyCandyMania.R.string.achievement_300_stars;break;
    				case 3:string_id = codef.HoneyCandyMania.R.string.achievement_tiny_bag;break;
    				case 4:string_id = codef.HoneyCandyMania.R.string.achievement_big_bag;break;
    				case 5:string_id = codef.HoneyCandyMania.R.string.achievement_huge_bag;break;
    				case 6:string_id = codef.HoneyCandyMania.R.string.achievement_bronze_finger;break;
    				case 7:string_id = codef.HoneyCandyMania.R.string.achievement_sliver_finger;break;
    				case 8:string_id = codef.HoneyCandyMania.R.string.achievement_gold_finger;break;
    				case 9:string_id = codef.HoneyCandyMania.R.string.achievement_new_hand;break;
    				case 10:string_id = codef.HoneyCandyMania.R.string.achievement_brave_man;break;
    				case 11:string_id = codef.HoneyCandyMania.R.string.achievement_don_quixot;break;
    				}
    			if(string_id != -1)
    			Games.Achievements.unlock(AppActivity.mGoogleApiClient,AppActivity.appActivity.getString(string_id));

    	}
    }
    
    /**
     * Maps leaderboard index 0 to 2 to its string resource; for example, (1, 250) submits 250 to
     * leaderboard_starhunter. Other indices, or a disconnected client, submit nothing.
     */
    public static void  kannimabiList(int _id,int score){
    	if (AppActivity.mGoogleApiClient.isConnected()) {
			int string_id = -1;

				switch (_id){
				case 0:string_id = codef.HoneyCandyMania.R.string.leaderboard_goldhunter;break;
				case 1:string_id = codef.HoneyCandyMania.R.string.leaderboard_starhunter;break;
				case 2:string_id = codef.HoneyCandyMania.R.string.leaderboard_richman;break;

				}
			if(string_id != -1)
				Games.Leaderboards.submitScore(AppActivity.mGoogleApiClient,AppActivity.appActivity.getString(string_id), score); 

	}
    }
    
	
}
