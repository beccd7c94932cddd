package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Plain stand-in for the ad network's splash ad: no ad is fetched. It shows one solid view with
 * the word AD in the parent and dismisses itself a few seconds later, unless its host is finishing.
 */
public class SplashAd {
	public SplashAd(Context context, ViewGroup parent, final SplashAdListener listener, String adPlaceId, boolean canClick) {
		if (TextUtils.isEmpty(adPlaceId)) {
			listener.onAdFailed("no ad place id");
			return;
		}
		TextView ad = new TextView(context);
		ad.setText("AD");
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(30, 60, 140));
		ad.setGravity(Gravity.CENTER);
		if (canClick) {
			ad.setOnClickListener(v -> listener.onAdClick());
		}
		parent.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listener.onAdPresent();
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
				listener.onAdDismissed();
			}
		}, 3000);
	}
}
