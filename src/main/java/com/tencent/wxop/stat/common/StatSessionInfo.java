/*
 * Builds the user's identity: a random UUID stored under "ui" in the SDK preferences when none
 * exists, and reused afterwards, plus the Wi-Fi MAC address.
 */
package com.tencent.wxop.stat.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;

import java.util.UUID;

/** This device's user: an id made once and kept, the Wi-Fi MAC address and new (0) or old (1). */
public final class StatSessionInfo {
	private final String userId;
	private final String mac;
	private final int userType;

	public StatSessionInfo(Context context) {
		SharedPreferences preferences = StatCommonUtils.getPreferences(context);
		String id = preferences.getString("ui", null);
		// 0 when nothing was stored yet, so this construction made the id; 1 when an earlier one
		// had.
		userType = id == null ? 0 : 1;
		if (id == null) {
			id = UUID.randomUUID().toString();
			preferences.edit().putString("ui", id).apply();
		}
		userId = id;
		mac = readMac(context);
	}

	private static String readMac(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Null when the system has no Wi-Fi service.
		return wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
	}

	public String getUserId() {
		return userId;
	}

	public String getMac() {
		return mac;
	}

	public int getUserType() {
		return userType;
	}
}
