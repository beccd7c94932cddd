/*
 * Base class for statistics events. The constructor captures the app key, channel, version,
 * session and user data and an event index. toJsonString then writes these under short keys into a
 * JSON object. Subclasses supply the event type and add their own fields through appendJson, which
 * writeCommonFields calls last. The device id mid is static, so all events share it.
 */
package com.tencent.wxop.stat.event;

import android.content.Context;

import com.tencent.mid.base.lib.util.MidUtil;
import com.tencent.wxop.stat.StatConfig;
import com.tencent.wxop.stat.StatEventParams;
import com.tencent.wxop.stat.StatServiceManager;
import com.tencent.wxop.stat.common.JsonUtils;
import com.tencent.wxop.stat.common.StatCommonUtils;
import com.tencent.wxop.stat.common.StatSessionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatEvent {
	/**
	 * Every instance shares this value. Any constructor that finds it invalid reloads it.
	 */
	protected static String mid = null;
	protected long timestamp;
	protected String appKey;
	protected int sessionId;
	protected int eventIndex;
	protected Context context;
	protected StatSessionInfo sessionInfo;
	protected String customUserId;
	protected String installChannel;
	protected String appVersion;
	protected boolean important;
	private StatEventParams params;

	/**
	 * Returns appendJson's result. Any throwable, including one from appendJson, makes it return
	 * false and leaves the keys written so far in the object.
	 */
	private boolean writeCommonFields(JSONObject jSONObject) {
		boolean appendJson;
		try {
			JsonUtils.put(jSONObject, "ky", this.appKey);
			jSONObject.put("et", getEventType().getValue());
			if (this.sessionInfo != null) {
				jSONObject.put("ui", this.sessionInfo.getUserId());
				JsonUtils.put(jSONObject, "mc", this.sessionInfo.getMac());
				int userType = this.sessionInfo.getUserType();
				jSONObject.put("ut", userType);
				// "ia" is written only when the user type is 0 and the activation flag equals 1.
				if (userType == 0 && StatCommonUtils.getActivationFlag(this.context) == 1) {
					jSONObject.put("ia", 1);
				}
			}
			JsonUtils.put(jSONObject, "cui", this.customUserId);
			// SESSION_ENV events leave out the app version and channel.
			if (getEventType() != EventType.SESSION_ENV) {
				JsonUtils.put(jSONObject, "av", this.appVersion);
				JsonUtils.put(jSONObject, "ch", this.installChannel);
			}
			if (this.important) {
				jSONObject.put("impt", 1);
			}
			JsonUtils.put(jSONObject, "mid", mid);
			jSONObject.put("idx", this.eventIndex);
			jSONObject.put("si", this.sessionId);
			jSONObject.put("ts", this.timestamp);
			jSONObject.put("dts", StatCommonUtils.getDts(this.context, false));
			appendJson = appendJson(jSONObject);
		} catch (Throwable th) {
			appendJson = false;
		}
		return appendJson;
	}

	/**
	 * Values from StatConfig act as defaults. Non-empty app key, channel and version in
	 * statEventParams replace them. When params are given, important is always copied from them,
	 * even if it is false.
	 */
	StatEvent(Context context, int sessionId, StatEventParams statEventParams) {
		this.appKey = null;
		this.sessionInfo = null;
		this.customUserId = null;
		this.installChannel = null;
		this.appVersion = null;
		this.params = null;
		this.important = false;
		this.context = context;
		// The timestamp is in whole seconds. For example, 5999 ms becomes 5.
		this.timestamp = System.currentTimeMillis() / 1000L;
		this.sessionId = sessionId;
		this.installChannel = StatConfig.getInstallChannel(context);
		this.appVersion = StatCommonUtils.getAppVersion(context);
		this.appKey = StatConfig.getAppKey(context);
		if (statEventParams != null) {
			this.params = statEventParams;
			if (StatCommonUtils.isNotEmpty(this.params.getAppKey())) {
				this.appKey = this.params.getAppKey();
			}
			if (StatCommonUtils.isNotEmpty(this.params.getInstallChannel())) {
				this.installChannel = this.params.getInstallChannel();
			}
			if (StatCommonUtils.isNotEmpty(this.params.getAppVersion())) {
				this.appVersion = this.params.getAppVersion();
			}
			this.important = this.params.isImportant();
		}
		this.customUserId = StatConfig.getCustomUserId(this.context);
		this.sessionInfo = StatServiceManager.getInstance(this.context).getSessionInfo(this.context);
		// getEventType is abstract and runs here during construction, so subclass overrides must
		// not rely on their own fields. Network detector events do not take the next shared index;
		// they use the negated type value.
		if (getEventType() != EventType.NETWORK_DETECTOR) {
			this.eventIndex = StatCommonUtils.getNextEventIndex(this.context);
		} else {
			this.eventIndex = -EventType.NETWORK_DETECTOR.getValue();
		}
		// The shared mid is loaded once and falls back to "0" when none is available
		if (!MidUtil.isMidValid(mid)) {
			mid = StatConfig.getMid(this.context);
			if (!StatCommonUtils.isNotEmpty(mid)) {
				mid = "0";
			}
		}
	}

	public abstract boolean appendJson(JSONObject jSONObject) throws JSONException;

	public final long getTimestamp() {
		return this.timestamp;
	}

	public final StatEventParams getParams() {
		return this.params;
	}

	public final Context getContext() {
		return this.context;
	}

	public abstract EventType getEventType();

	public final boolean isImportant() {
		return this.important;
	}

	/**
	 * The boolean from writeCommonFields is ignored, so a failed appendJson still yields the
	 * partially filled JSON. The empty string is returned only when an exception escapes.
	 */
	public final String toJsonString() {
		try {
			JSONObject jSONObject = new JSONObject();
			writeCommonFields(jSONObject);
			return jSONObject.toString();
		} catch (Throwable th) {
			return "";
		}
	}
}
