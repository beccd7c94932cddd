package com.tencent.wxop.stat;

import android.content.Context;

import com.tencent.wxop.stat.common.StatSessionInfo;

/** One per process; it holds this device's session info, made at the first event of the run. */
public final class StatServiceManager {
	private static StatServiceManager instance;
	private StatSessionInfo sessionInfo;

	public static synchronized StatServiceManager getInstance(Context context) {
		if (instance == null) {
			instance = new StatServiceManager();
		}
		return instance;
	}

	public synchronized StatSessionInfo getSessionInfo(Context context) {
		if (sessionInfo == null) {
			sessionInfo = new StatSessionInfo(context);
		}
		return sessionInfo;
	}
}
