package com.telrorix.ad;

/** Shows the pop-up ad when the config value is "1". */
final class PopupAdListener implements ConfigValueListener {
	@Override
	public void onConfigValue(String value) {
		if ("1".equals(value)) {
			AdManager.getInstance(StarActivity.activity).loadDefaultPopAd(StarActivity.activity);
		}
	}
}
