package com.tencent.wxop.stat.common;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
	/** Puts the value only when it is not empty, so that optional keys are left out. */
	public static void put(JSONObject json, String key, String value) throws JSONException {
		if (StatCommonUtils.isNotEmpty(value)) {
			json.put(key, value);
		}
	}
}
