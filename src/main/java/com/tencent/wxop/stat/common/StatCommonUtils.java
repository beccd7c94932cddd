package com.tencent.wxop.stat.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public final class StatCommonUtils {
	/** The SDK's own SharedPreferences. */
	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("wxop_stat", Context.MODE_PRIVATE);
	}

	public static boolean isNotEmpty(String value) {
		return value != null && value.length() > 0;
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** A counter that grows by one at each call: 1, 2, 3... */
	public static synchronized int getNextEventIndex(Context context) {
		int index = getPreferences(context).getInt("idx", 0) + 1;
		getPreferences(context).edit().putInt("idx", index).apply();
		return index;
	}

	public static int getActivationFlag(Context context) {
		return getPreferences(context).getInt("activation", 0);
	}

	/** The offset of the server's clock from this device's, kept in seconds. */
	public static long getDts(Context context, boolean inMillis) {
		long dts = getPreferences(context).getLong("dts", 0);
		return inMillis ? dts * 1000 : dts;
	}
}
