/*
 * Drives the level, vehicle, upgrade and item screens by tapping fixed layout points, and checks
 * the Settings money and unlock state after each step. open restarts the app so it lands on
 * LevelScreen and then sets the coins, so each test starts from a known balance.
 */
package com.sytera.agr;

import android.view.KeyEvent;

import com.sytera.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The menu screens from the second open on, tapped at the display pixels of their layout (800x480,
 * the virtual screen centred on 0,0).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuScreensTest {

	/**
	 * Display-pixel positions shared by several screens: the card row, the action button, and the
	 * previous and next arrows.
	 */
	private static final int CARD_Y = 120, ACTION_X = 690, ACTION_Y = 435, PREV_X = 145, NEXT_X = 655, ARROW_Y = 200;

	private AppHost open(int money) {
		AppHost h = new AppHost().start().restart().frames(2);
		assertEquals("LevelScreen", h.screen());
		Settings.money = money;
		return h;
	}

	@Test
	public void levelUnlockedWithCoinsOrRefusedThenChosen() {
		AppHost h = open(3000);
		// The card at 640 stays locked with 3000 coins. The card at 400 unlocks for 3000 - 500 =
		// 2500 coins.
		h.tap(640, CARD_Y);
		assertFalse(Settings.unlockedLevel[2]);
		assertEquals(3000, Settings.money);
		h.tap(400, CARD_Y);
		assertTrue(Settings.unlockedLevel[1]);
		assertEquals(500, Settings.money);
		// A second tap on an unlocked card chooses it and saves the level under WGR.
		h.tap(400, CARD_Y);
		assertEquals("VehicleScreen", h.screen());
		assertEquals(1, Settings.level);
		assertEquals(1, h.prefs("WGR").getInt("level", 0));
	}

	@Test
	public void storeVehicleGoesToBillingAndCoinVehicleIsBoughtAndChosen() {
		AppHost h = open(10500);
		Settings.currentBike = 6;
		// Bike 7 is bought through the store, so its action leaves the coins alone. Bike 6 costs
		// 10500 - 500 = 10000 coins.
		h.tap(160, CARD_Y).tap(NEXT_X, ARROW_Y).tap(ACTION_X, ACTION_Y);
		assertFalse(Settings.unlockedBike[7]);
		assertEquals(10500, Settings.money);
		h.tap(PREV_X, ARROW_Y).tap(ACTION_X, ACTION_Y);
		assertTrue(Settings.unlockedBike[6]);
		assertEquals(500, Settings.money);
		h.tap(ACTION_X, ACTION_Y);
		assertEquals("VehicleUpgradeScreen", h.screen());
		assertEquals(6, Settings.currentBike);
	}

	@Test
	public void upgradeBoughtUpToItsMaximumAndBackKeyGoesBack() {
		AppHost h = open(6000);
		// One level below the maximum, so a single purchase reaches it and the next tap must be
		// refused at no cost.
		BikeStats.stat2Level[0] = BikeStats.MAX_LEVEL - 1;
		int price = BikeStats.getUpgradePrice(0, 2);
		h.tap(160, CARD_Y).tap(ACTION_X, ACTION_Y);
		// the plus of stat 2, second row
		h.tap(630, 155);
		assertEquals(BikeStats.MAX_LEVEL, BikeStats.stat2Level[0]);
		assertEquals(6000 - price, Settings.money);
		h.tap(630, 155);
		assertEquals(BikeStats.MAX_LEVEL, BikeStats.stat2Level[0]);
		assertEquals(6000 - price, Settings.money);
		h.key(KeyEvent.KEYCODE_BACK);
		assertEquals("VehicleScreen", h.screen());
		h.key(KeyEvent.KEYCODE_BACK).key(KeyEvent.KEYCODE_BACK);
		assertTrue(h.activity.isFinishing());
	}

	@Test
	public void chainToTheRunWithAnItemBought() {
		AppHost h = open(600);
		// The third tap leaves the upgrade screen for the item screen.
		h.tap(160, CARD_Y).tap(ACTION_X, ACTION_Y).tap(700, ACTION_Y);
		assertEquals("ItemScreen", h.screen());
		// The brace costs 500 coins, leaving 100 of 600, and sets boughtBrace to 4.
		h.tap(100, 195);
		assertEquals(4, Settings.boughtBrace);
		assertEquals(100, Settings.money);
		// a coin pack only asks the store
		h.tap(50, 290);
		assertEquals(100, Settings.money);
		h.tap(700, 195);
		assertEquals("GameScreen", h.screen());
		// Starting the run saved boughtBrace in the WGR preferences.
		assertEquals(4, h.prefs("WGR").getInt("boughtBrace", 0));
	}
}
