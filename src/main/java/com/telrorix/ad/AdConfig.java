package com.telrorix.ad;

/** The channels whose pop-up ads and offers wall, and whose pay screen, config values switch. */
public final class AdConfig {
	static final String[] popChannels = { "goapk" };
	static final String[] payChannels = { "goapk" };
}
