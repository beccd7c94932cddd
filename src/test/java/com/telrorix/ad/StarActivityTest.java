/*
 * Drives StarActivity in Robolectric from the launcher, past the splash, and checks its static ad
 * and points API: the banner's layout and visibility, pop-up and offers dialogs, the pay screen
 * flag, points bookkeeping, the interstitial cycle, teardown and DesCipher. Channel switches are
 * set by writing application meta-data before start, since AdManager reads config values from
 * meta-data at each lookup. Points are seeded straight into the "ad_points" preferences that
 * AdManager reads.
 */
package com.telrorix.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cymeno.game.xdxdll.Launch;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class StarActivityTest {
	/** Sets an application meta-data value, as the manifest would. */
	private static void meta(String key, String value) {
		Context app = RuntimeEnvironment.getApplication();
		// Writes into the package info held by Robolectric's package manager, so later meta-data
		// lookups see the value; it must run before start to affect the launch.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString(key, value);
	}

	/** From the launcher, past the splash ad, to the game screen. */
	private static StarActivity start() throws Exception {
		Activity splash = Launch.startLauncher();
		Launch.idle(5);
		StarActivity game = (StarActivity) Launch.start(shadowOf(splash).getNextStartedActivity());
		// Runs what is already queued on the main looper without advancing the clock.
		Launch.idle(0);
		return game;
	}

	/** Runs a call of the native game on the main looper and tells whether it showed a dialog. */
	private static boolean showsDialog(Runnable call) {
		// Compares with the dialog that was latest before the call, so an older dialog still
		// showing does not count.
		Dialog before = ShadowDialog.getLatestDialog();
		call.run();
		Launch.idle(0);
		Dialog latest = ShadowDialog.getLatestDialog();
		return latest != null && latest != before && latest.isShowing();
	}

	private static SharedPreferences points() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ad_points", Context.MODE_PRIVATE);
	}

	@Test
	public void startShowsEngineInterstitialAndHiddenBanner() throws Exception {
		StarActivity game = start();
		// The engine view must be the first child of the game root, and the banner layout must
		// hang in that root, pinned to the bottom, hidden, with one ad view under the default
		// config.
		ViewGroup root = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(root.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(StarActivity.interstitialAd.isAdReady());
		assertSame(root, StarActivity.bannerLayout.getParent());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) StarActivity.bannerLayout.getLayoutParams())
				.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(View.GONE, StarActivity.bannerLayout.getVisibility());
		assertEquals(1, StarActivity.bannerLayout.getChildCount());
	}

	@Test
	public void showAndHideBanner() throws Exception {
		start();
		StarActivity.showBanner();
		Launch.idle(0);
		assertEquals(View.VISIBLE, StarActivity.bannerLayout.getVisibility());
		StarActivity.hideBanner();
		Launch.idle(0);
		assertEquals(View.GONE, StarActivity.bannerLayout.getVisibility());
	}

	@Test
	public void popAdShows() throws Exception {
		start();
		assertTrue(showsDialog(StarActivity::popAd));
	}

	@Test
	public void checkOpenWOpensOffersWall() throws Exception {
		start();
		// Starting from 0, one call must leave the counter at 1.
		StarActivity.openW = 0;
		assertTrue(showsDialog(StarActivity::checkOpenW));
		assertEquals(1, StarActivity.getOpenW());
	}

	@Test
	public void popChannelSwitches() throws Exception {
		// With the goapk channel's pop, banner and pay switches at "0", no banner view is built,
		// neither dialog appears and showPayUI returns 0.
		meta("goapkpopad", "0");
		meta("goapkbannerad", "0");
		meta("goapkpay", "0");
		start();
		assertEquals(0, StarActivity.bannerLayout.getChildCount());
		assertFalse(showsDialog(StarActivity::popAd));
		assertFalse(showsDialog(StarActivity::checkOpenW));
		assertEquals(0, StarActivity.showPayUI());
	}

	@Test
	public void otherChannelIsNotSwitched() throws Exception {
		// A channel in neither of AdConfig's lists ignores the switches: even with goapkpay at
		// "0", both dialogs show and showPayUI returns 1.
		meta("UMENG_CHANNEL", "other");
		meta("goapkpay", "0");
		start();
		assertTrue(showsDialog(StarActivity::popAd));
		assertTrue(showsDialog(StarActivity::checkOpenW));
		assertEquals(1, StarActivity.showPayUI());
	}

	@Test
	public void showPayUIOnPayChannel() throws Exception {
		start();
		assertEquals(1, StarActivity.showPayUI());
	}

	@Test
	public void pointsAreSpentWhenCoveredAndEarnedOtherwise() throws Exception {
		points().edit().putInt("points", 30).commit();
		start();
		assertEquals(30, StarActivity.getPoint());
		// With 30 points, a price of 30 is covered: no dialog opens and the balance becomes 30 -
		// 30 = 0, both in getPoint and in the preferences.
		assertFalse(showsDialog(() -> StarActivity.buyWPoint(30, 1)));
		assertEquals(0, StarActivity.getPoint());
		assertEquals(0, points().getInt("points", -1));
		// A price of 1 is no longer covered, so a dialog opens and the balance stays 0.
		assertTrue(showsDialog(() -> StarActivity.buyWPoint(1, 1)));
		assertEquals(0, StarActivity.getPoint());
	}

	@Test
	public void spendPointNeverGoesBelowZero() throws Exception {
		points().edit().putInt("points", 5).commit();
		start();
		// 5 - 8 must clamp to 0 rather than -3, both in getPoint and in the stored value.
		StarActivity.spendPoint(8);
		assertEquals(0, StarActivity.getPoint());
		assertEquals(0, points().getInt("points", -1));
	}

	@Test
	public void showInterstitialShowsReadyAdAndLoadsOtherwise() throws Exception {
		start();
		// The first call shows the ready ad and uses it up. The second finds none ready and only
		// loads one. Dismissing the third call's dialog makes InterstitialListener load again, so
		// an ad is ready at the end.
		assertTrue(showsDialog(StarActivity::showInterstitial));
		assertFalse(StarActivity.interstitialAd.isAdReady());
		StarActivity.showInterstitial();
		assertTrue(StarActivity.interstitialAd.isAdReady());
		StarActivity.showInterstitial();
		ShadowDialog.getLatestDialog().dismiss();
		Launch.idle(0);
		assertTrue(StarActivity.interstitialAd.isAdReady());
	}

	@Test
	public void exitGameFinishesAndDestroyClosesAds() throws Exception {
		StarActivity game = start();
		assertTrue(showsDialog(StarActivity::checkOpenW));
		Dialog offers = ShadowDialog.getLatestDialog();
		// idle(0) runs anything exitGame posted before isFinishing is checked; onDestroy must then
		// dismiss the offers dialog still on screen.
		StarActivity.exitGame();
		Launch.idle(0);
		assertTrue(game.isFinishing());
		game.onDestroy();
		assertFalse(offers.isShowing());
	}

	@Test
	public void desCipherRoundTripsAndEncryptsWithKey() throws Exception {
		// Checks a round trip through DesCipher, then checks encryptWithKey independently with the
		// JDK: DES/CBC/PKCS5Padding with the key bytes as both key and IV, applied to the
		// MIME-decoded Base64 output.
		DesCipher cipher = new DesCipher("8bytekey");
		assertEquals("points: 42", cipher.decrypt(cipher.encrypt("points: 42")));
		Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
		byte[] key = "8bytekey".getBytes();
		des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
		byte[] plain = des.doFinal(Base64.getMimeDecoder().decode(DesCipher.encryptWithKey("hello", "8bytekey")));
		assertEquals("hello", new String(plain, "UTF8"));
	}
}
