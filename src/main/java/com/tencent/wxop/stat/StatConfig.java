/*
 * Reads the app key and install channel from the manifest's application meta-data, and the custom
 * user id and mid from the SDK's preferences. Each getter returns null when its value is absent.
 */
package com.tencent.wxop.stat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.wxop.stat.common.StatCommonUtils;

/** The app key and install channel come from the manifest; the user id and mid are kept by the SDK. */
public final class StatConfig {
	private static String metaData(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// Bundle.getString gives null for a non-string entry, so a numeric meta-data value
			// reads as null here; a missing package also gives null.
			return metaData == null ? null : metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getAppKey(Context context) {
		return metaData(context, "TA_APPKEY");
	}

	public static String getInstallChannel(Context context) {
		return metaData(context, "InstallChannel");
	}

	public static String getCustomUserId(Context context) {
		return StatCommonUtils.getPreferences(context).getString("cui", null);
	}

	public static String getMid(Context context) {
		return StatCommonUtils.getPreferences(context).getString("mid", null);
	}
}
