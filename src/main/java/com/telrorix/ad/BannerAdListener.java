/*
 * Hands a looked-up config value to StarActivity's createBannerLayout.
 */
package com.telrorix.ad;

final class BannerAdListener implements ConfigValueListener {
	@Override
	public void onConfigValue(String value) {
		StarActivity.createBannerLayout(value);
	}
}
