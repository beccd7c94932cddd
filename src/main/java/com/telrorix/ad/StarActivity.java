/*
 * Hosts the game's GL view inside a RelativeLayout and connects it to ad, offer-wall and points
 * services through static methods. Those methods post message codes to a handler bound to the main
 * looper, which loads pop-up or banner ads, shows or hides the banner, spends points or finishes
 * the activity. The static fields (activity, root and banner layouts, channel, pop flag, cached
 * points) are shared state set up in onCreate, so the static calls need onCreate to have run
 * first. Point balances flow in through onPointChanged and out to native code through setPoint.
 */
package com.telrorix.ad;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class StarActivity extends Cocos2dxActivity implements PointListener {
	/**
	 * Default channel, replaced in onCreate by the manifest meta-data value.
	 */
	private static String channel = "goapk";
    /**
     * True only when the channel appears in AdConfig.popChannels; it switches pop ads and
     * offer-wall access to server-side config.
     */
    private static boolean popEnabled = false;
    static StarActivity activity;

    private static RelativeLayout rootLayout;
    static LinearLayout bannerLayout;
	static InterstitialAd interstitialAd;
	/**
	 * Local copy of the balance, updated by onPointChanged and lowered by spendPoint.
	 */
	private static int point = 0;
	/**
	 * Set to 1 once config has allowed the offer wall; never reset to 0 here.
	 */
	static int openW = 0;
	
    @Override 
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this); 
    	// RGB565 colour buffer, 16-bit depth, 8-bit stencil
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView; 
    } 
    
	@Override
	public RelativeLayout onCreateLayout(Cocos2dxGLSurfaceView glView) {
		rootLayout =  new RelativeLayout(this);	
		rootLayout.addView(glView);
		return rootLayout;
	}
		
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
        // Must run before init and the pop-channel check, which both depend on the channel.
        StarActivity.channel = getChannel(this);

		AdManager.init("YOUR_UMENG_APP_KEY", StarActivity.channel, this);
		
		AdManager.getInstance(StarActivity.this).initActivity(this);		
		interstitialAd = new InterstitialAd(this, "YOUR_AD_PLACE_ID");
		interstitialAd.setListener(new InterstitialListener(this));
		interstitialAd.loadAd();
		
		popEnabled = false;
		// Example: channel "goapk" with popChannels {"goapk"} sets popEnabled; any channel not
		// listed leaves it false.
		for(int i=0; i  < AdConfig.popChannels.length; i ++){
			if(AdConfig.popChannels[i].equals(StarActivity.channel)){
				popEnabled = true;
				break;
			}
		}
		
		// Queues the first banner config request on the main looper once setup is done.
		handler.sendEmptyMessage(BANNER_ACTION);
    }	
	
	@Override
	public void onResume() {
		super.onResume();
		AdManager.getInstance(this);	
		// Re-registered on every resume, so point changes reach this activity while it is in
		// front.
		AdManager.setPointListener(this);
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		AdManager.getInstance(this).destroy();
		super.onDestroy();
	}
	
	  /**
	   * Falls back to "goapk" when the package lookup fails, the meta-data bundle is missing or
	   * the UMENG_CHANNEL key is absent.
	   */
	  private static String getChannel(Context context) {  
	        try {  
	            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);  
	            if (appInfo.metaData != null) {
	                return appInfo.metaData.getString("UMENG_CHANNEL", "goapk");
	            }
	        } catch (PackageManager.NameNotFoundException e) {  
	            e.printStackTrace();
	        }  
	        return "goapk";
	    }  
	    
	  public static void loadBannerAd(){
		// Config keys are the channel plus a suffix, for example "goapkbannerad", with "0" as the
		// default value.
		AdManager.getInstance(activity).requestConfigValue(StarActivity.channel+"bannerad", "0", new BannerAdListener());
	  }
	  
	  /**
	   * Must run before hideBanner or showBanner, whose handler cases use bannerLayout without a
	   * null check.
	   */
	  public static void createBannerLayout(String isVisible){
		  bannerLayout = new LinearLayout(activity);
		  RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);	  
		  params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); 
		  rootLayout.addView(bannerLayout,params);
		  
		  if("1".equals(isVisible)){
			  AdManager.getInstance(activity).addBanner(activity, bannerLayout);	
		  }
		  // Starts hidden even when an ad was added; SHOW_BANNER makes it visible.
		  bannerLayout.setVisibility(LinearLayout.GONE);
	  }
	  
	  public static void loadPopAd(){
		  if(popEnabled){
			  AdManager.getInstance(activity).requestConfigValue(StarActivity.channel+"popad", "0", new PopupAdListener());
		  }else{
			  AdManager.getInstance(activity).loadDefaultPopAd(activity);
		  }
	  }
	  
	  public static void popAd(){
			handler.sendEmptyMessage(POP_ACTION);
	  }
	   
	  public static void bannerAd(){
			handler.sendEmptyMessage(BANNER_ACTION);
	  }
	  
	  public static void exitGame(){
			handler.sendEmptyMessage(EXIT_ACTION);
	  }
	  
	  public static void hideBanner(){
			handler.sendEmptyMessage(HIDE_BANNER);
	  }
	  
	  public static void showBanner(){
			handler.sendEmptyMessage(SHOW_BANNER);
	  }
	  
	  /**
	   * Returns 1 for channels not in payChannels; for a listed channel it returns 1 only when
	   * config "<channel>pay" is "1", otherwise 0.
	   */
	  public static int showPayUI(){
		  int show = 0;
		  for(String temp: AdConfig.payChannels){
			  if(temp.equals(StarActivity.channel)){				
				  String value = AdManager.getInstance(activity).getConfigValue(StarActivity.channel+"pay");

				  if("1".equals(value)){ 
					  show = 1;
				  }
				  return show;
			  } 
		  }	  
		  show = 1;
		  return show;
	  }
	  /**
	   * Only arg1 (price) is read by the handler.
	   */
	  public static void buyWPoint(int price,int count){
		  Message message = new Message();
		  message.what = CHECK_ACTION;
		  message.arg1 = price;
		  message.arg2 = count;		  
		  handler.sendMessage(message);
	  }
	  
	  public static void checkOpenW(){
		  // Pop channels need config "<channel>bannerad" equal to "1" before offers open; other
		  // channels open offers directly and leave openW unchanged.
		  if(popEnabled){
			  String openW = AdManager.getInstance(activity).getConfigValue(StarActivity.channel+"bannerad");
			  if("1".equals(openW)){
			  StarActivity.openW = 1;
			  }else{
				  return;
			  }
		  }
		  AdManager.getInstance(activity).showOffers(activity);
	  }
	  
	   public static int getOpenW(){
		   return StarActivity.openW;
	  }
	  public static void showInterstitial(){
		    if(interstitialAd.isAdReady()) { // show the ad when it is ready, otherwise load it
		      interstitialAd.showAd(activity);
		    } else {
		    	interstitialAd.loadAd();
		    }
	  }

	    /**
	     * Bound to the main looper, so posts from any thread run their UI work on the main thread.
	     */
	    private static Handler handler = new UiHandler();
		private final static int POP_ACTION = 1;
		private final static int BANNER_ACTION = 2;
		private final static int CHECK_ACTION = 5;
		private final static int EXIT_ACTION = 7;
		private final static int HIDE_BANNER = 3;
		private final static int SHOW_BANNER = 4;

		/** Carries out the messages that the game's calls send, on the main looper. */
		static final class UiHandler extends Handler {
			UiHandler() {
				super(Looper.getMainLooper());
			}

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case POP_ACTION:
					loadPopAd();
					break;
				case BANNER_ACTION:
					loadBannerAd();
					break;
				case HIDE_BANNER:
					// Visibility changes go through the handler because views may only be touched
					// on the main thread.
					bannerLayout.setVisibility(View.GONE);
					break;
				case SHOW_BANNER:
					bannerLayout.setVisibility(View.VISIBLE);
					break;
				case CHECK_ACTION:
					// arg1 is the price: spend it when the balance covers it, else let the player earn points
					if (getPoint() >= msg.arg1) {
						spendPoint(msg.arg1);
					} else {
						checkOpenW();
					}
					break;
				case EXIT_ACTION:
					activity.finish();
					break;
				}
			}
		}

		@Override
		public final void onPointChanged(int points) {
			StarActivity.point = points;
			setPoint(points);
		}
		
	   public static native void setPoint(int i);
	   public static void showEa(){
	   }
	   public static int getPoint(){
		   return StarActivity.point;
	   }
	   /**
	    * Clamps the local balance at 0 (point 30, spend 50 gives 0) while still passing the full
	    * amount to AdManager.
	    */
	   public static void spendPoint(int mSpend){
			StarActivity.point -= mSpend;
			if(StarActivity.point <= 0){
				StarActivity.point = 0;
			}
			AdManager.getInstance(activity).spendPoints(mSpend);
	   }

}
