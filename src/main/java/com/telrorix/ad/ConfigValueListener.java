package com.telrorix.ad;

/** Receives a value that AdManager.requestConfigValue looked up. */
public interface ConfigValueListener {
	void onConfigValue(String value);
}
