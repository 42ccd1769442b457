/*
 * Plays runs to the finish panel in a hosted game and checks where its upgrade button leads for
 * each Settings.toRate value; it also covers the video reward and the quest screens.
 * upgradeAtFinish taps the upgrade button's spot every 30 frames until toRate changes, which
 * happens only once the panel is up and pressed. askedGDPR marks the GDPR question as already
 * shown, so the other branches can be reached.
 */
package com.sytera.agr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.sytera.activities.GdxActivity;
import com.sytera.agr.screens.GameScreen;
import com.sytera.host.AppHost;
import com.sytera.libgdxparts.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The finish panel's upgrade button, by Settings.toRate: the GDPR question first when it was never
 * asked, the rate question at 0, the interstitial below -1, else the quests of the run or the
 * vehicles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FinishPanelTest {

	/** The panel's button row sits on the banner, whose height is read before the banner shows. */
	private int bannerHeight;

	/**
	 * The button row moves up by the banner's height, so taps land at y 445 minus that height.
	 */
	private AppHost upgrade(AppHost h) {
		return h.tap(700, 445 - bannerHeight).frames(2);
	}

	/** Plays on until the run ends and upgrade is pressed on its panel (the press moves toRate). */
	private AppHost upgradeAtFinish(AppHost h) {
		bannerHeight = h.activity.getAdvertHeight();
		int toRate = Settings.toRate;
		// At most 120 tries of 30 frames each; the assertion below fails the test if toRate never
		// moved.
		for (int i = 0; i < 120 && Settings.toRate == toRate; i++) {
			upgrade(h.frames(30));
		}
		assertNotEquals("the run never reached the finish panel", toRate, Settings.toRate);
		return h;
	}

	private AppHost askedGDPR(int toRate) {
		AppHost h = new AppHost().start();
		// commit writes synchronously, so the flag is in place before the next frame runs.
		h.prefs("GDPR").edit().putBoolean("GDPRShown", true).commit();
		Settings.toRate = toRate;
		return h;
	}

	@Test
	public void gdprIsAskedFirstThenUpgradeGoesToVehicles() {
		AppHost h = upgradeAtFinish(new AppHost().start());
		assertEquals("GameScreen", h.screen());
		// Accepts the GDPR question, which grants personalised-ad consent.
		h.tap(325, 345).frames(2);
		assertTrue(GdxActivity.ConsentForPersonalisedAds);
		upgrade(h);
		assertEquals("VehicleScreen", h.screen());
	}

	@Test
	public void questsOfTheRunShowAfterTheFinishAndEachReturnsBeneath() {
		// toRate 5 skips the rate and interstitial branches, so upgrade leads to quests or
		// vehicles.
		AppHost h = askedGDPR(5);
		h.game.showQuestCompleted("Quest A", "Drive 100m");
		h.frames(2);
		assertEquals("GameScreen", h.screen());
		upgradeAtFinish(h);
		assertEquals("QuestRewardScreen", h.screen());
		Screen a = h.game.screen;
		// A quest completed while another's screen shows goes over it, and back to it.
		h.game.showQuestCompleted("Quest B", "Drive 200m");
		h.frames(2);
		assertNotSame(a, h.game.screen);
		// Each back press pops one quest screen: first back to Quest A, then back to the game
		// screen beneath.
		h.key(KeyEvent.KEYCODE_BACK);
		assertSame(a, h.game.screen);
		h.key(KeyEvent.KEYCODE_BACK);
		assertSame(GameScreen._instance, h.game.screen);
	}

	@Test
	public void plus50ByVideo() throws Exception {
		AppHost h = askedGDPR(5);
		RewardedVideoAd ad = MobileAds.getRewardedVideoAdInstance(h.activity);
		ad.fill();
		bannerHeight = h.activity.getAdvertHeight();
		// videoCode is private in AtvActivity, so reflection reads which reward the pending video
		// is for.
		Field code = AtvActivity.class.getDeclaredField("videoCode");
		code.setAccessible(true);
		// Taps the finish panel's video button until the activity has requested the plus50 video.
		for (int i = 0; i < 120 && !"plus50".equals(code.get(h.activity)); i++) {
			h.tap(500, 445 - bannerHeight).frames(30);
		}
		int money = Settings.money;
		// A reward while plus50 is pending adds 50 coins.
		ad.reward();
		assertEquals(money + 50, Settings.money);
	}

	@Test
	public void rateAtZeroOpensTheStore() {
		AppHost h = upgradeAtFinish(askedGDPR(1));
		// Two taps answer the question that follows the finish at this toRate; they mark the game
		// rated and open the store link.
		h.tap(250, 345).frames(2).tap(325, 345).frames(2);
		assertTrue(Settings.rated);
		assertEquals("market://details?id=com.vscar.grn", shadowOf(h.activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void interstitialBelowMinusOne() throws Exception {
		AppHost h = askedGDPR(-1);
		// inter is private in GdxActivity, so reflection reaches the interstitial to attach a
		// listener and fill it.
		Field f = GdxActivity.class.getDeclaredField("inter");
		f.setAccessible(true);
		InterstitialAd inter = (InterstitialAd) f.get(h.activity);
		final boolean[] shown = { false };
		inter.setAdListener(new AdListener() {
			@Override
			public void onAdOpened() {
				shown[0] = true;
			}
		});
		// The ad is filled before the run, so the interstitial is ready when the upgrade press
		// asks for it.
		inter.fill();
		upgradeAtFinish(h);
		assertTrue(shown[0]);
		assertEquals("VehicleScreen", h.screen());
	}
}
