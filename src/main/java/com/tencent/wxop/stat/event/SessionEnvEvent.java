/*
 * Adds the device environment to an event's JSON: model, manufacturer, OS release, SDK level and
 * app version.
 */
package com.tencent.wxop.stat.event;

import android.content.Context;
import android.os.Build;

import com.tencent.wxop.stat.StatEventParams;
import com.tencent.wxop.stat.common.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The device's environment: a few fields of android.os.Build and the app version. */
public class SessionEnvEvent extends StatEvent {
	public SessionEnvEvent(Context context, int sessionId, StatEventParams statEventParams) {
		super(context, sessionId, statEventParams);
	}

	@Override
	public EventType getEventType() {
		return EventType.SESSION_ENV;
	}

	@Override
	public boolean appendJson(JSONObject jSONObject) throws JSONException {
		// JsonUtils.put skips null or empty values, so a blank field or a null appVersion leaves
		// its key out.
		JsonUtils.put(jSONObject, "md", Build.MODEL);
		JsonUtils.put(jSONObject, "mf", Build.MANUFACTURER);
		JsonUtils.put(jSONObject, "osv", Build.VERSION.RELEASE);
		// An int, written directly, so "sdk" always appears.
		jSONObject.put("sdk", Build.VERSION.SDK_INT);
		JsonUtils.put(jSONObject, "apv", this.appVersion);
		return true;
	}
}
