package com.telrorix.ad;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

/** Loads the next interstitial when one is dismissed, so that showInterstitial finds one ready. */
final class InterstitialListener implements InterstitialAdListener {
	private final StarActivity activity;

	InterstitialListener(StarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdReady() {
	}

	@Override
	public void onAdPresent() {
	}

	@Override
	public void onAdClick(InterstitialAd ad) {
	}

	@Override
	public void onAdDismissed() {
		if (!activity.isFinishing()) {
			StarActivity.interstitialAd.loadAd();
		}
	}
}
