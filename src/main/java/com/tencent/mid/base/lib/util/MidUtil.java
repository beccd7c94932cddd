package com.tencent.mid.base.lib.util;

public final class MidUtil {
	/** A mid is valid when it is not empty and not the fallback "0". */
	public static boolean isMidValid(String mid) {
		return mid != null && mid.length() > 0 && !"0".equals(mid);
	}
}
