/*
 * Drives the pause panel by tapping at display pixels on an 800 by 480 landscape screen. paused()
 * reaches the panel first: it taps past the title and the tutorial, presses back, and draws 65
 * frames so the panel can slide in. Both tests start from there, then check whether the running
 * GameScreen instance changed, the stored consent answer and the name of the current screen.
 */
package com.sytera.agr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.sytera.agr.screens.GameScreen;
import com.sytera.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PausePanelTest {

	/** Past the title and the tutorial, then the pause panel slid in. */
	public static AppHost paused() {
		// The two frames after each tap let the game act on it before the next tap. The 65 frames
		// after back give the panel time to finish sliding in, so later taps land on its buttons.
		return new AppHost().start().frames(5).tap(400, 240).frames(2).tap(400, 240).frames(2)
				.key(KeyEvent.KEYCODE_BACK).frames(65);
	}

	@Test
	public void resumeLeavesThePanelAndRestartStartsANewRun() {
		AppHost h = paused();
		// Keeps the current run so later checks can tell a resumed game (same instance) from a
		// restarted one (new instance).
		GameScreen run = GameScreen._instance;
		// The tap at 305,200 resumes the run. After 40 frames the tap at 495,200 hits the running
		// game, not the panel, so the instance must stay the same.
		h.tap(305, 200).frames(40).tap(495, 200).frames(2);
		assertSame(run, GameScreen._instance);
		// Pausing again and tapping the same spot now hits the panel's restart button, which
		// replaces the GameScreen.
		h.key(KeyEvent.KEYCODE_BACK).frames(65).tap(495, 200).frames(2);
		assertNotSame(run, GameScreen._instance);
		assertEquals("GameScreen", h.screen());
	}

	@Test
	public void privacyStoresTheAnswerAndExitGoesToUpgrades() {
		// From the panel, the first tap opens the privacy prompt and the second gives the answer,
		// which is stored as true under "GDPRConsent".
		AppHost h = paused().tap(495, 285).frames(2).tap(325, 345).frames(2);
		assertTrue(h.prefs("AVAds").getBoolean("GDPRConsent", false));
		h.tap(305, 285).frames(2);
		assertEquals("VehicleUpgradeScreen", h.screen());
	}
}
