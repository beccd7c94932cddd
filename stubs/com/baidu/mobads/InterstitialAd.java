package com.baidu.mobads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Plain stand-in for the ad network's full-screen ad: no ad is fetched. A load makes it ready at
 * once, and showing it opens a plain dialog with the word AD.
 */
public class InterstitialAd {
	private InterstitialAdListener listener;
	private boolean ready;

	public InterstitialAd(Context context, String adPlaceId) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		ready = true;
		listener.onAdReady();
	}

	public boolean isAdReady() {
		return ready;
	}

	public void showAd(Activity activity) {
		ready = false;
		new AlertDialog.Builder(activity).setMessage("AD")
				.setPositiveButton("Open", (d, w) -> listener.onAdClick(this))
				.setNegativeButton("Close", null)
				.setOnDismissListener(d -> listener.onAdDismissed())
				.show();
		listener.onAdPresent();
	}
}
