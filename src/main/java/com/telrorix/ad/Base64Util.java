package com.telrorix.ad;

import android.util.Base64;

final class Base64Util {
	static String encodeToString(byte[] input, int flags) {
		return Base64.encodeToString(input, flags);
	}

	static byte[] decode(String input, int flags) {
		return Base64.decode(input, flags);
	}
}
