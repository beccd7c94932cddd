/*
 * Renders SessionEnvEvent and a minimal NETWORK_DETECTOR subclass to JSON, then checks the header
 * fields and the environment fields. The expected header values come from StatConfig,
 * StatServiceManager's session and the SDK's "wxop_stat" preferences. Each test starts as a fresh
 * process: newRun clears StatEvent's static mid and StatServiceManager's singleton, so the next
 * event makes a new StatSessionInfo and reloads the mid.
 */
package com.tencent.wxop.stat.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.tencent.wxop.stat.StatEventParams;
import com.tencent.wxop.stat.StatServiceManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SessionEnvEventTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences sdk = context.getSharedPreferences("wxop_stat", Context.MODE_PRIVATE);

	/** An event of another type, to reach StatEvent's branches for it. */
	static final class DetectorEvent extends StatEvent {
		DetectorEvent(Context context, StatEventParams params) {
			// Session id 3, distinct from the 7 used for SessionEnvEvent.
			super(context, 3, params);
		}

		@Override
		public EventType getEventType() {
			return EventType.NETWORK_DETECTOR;
		}

		@Override
		public boolean appendJson(JSONObject jSONObject) {
			return true;
		}
	}

	/** A new process: no mid loaded, no session made. */
	@Before
	public void newRun() throws Exception {
		StatEvent.mid = null;
		// The singleton field is private and has no reset, so it is nulled through reflection.
		Field instance = StatServiceManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private JSONObject env(StatEventParams params) throws Exception {
		return new JSONObject(new SessionEnvEvent(context, 7, params).toJsonString());
	}

	@Test
	public void rendersHeaderAndEnvironment() throws Exception {
		long now = System.currentTimeMillis() / 1000;
		// With an empty custom user id on a fresh store, the user is new (ut 0), the mid falls
		// back to "0", the index is 1 and dts is 0. The keys av, ch, cui, impt and ia must be
		// absent.
		sdk.edit().putString("cui", "").commit();
		JSONObject json = env(null);
		assertEquals("YOUR_TA_APPKEY", json.getString("ky"));
		assertEquals(EventType.SESSION_ENV.getValue(), json.getInt("et"));
		assertEquals(sdk.getString("ui", null), json.getString("ui"));
		assertEquals(0, json.getInt("ut"));
		assertEquals("0", json.getString("mid"));
		assertEquals(1, json.getInt("idx"));
		assertEquals(7, json.getInt("si"));
		// ts is in seconds and may drift one second from the time taken before rendering.
		assertTrue(Math.abs(json.getLong("ts") - now) <= 1);
		assertEquals(0, json.getLong("dts"));
		assertEquals(Build.MODEL, json.getString("md"));
		assertEquals("1.0", json.getString("apv"));
		for (String absent : new String[] { "av", "ch", "cui", "impt", "ia" }) {
			assertFalse(absent, json.has(absent));
		}
	}

	@Test
	public void paramsOverrideConfigOnlyWhenNotEmpty() throws Exception {
		// The non-empty "key2" replaces the config's app key. The empty channel falls back to the
		// config's "goapk", and the null version falls back to "1.0". important=true writes impt
		// 1, while false leaves impt out.
		JSONObject json = new JSONObject(new DetectorEvent(context, new StatEventParams("key2", "", null, true)).toJsonString());
		assertEquals("key2", json.getString("ky"));
		assertEquals("goapk", json.getString("ch"));
		assertEquals("1.0", json.getString("av"));
		assertEquals(1, json.getInt("impt"));
		assertFalse(env(new StatEventParams(null, "store", "2.0", false)).has("impt"));
	}

	@Test
	public void indexGrowsByOneButNotForNetworkDetector() throws Exception {
		assertEquals(1, env(null).getInt("idx"));
		// The detector event takes no index: idx is its negated type code, -2, and the counter
		// does not advance, so the next SESSION_ENV event gets 2.
		assertEquals(-EventType.NETWORK_DETECTOR.getValue(), new JSONObject(new DetectorEvent(context, null).toJsonString()).getInt("idx"));
		assertEquals(2, env(null).getInt("idx"));
	}

	@Test
	public void activationOnlyForNewUserWithFlag() throws Exception {
		// Activation 1 for a new user yields ia 1. The rerun finds "ui" stored, so ut is 1 and ia
		// is omitted. Clearing the store with the flag at 0 makes a new user without ia.
		sdk.edit().putInt("activation", 1).commit();
		assertEquals(1, env(null).getInt("ia"));
		newRun();
		JSONObject returning = env(null);
		assertEquals(1, returning.getInt("ut"));
		assertFalse(returning.has("ia"));
		sdk.edit().clear().putInt("activation", 0).commit();
		newRun();
		assertFalse(env(null).has("ia"));
	}

	@Test
	public void midComesFromConfigAndIsKept() throws Exception {
		sdk.edit().putString("mid", "m1").putString("cui", "player").commit();
		JSONObject json = env(null);
		assertEquals("m1", json.getString("mid"));
		assertEquals("player", json.getString("cui"));
		// The mid is loaded once per process, so changing the preference afterwards leaves later
		// events on "m1" until newRun clears it.
		sdk.edit().putString("mid", "m2").commit();
		assertEquals("m1", env(null).getString("mid"));
	}
}
