/*
 * Checks how the launcher's splash screen hands off. Dismissal of its ad after the looper idles,
 * or a failed ad, must start StarActivity in a new task and finish the splash. Tapping the ad or
 * pressing back must finish the splash without starting anything.
 */
package com.cymeno.game.xdxdll.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymeno.game.xdxdll.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	/**
	 * The flags must equal FLAG_ACTIVITY_NEW_TASK exactly, with no other bits set.
	 */
	private static void assertOpensGame(SplashActivity splash) {
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals("com.cymeno.game.xdxdll", intent.getComponent().getPackageName());
		assertEquals("com.telrorix.ad.StarActivity", intent.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
		assertTrue(splash.isFinishing());
	}

	private static TextView ad(SplashActivity splash) {
		ViewGroup content = splash.findViewById(android.R.id.content);
		// Expects the ad view as the first child of the content view's first child.
		return (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void adShowsThenOpensGameWhenDismissed() throws Exception {
		SplashActivity splash = (SplashActivity) Launch.startLauncher();
		assertEquals("AD", ad(splash).getText().toString());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Idling five seconds passes the splash ad's 3000 ms dismissal delay.
		Launch.idle(5);
		assertOpensGame(splash);
	}

	@Test
	public void failedAdOpensGame() throws Exception {
		SplashActivity splash = (SplashActivity) Launch.startLauncher();
		// Calls the listener directly, as a failed load would, with no idling.
		new SplashListener(splash).onAdFailed("no fill");
		assertOpensGame(splash);
	}

	@Test
	public void tapOrBackClosesWithoutGame() throws Exception {
		SplashActivity tapped = (SplashActivity) Launch.startLauncher();
		ad(tapped).performClick();
		SplashActivity backed = (SplashActivity) Launch.startLauncher();
		backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Idling lets any delayed dismissal run; because both splashes are finishing, the ad skips
		// onAdDismissed and nothing is started.
		Launch.idle(5);
		for (SplashActivity splash : new SplashActivity[] { tapped, backed }) {
			assertTrue(splash.isFinishing());
			assertNull(shadowOf(splash).getNextStartedActivity());
		}
	}
}
