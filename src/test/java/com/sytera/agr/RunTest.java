/*
 * Plays whole runs through AppHost as a player would and reads the game's private state by
 * reflection. Every test calls play() first, which sets the host field and leaves a run past its
 * tutorial. newRun() puts a fresh GameScreen on that same host. The small readers level(),
 * finished(), helmet() and hud() always look at whichever GameScreen is current, so they follow a
 * screen swap without being told.
 */
package com.sytera.agr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.sytera.agr.entities.HUD;
import com.sytera.agr.physics.Level;
import com.sytera.agr.screens.GameScreen;
import com.sytera.gdxutils.Entity;
import com.sytera.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * A run as a player has it: title, tutorial, driving with the go button, pickups, perks and the
 * end of the run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RunTest {

	private AppHost host;

	/**
	 * getDeclaredField sees only fields declared by the object's own runtime class, not inherited
	 * ones. A renamed field makes the test throw NoSuchFieldException.
	 */
	private static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static Level level() throws Exception {
		return (Level) get(GameScreen._instance, "level");
	}

	private static boolean finished() throws Exception {
		return (Boolean) get(GameScreen._instance, "finished");
	}

	private static boolean helmet() throws Exception {
		return (Boolean) get(level().getBike(), "helmet");
	}

	/**
	 * Opens the app for the first time and goes through the title and the tutorial.
	 */
	private void play() throws Exception {
		host = new AppHost().start();
		host.frames(10);
		// Ten frames let the first screen come up showing the title. Each tap then moves one step:
		// title, then instructions, then driving.
		assertTrue((Boolean) get(GameScreen._instance, "showingTitle"));
		host.tap(400, 240);
		assertTrue((Boolean) get(GameScreen._instance, "showingInstructions"));
		host.tap(400, 240);
		assertFalse((Boolean) get(GameScreen._instance, "showingInstructions"));
	}

	private void newRun() {
		// The game's own setScreen is used, so the old screen is replaced as the game would do it.
		// Five frames let the new run lay itself out before any input.
		host.game.setScreen(new GameScreen(host.game, false));
		host.frames(5);
	}

	@Test
	public void drivingToTheEndOfTheRun() throws Exception {
		play();
		// Holding at 735,415 presses the go button. Sixty frames, one second of game time, must
		// carry the vehicle past distance 1.
		host.touch(735, 415).frames(60);
		assertTrue(level().getDistance() > 1);
		// Fuel is sampled every 10 frames, and any rise between samples counts as a refuel from a
		// pickup. Starting at 1 keeps the first sample from counting. The loop stops after 300
		// rounds (3000 frames), so a run that never ends fails the assertion instead of hanging.
		float fuel = 1;
		boolean refuelled = false;
		for (int i = 0; i < 300 && !finished(); i++) {
			host.frames(10);
			refuelled |= level().getBike().getFuel() > fuel;
			fuel = level().getBike().getFuel();
		}
		host.release();
		assertTrue(finished());
		assertTrue(refuelled);
		assertTrue(Settings.money > 0);
		// Forty frames let the finish screen slide down until its y is 0.
		host.frames(40);
		assertEquals(0, ((Entity) get(GameScreen._instance, "finishScreen")).y, 0);
		int best = ((HUD) get(GameScreen._instance, "hud")).getBest();
		// Closing the app saves progress, so the best distance shown on the HUD must then appear
		// under "bestDistance0" in the "WGR" preferences.
		host.finish();
		assertTrue(best > 50);
		assertEquals(best, host.prefs("WGR").getInt("bestDistance0", 0));
	}

	@Test
	public void anEmptyTankRollsOnBeforeTheEnd() throws Exception {
		play();
		// This loop has no frame limit and waits until the tank is empty.
		while (level().getBike().getFuel() > 0) {
			host.frames(30);
		}
		// Once the tank is empty, the run is still going after 120 frames (2 s) and over after 90
		// more. That holds the roll-out between 2 and 3.5 seconds.
		host.frames(120);
		assertFalse(finished());
		host.frames(90);
		assertTrue(finished());
	}

	private static HUD hud() throws Exception {
		return (HUD) get(GameScreen._instance, "hud");
	}

	@Test
	public void perksByVideoAndFromStock() throws Exception {
		play();
		// With no magnets in stock, the new run's perk prompt must offer the magnet by video.
		Settings.boughtMagnet = 0;
		newRun();
		Entity prompt = (Entity) get(GameScreen._instance, "perk");
		assertTrue(prompt.visible);
		// While the perk prompt is up, holding go for 30 frames must not move the vehicle at all.
		host.touch(735, 415).frames(30).release();
		assertEquals(0, level().getDistance(), 0.01f);

		// No magnet in stock: a rewarded video gives it.
		RewardedVideoAd ad = MobileAds.getRewardedVideoAdInstance(host.activity);
		// fill makes a video available. The tap at 45,155 picks the magnet, and reward plus close
		// finish the video. The magnet is given without taking any from stock.
		ad.fill();
		host.tap(45, 155);
		ad.reward();
		ad.close();
		assertTrue((Boolean) get(level().getBike(), "magnet"));
		assertEquals(0, Settings.boughtMagnet);
		assertFalse(prompt.visible);

		// A later run shows the perks with their stock; the brace from stock takes one crash.
		newRun();
		assertTrue(hud().bracePerk.isShown() && hud().braceEntity.isShown());
		// Tapping the brace at 45,75 takes one from stock, leaving 2, and gives the bike its
		// helmet.
		host.tap(45, 75);
		assertEquals(2, Settings.boughtBrace);
		assertTrue(helmet());
		// One perk a run: once the others slide away, they cannot be used.
		host.frames(60);
		// After 60 frames the unused perks are hidden. Taps on the magnet and fuel slots then
		// change nothing, so fuel stock stays at 3.
		assertFalse(hud().magPerk.isShown());
		host.tap(45, 155);
		host.tap(45, 235);
		assertEquals(3, Settings.boughtFuel);
		host.touch(735, 415);
		// The loop drives until a crash takes the helmet, and the bike must survive that crash. It
		// then drives on until the run ends, this time with the bike dead.
		for (int i = 0; i < 300 && helmet(); i++) {
			host.frames(10);
		}
		assertFalse(level().getBikeHasDied());
		for (int i = 0; i < 300 && !finished(); i++) {
			host.frames(10);
		}
		assertTrue(level().getBikeHasDied());
		host.release();
	}

	@Test
	public void reversingKeepsTheVehicleOnTheTerrain() throws Exception {
		play();
		// Back held from the start: the vehicle stops at the start's wall, on the ground, and earns nothing.
		int money = Settings.money;
		// Back held at 65,415 for 600 frames (10 s) must leave distance above -5, the wheels
		// touching ground and money unchanged.
		host.touch(65, 415).frames(600).release();
		assertTrue(level().getDistance() > -5);
		// The sum of the first two counts of touching is above zero only while the vehicle rests
		// on something.
		int[] touching = (int[]) get(level().getBike(), "touching");
		assertTrue(touching[0] + touching[1] > 0);
		assertEquals(money, Settings.money);
		assertFalse(finished());

		// After driving on, the ground behind is still there to reverse onto.
		host.touch(735, 415);
		// This loop has no frame limit and drives forward until distance reaches 80.
		while (level().getDistance() < 80) {
			host.frames(10);
		}
		// A one-element array lets the anonymous callback report back.
		final boolean[] ground = { false };
		((World) get(level(), "world")).QueryAABB(new QueryCallback() {
			@Override
			public boolean reportFixture(Fixture f) {
				// Any static body counts as ground. Returning true keeps the query going over
				// every fixture.
				ground[0] |= f.getBody().getType() == BodyDef.BodyType.StaticBody;
				return true;
			}
		}, 19.9f, -20, 20.1f, 20);
		assertTrue(ground[0]);
	}
}
