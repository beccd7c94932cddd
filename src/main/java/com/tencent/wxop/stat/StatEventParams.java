package com.tencent.wxop.stat;

/** What a caller may set for one event; an empty value leaves the config's value in force. */
public class StatEventParams {
	private final String appKey;
	private final String installChannel;
	private final String appVersion;
	private final boolean important;

	public StatEventParams(String appKey, String installChannel, String appVersion, boolean important) {
		this.appKey = appKey;
		this.installChannel = installChannel;
		this.appVersion = appVersion;
		this.important = important;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getInstallChannel() {
		return installChannel;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public boolean isImportant() {
		return important;
	}
}
