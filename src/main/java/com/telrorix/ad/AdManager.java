/*
 * Shows placeholder ads and keeps a balance of points for the app. init must run first: it starts
 * the analytics SDK and sets the single instance, which getInstance and setPointListener rely on.
 * Config values are looked up afresh on each call, and requestConfigValue hands the listener a
 * default when a key is absent. spendPoints writes the new balance to preferences and then tells
 * the static listener. Every dialog from show is tracked so that destroy can dismiss it.
 */
package com.telrorix.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad manager. Config values are the manifest's application meta-data, and the balance of
 * points is kept in the app's SharedPreferences "ad_points" under "points". The ad network's
 * content is not here: each ad is a plain placeholder that shows.
 */
public final class AdManager {
	/**
	 * Set only by init, so getInstance returns null before init; its context argument is ignored.
	 */
	private static AdManager instance;
	/**
	 * Static, so any instance's spendPoints reaches it; destroy clears it, after which changes
	 * notify no one.
	 */
	private static PointListener pointListener;
	private final Context context;
	private final List<Dialog> dialogs = new ArrayList<>();

	private AdManager(Context context) {
		// Keeps the application context rather than the activity passed in.
		this.context = context.getApplicationContext();
	}

	public static void init(String appKey, String channel, Context context) {
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, appKey, channel));
		instance = new AdManager(context);
	}

	public static AdManager getInstance(Context context) {
		return instance;
	}

	public void initActivity(Activity activity) {
		// The placeholders are handed the activity at each call, so none is kept here.
	}

	public String getConfigValue(String key) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(key);
			// metaData.get may hold a non-string, such as an integer 1, and String.valueOf turns
			// it into "1".
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public void requestConfigValue(String key, String defaultValue, ConfigValueListener listener) {
		String value = getConfigValue(key);
		// An absent key gives the default: with no meta-data and default "1", the listener
		// receives "1".
		listener.onConfigValue(value == null ? defaultValue : value);
	}

	private SharedPreferences preferences() {
		return context.getSharedPreferences("ad_points", Context.MODE_PRIVATE);
	}

	private int points() {
		return preferences().getInt("points", 0);
	}

	public static void setPointListener(PointListener listener) {
		pointListener = listener;
		// Reports the current balance at once, and throws NullPointerException if init has not
		// run.
		listener.onPointChanged(instance.points());
	}

	public void spendPoints(int spent) {
		// Clamped at zero: a balance of 5 with 8 spent stores 0, not -3.
		int balance = Math.max(0, points() - spent);
		preferences().edit().putInt("points", balance).apply();
		if (pointListener != null) {
			pointListener.onPointChanged(balance);
		}
	}

	public void addBanner(Activity activity, LinearLayout layout) {
		TextView banner = new TextView(activity);
		banner.setText("AD");
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.rgb(255, 200, 40));
		banner.setGravity(Gravity.CENTER);
		layout.addView(banner, LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (50 * activity.getResources().getDisplayMetrics().density));
	}

	public void loadDefaultPopAd(Activity activity) {
		show(activity, "AD", null);
	}

	public void showOffers(Activity activity) {
		show(activity, "Offers", "Points: " + points());
	}

	private void show(Activity activity, String title, String message) {
		dialogs.add(new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setNegativeButton("Close", null).show());
	}

	public void destroy() {
		for (Dialog dialog : dialogs) {
			dialog.dismiss();
		}
		dialogs.clear();
		pointListener = null;
	}
}
