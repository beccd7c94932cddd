package com.baidu.mobads;

/** Plain stand-in for the ad network's splash ad listener. */
public interface SplashAdListener {
	void onAdPresent();

	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdClick();
}
