package com.baidu.mobads;

/** Plain stand-in for the ad network's interstitial ad listener. */
public interface InterstitialAdListener {
	void onAdReady();

	void onAdPresent();

	void onAdClick(InterstitialAd ad);

	void onAdDismissed();
}
